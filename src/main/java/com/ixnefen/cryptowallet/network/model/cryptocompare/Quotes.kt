package com.ixnefen.cryptowallet.network.model.cryptocompare

import com.google.gson.annotations.SerializedName

/**
 * The price answer for the tsyms RUB,USD,EUR.
 */
data class Quotes(
    @SerializedName("RUB") val RUB: Double,
    @SerializedName("USD") val USD: Double,
    @SerializedName("EUR") val EUR: Double
)
