package com.ixnefen.cryptowallet.network.model.cryptocompare

import com.google.gson.annotations.SerializedName

/**
 * The histoday answer: the days, oldest first.
 */
data class HistoricalDaily(@SerializedName("Data") val Data: List<HistoricalDay>)
