package com.ixnefen.sputnik.transfers

import android.content.Context
import wallet.transfers.TransfersViewModel

suspend fun TransfersViewModel.monthPrices(assetId: Long, context: Context) {
    // Nothing is posted when the asset is missing.
    val asset = walletRepository.getAssetById(assetId) ?: return
    val fiatCurrency = walletRepository.getFiatCurrency(context)
    // The current price is asked first: it stores the ticker that the history is kept in.
    // The current fiat price goes after the month history, so the last entry is the live price; it
    // is left out when unavailable.
    tickerRepository.getFiatPrice(asset.address, asset.symbol, fiatCurrency.name)
    val historic = tickerRepository.getHistoricalAssetPriceForLastMonth(
            asset.address, asset.symbol, fiatCurrency.name
    ).toMutableList().also { list ->
        tickerRepository.getFiatPrice(asset.address, asset.symbol, fiatCurrency.name)?.let { price ->
            list.add(price)
        }
    }
    ticker.postValue(historic)
}
