/*
 * Bundles bid and buyer fields, two BigInteger amounts and a signature, all mapped to JSON by
 * Gson.
 */
package com.ixnefen.cryptowallet.network.model.offer_v2

import java.math.BigInteger

import com.google.gson.annotations.SerializedName

/**
 * Gson writes price and value as whole JSON numbers, keeping every digit.
 */
data class ConfirmBid(
        @SerializedName("bidId") val bidId: String,
        @SerializedName("buyerId") val buyerId: String,
        @SerializedName("buyerAddress") val buyerAddress: String,
        @SerializedName("price") val price: BigInteger,
        @SerializedName("value") val value: BigInteger,
        @SerializedName("signature") val signature: String
)
