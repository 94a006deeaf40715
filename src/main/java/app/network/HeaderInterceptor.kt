/*
 * header() replaces any Accept header already set, so each request goes out with exactly one.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks every server for JSON.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
