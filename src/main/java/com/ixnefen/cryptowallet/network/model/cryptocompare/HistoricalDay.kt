package com.ixnefen.cryptowallet.network.model.cryptocompare

import com.google.gson.annotations.SerializedName

/**
 * One day of price history; time is the day's start in unix seconds (UTC).
 */
data class HistoricalDay(
    @SerializedName("time") val time: Long,
    @SerializedName("high") val high: Double,
    @SerializedName("low") val low: Double,
    @SerializedName("close") val close: Double
)
