/*
 * Gson model of one offer, with id, crypto and fiat, a payment-details string map, and min, max,
 * quantity and price held as BigInteger rather than floating point.
 */
package com.ixnefen.cryptowallet.network.model.offers.response.offer_v2

import java.math.BigInteger
import com.google.gson.annotations.SerializedName as c

data class OfferResponse(
    @field:c("id") val id: String,
    @field:c("crypto") val crypto: String,
    @field:c("fiat") val fiat: String,
    @field:c("paymentInfo") val paymentInfo: Map<String, String>,
    @field:c("min") val min: BigInteger,
    @field:c("max") val max: BigInteger,
    @field:c("quantity") val quantity: BigInteger,
    @field:c("price") val price: BigInteger
)
