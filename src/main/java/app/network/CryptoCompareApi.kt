/*
 * Retrofit GET calls on the price API; the key travels as a query parameter on every call.
 */
package app.network

import com.ixnefen.cryptowallet.network.model.cryptocompare.HistoricalDaily
import com.ixnefen.cryptowallet.network.model.cryptocompare.Quotes
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The price API's calls (CryptoCompare parameters).
 */
interface CryptoCompareApi {
    @GET("data/price")
    fun getQuotes(
        @Query("api_key") apiKey: String,
        @Query("fsym") from: String,
        @Query("tsyms") to: String
    ): Call<Quotes>

    /**
     * Unlike getQuotes, the target symbol goes in tsym rather than tsyms; limit is sent exactly as
     * given.
     */
    @GET("data/histoday")
    fun getHistoricalDaily(
        @Query("api_key") apiKey: String,
        @Query("fsym") from: String,
        @Query("tsym") to: String,
        @Query("limit") limit: Int
    ): Call<HistoricalDaily>
}
