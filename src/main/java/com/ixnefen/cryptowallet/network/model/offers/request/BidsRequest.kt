/*
 * Gson body pairing an address with a signature for a bids request.
 */
package com.ixnefen.cryptowallet.network.model.offers.request

import com.google.gson.annotations.SerializedName as c

data class BidsRequest(
        @c("address") val address: String,
        @c("signature") val signature: String
)
