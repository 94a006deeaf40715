/*
 * Builds one shared OkHttp client and three Retrofit services on it, all from resource strings
 * read once, when the object is first used. Property initializers run top to bottom, so settings
 * and client must stay declared above the create calls; if they are moved below, create sees them
 * as null. The logger is added before HeaderInterceptor, so it sees requests without the Accept
 * header.
 */
package app.network

import app.inject.AppContextHolder
import app.log.LogInterceptor
import com.ixnefen.simplecryptowallet.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * One client for each outside server: the Ethereum node (JSON-RPC), the explorer and the price API. Their base
 * URLs and API keys are settings of the app (resources).
 */
object ApiClient {

    /**
     * Throws when appContext is still null, so nothing may touch ApiClient before the application
     * sets it.
     */
    private val settings = AppContextHolder.appContext!!.resources

    val etherscanApiKey: String = settings.getString(R.string.etherscan_api_key)

    val cryptoCompareApiKey: String = settings.getString(R.string.cryptocompare_api_key)

    private val client = OkHttpClient.Builder()
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(LogInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        .addInterceptor(HeaderInterceptor())
        .build()

    val ethereumApi: EthereumApi = create(R.string.node_url)

    val etherscanApi: EtherscanApi = create(R.string.explorer_url)

    val cryptoCompareApi: CryptoCompareApi = create(R.string.price_api_url)

    private inline fun <reified T> create(baseUrl: Int): T = Retrofit.Builder()
        .baseUrl(settings.getString(baseUrl))
        .client(client)
        .addConverterFactory(ApiConverters.gsonFactory)
        .build()
        .create(T::class.java)
}
