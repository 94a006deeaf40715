package com.ixnefen.sputnik.transfers

import android.content.Context
import wallet.transfers.TransfersViewModel

suspend fun TransfersViewModel.monthPrices(assetId: Long, context: Context) {
    // Nothing is posted when the asset is missing.
    val asset = walletRepository.getAssetById(assetId) ?: return
    val fiatCurrency = walletRepository.getFiatCurrency(context)
    // The current fiat price goes after the month history, so the last entry is the live price; it
    // is left out when unavailable.
    val historic = tickerRepository.getHistoricalAssetPriceForLastMonth(
            asset.address, asset.symbol, fiatCurrency.name
    ).also { list ->
        tickerRepository.getFiatPrice(asset.address, asset.symbol, fiatCurrency.name)?.let { price ->
            list.add(price)
        }
    }
    ticker.postValue(historic)
}
