/*
 * Hands chain.request() straight to proceed and returns the next link's response as is.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the backend's requests unchanged.
 */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
