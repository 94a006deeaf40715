/*
 * Gson body naming an offer id together with an address and signature.
 */
package com.ixnefen.cryptowallet.network.model.offers.request

import com.google.gson.annotations.SerializedName as c

data class BookingRequest(
        @c("id") val id: String,
        @c("address") val address: String,
        @c("signature") val signature: String
)
