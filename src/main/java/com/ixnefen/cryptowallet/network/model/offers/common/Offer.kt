/*
 * Holds one offer for Gson, using the aliased SerializedName annotation to set each JSON key;
 * every field is mutable.
 */
package com.ixnefen.cryptowallet.network.model.offers.common

import com.google.gson.annotations.SerializedName as c

data class Offer(
        @c("id") var id: String,
        @c("crypto") var crypto: String,
        @c("fiat") var fiat: String,
        @c("recipientType") var recipientType: String,
        @c("accountNumber") var accountNumber: String,
        @c("amount") var amount: Double,
        @c("price") var price: Double,
        @c("applicant") var applicant: String?,
        @c("confirmed") var confirmed: Boolean,
        @c("ttl") var ttl: Int
)
