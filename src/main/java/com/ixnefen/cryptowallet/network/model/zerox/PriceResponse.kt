/*
 * Gson model for a page of PriceEntry records, with total, page and perPage counts read as
 * integers.
 */
package com.ixnefen.cryptowallet.network.model.zerox

import com.google.gson.annotations.SerializedName

data class PriceResponse(
    @field:SerializedName("total") val total: Int,
    @field:SerializedName("page") val page: Int,
    @field:SerializedName("perPage") val perPage: Int,
    @field:SerializedName("records") val records: List<PriceEntry>
)
