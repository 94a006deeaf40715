/*
 * Posts the ticker value at pointIndex with a timestamp and the fiat currency, or nothing if
 * ticker is unset. The last point gets the current Unix time in seconds, and earlier points get
 * getLastMonthTime(size - 2 - pointIndex).
 */
package com.ixnefen.sputnik.transfers

import android.content.Context
import dates.getLastMonthTime
import wallet.transfers.TransfersViewModel

suspend fun TransfersViewModel.choosePoint(context: Context, pointIndex: Int) {
    val fiat = walletRepository.getFiatCurrency(context)
    ticker.value?.let { values ->
        val timestamp = if (pointIndex == values.size - 1) {
            System.currentTimeMillis() / 1000
        } else getLastMonthTime(values.size - 2 - pointIndex)

        chosenPointSource.postValue(Triple(values[pointIndex], timestamp, fiat))
    }
}
