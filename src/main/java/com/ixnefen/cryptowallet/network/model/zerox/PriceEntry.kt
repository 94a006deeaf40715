/*
 * Gson model pairing a symbol with a price, both kept as text.
 */
package com.ixnefen.cryptowallet.network.model.zerox

import com.google.gson.annotations.SerializedName

data class PriceEntry(
    @field:SerializedName("symbol") val symbol: String,
    @field:SerializedName("price") val price: String
)
