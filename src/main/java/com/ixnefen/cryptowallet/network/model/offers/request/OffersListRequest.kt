/*
 * Gson body that selects offers by a crypto and fiat pair.
 */
package com.ixnefen.cryptowallet.network.model.offers.request

import com.google.gson.annotations.SerializedName as c

data class OffersListRequest(
        @c("crypto") val crypto: String,
        @c("fiat") val fiat: String
)
