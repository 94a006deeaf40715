/*
 * Aliases OkHttp's HttpLoggingInterceptor, so LogInterceptor() constructs one directly.
 */
package app.log

import okhttp3.logging.HttpLoggingInterceptor

typealias LogInterceptor = HttpLoggingInterceptor
