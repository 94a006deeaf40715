/*
 * Carries a bid identifier, buyer identifier, buyer address and signature, each a string field
 * mapped to JSON by Gson.
 */
package com.ixnefen.cryptowallet.network.model.offer_v2

import com.google.gson.annotations.SerializedName

data class CancelBid(
        @SerializedName("bidId") val bidId: String,
        @SerializedName("buyerId") val buyerId: String,
        @SerializedName("buyerAddress") val buyerAddress: String,
        @SerializedName("signature") val signature: String
)
