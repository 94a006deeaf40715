/*
 * Builds a Retrofit service for booking cancellation once, in its init block, on its own OkHttp
 * client, with the backend URL read from resources.
 */
package app.network2

import app.network.ApiConverters
import app.network.ApiInterceptor
import app.network.HeaderInterceptor
import app.log.LogInterceptor
import app.inject.AppContextHolder
import com.ixnefen.simplecryptowallet.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object BookingApiClient {

    /**
     * Configured like ApiClient, with the same base URL, but exposes WalletApiFallback.
     */
    val walletApiFallback: WalletApiFallback

    init {
        val builder = OkHttpClient.Builder()

        // Read and write timeouts match ApiClient; the connect timeout stays at OkHttp's default.
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)

        val log = LogInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // Added first, this logger sees each request before ApiInterceptor and HeaderInterceptor
        // run.
        builder.addInterceptor(log)

        // Interceptors run in the order they were added, so HeaderInterceptor sets Accept after
        // ApiInterceptor passes the request on.
        builder.addInterceptor(ApiInterceptor())
        builder.addInterceptor(HeaderInterceptor())

        walletApiFallback = Retrofit.Builder().apply {
            // Throws if appContext is still null when the object is first used.
            baseUrl(AppContextHolder.appContext!!.getString(R.string.backend_url))
            client(builder.build())
            addConverterFactory(ApiConverters.gsonFactory)
        }.build().create(WalletApiFallback::class.java)
    }
}
