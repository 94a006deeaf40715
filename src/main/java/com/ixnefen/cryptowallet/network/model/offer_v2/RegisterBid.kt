/*
 * Ties a bid to an offer, a buyer and that buyer's address, with a BigInteger price and a
 * signature.
 */
package com.ixnefen.cryptowallet.network.model.offer_v2

import java.math.BigInteger

import com.google.gson.annotations.SerializedName

data class RegisterBid(
        @SerializedName("offerId") val offerId: String,
        @SerializedName("buyerId") val buyerId: String,
        @SerializedName("buyerAddress") val buyerAddress: String,
        @SerializedName("price") val price: BigInteger,
        @SerializedName("signature") val signature: String
)
