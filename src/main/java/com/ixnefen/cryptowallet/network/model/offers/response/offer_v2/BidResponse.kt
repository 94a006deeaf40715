/*
 * Gson model of one bid, carrying id, crypto and fiat, payment details as a string map, BigInteger
 * value and price beside a decimals count, a timer and a State.
 */
package com.ixnefen.cryptowallet.network.model.offers.response.offer_v2

import java.math.BigInteger
import com.google.gson.annotations.SerializedName as c

data class BidResponse(
    @field:c("id") val id: String,
    @field:c("crypto") val crypto: String,
    @field:c("fiat") val fiat: String,
    @field:c("decimals") val decimals: Int,
    @field:c("paymentInfo") val paymentInfo: Map<String, String>,
    @field:c("value") val value: BigInteger,
    @field:c("price") val price: BigInteger,
    @field:c("timer") val timer: Long,
    @field:c("state") val state: State
)
