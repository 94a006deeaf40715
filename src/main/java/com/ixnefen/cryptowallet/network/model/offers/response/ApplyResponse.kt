/*
 * Gson-readable model of an apply reply, whose amount and price arrive as doubles alongside
 * crypto, bank account, recipient type and an integer timeout.
 */
package com.ixnefen.cryptowallet.network.model.offers.response

import com.ixnefen.cryptowallet.network.model.offers.common.RecipientType
import com.google.gson.annotations.SerializedName as c

/**
 * Each property reads the JSON key of the same name through the aliased SerializedName annotation.
 */
data class ApplyResponse(
    @field:c("amount") val amount: Double,
    @field:c("price") val price: Double,
    @field:c("crypto") val crypto: String,
    @field:c("bankAccount") val bankAccount: String,
    @field:c("recipientType") val recipientType: RecipientType,
    @field:c("timeout") val timeout: Int
)
