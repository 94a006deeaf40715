/*
 * Serves fiat prices and daily price history for a currency pair, using ticker rows in tickerDao
 * as a cache in front of the CryptoCompare client. On a miss, getFiatPrice fetches RUB, USD and
 * EUR quotes in one call and stores each one through saveQuote. On a miss, getHistoricalDay
 * refills a ticker's days map from a 30-day request. Requests run synchronously with execute(),
 * and an IOException yields null.
 */
package com.ixnefen.sputnik.repositories

import com.ixnefen.cryptowallet.network.model.cryptocompare.HistoricalDay
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import dates.getLastMonthTime
import app.network.ApiClient
import tickers.TickerDao
import tickers.TickerV2
import java.io.IOException

class TickerRepositoryImpl(
    private val tickerDao: TickerDao,
) {

    fun getFiatPrice(
        assetId: String,
        currencyFrom: String,
        currencyTo: String
    ): Double? {

        // The cache is keyed by the pair alone, so a fresh row is returned even when currencyTo is
        // not a Fiat name. An absent row and a stale row both fall through to the network path.
        val cache = tickerDao.get(currencyFrom, currencyTo)
        // A cached price is reused for one minute
        val result = cache?.let {
            val updateTime = System.currentTimeMillis()
            if (updateTime - it.time > 60_000) {
                null
            } else {
                it.price
            }
        }

        return if (result == null) {
            try {
                // A currencyTo that is not a Fiat constant makes the whole function return null
                // before any request is sent.
                val fiat = try {
                    Fiat.valueOf(currencyTo)
                } catch (e: IllegalArgumentException) {
                    null
                } ?: return null

                /* network request goes here */
                val quotesResponse = ApiClient.cryptoCompareApi.getQuotes(
                    ApiClient.cryptoCompareApiKey,
                    currencyFrom,
                    "RUB,USD,EUR"
                ).execute()

                if (quotesResponse.isSuccessful) {
                    val quotes = quotesResponse.body()
                    if (quotes != null) {
                        // All three quotes are saved, not just the requested one, so a later call
                        // for another of these fiats is served from the cache.
                        saveQuote(currencyFrom, assetId, Fiat.RUB.name, quotes.RUB)
                        saveQuote(currencyFrom, assetId, Fiat.EUR.name, quotes.EUR)
                        saveQuote(currencyFrom, assetId, Fiat.USD.name, quotes.USD)

                        // This when is an expression without else, so it compiles only while Fiat
                        // has exactly these three constants.
                        when (fiat) {
                            Fiat.RUB -> quotes.RUB
                            Fiat.USD -> quotes.USD
                            Fiat.EUR -> quotes.EUR
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else result
    }

    suspend fun getHistoricalDay(
        currencyFrom: String,
        time: Long,
        currencyTo: String
    ): HistoricalDay? {

        val ticker = tickerDao.get(currencyFrom, currencyTo)
        if (ticker != null) {
            // A hit needs an exact match on the time key. With no ticker row for the pair, the
            // function returns null without a request.
            val day = ticker.days[time]
            if (day != null) return day

            val from = ticker.from
            val to = ticker.to

            return try {
                val response = ApiClient.cryptoCompareApi.getHistoricalDaily(
                    ApiClient.cryptoCompareApiKey,
                    from,
                    to,
                    30
                ).execute()
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        // Fetched days are merged over a copy of the stored map, so entries with
                        // the same time are replaced and other days are kept. An empty Data skips
                        // the write.
                        val list = mutableMapOf<Long, HistoricalDay>().apply {
                            putAll(ticker.days)
                        }
                        var isChanged = false
                        result.Data.forEach {
                            list.put(it.time, it)
                            isChanged = true
                        }
                        if (isChanged) {
                            tickerDao.updateTicker(TickerV2.copyWith(ticker, list))
                        }
                        list[time]
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    suspend fun getHistoricalAssetPriceForLastMonth(
        assetId: String,
        currencyFrom: String,
        currencyTo: String
    ): List<Double> {
        val result = mutableListOf<Double>()
        // Offsets run from 29 down to 0. Days with no data or no close are skipped, so the list
        // can hold fewer than 30 prices.
        for (historicalTime in (29 downTo 0).toList().map {
            getLastMonthTime(it)
        }) {
            getHistoricalDay(currencyFrom, historicalTime, currencyTo)?.close?.let {
                result.add(it)
            }
        }
        return result
    }

    private fun saveQuote(assetName: String, assetId: String, fiatName: String, price: Double) {
        val ticker = tickerDao.get(assetName, fiatName)
        // A missing row is first inserted with price 0.0 and an empty days map. Every path then
        // ends in the same update below.
        val cached = if (ticker == null) {
            val result = TickerV2(
                assetId,
                assetName,
                0.0,
                System.currentTimeMillis(),
                fiatName,
                HashMap()
            )
            tickerDao.insertTicker(result)
            result
        } else ticker
        // Setting time here restarts the one-minute window that getFiatPrice checks.
        cached.price = price
        cached.time = System.currentTimeMillis()
        tickerDao.updateTicker(cached)
    }

}
