/*
 * One Gson converter factory with default settings, shared by both Retrofit builders.
 */
package app.network

import retrofit2.converter.gson.GsonConverterFactory

object ApiConverters {
    val gsonFactory: GsonConverterFactory = GsonConverterFactory.create()
}
