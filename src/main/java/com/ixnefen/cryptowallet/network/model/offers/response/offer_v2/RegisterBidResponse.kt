/*
 * Gson model of a registered bid reply, giving its transaction id, BigInteger price and value, and
 * the fiat and crypto names.
 */
package com.ixnefen.cryptowallet.network.model.offers.response.offer_v2

import java.math.BigInteger
import com.google.gson.annotations.SerializedName as c

data class RegisterBidResponse(
    @field:c("transactionId") val transactionId: String,
    @field:c("price") val price: BigInteger,
    @field:c("value") val value: BigInteger,
    @field:c("fiat") val fiat: String,
    @field:c("crypto") val crypto: String
)
