/*
 * One Retrofit call that posts a BookingRequest to bookings/cancel and decodes a Boolean wrapped
 * in Response.
 */
package app.network2

import com.ixnefen.cryptowallet.network.model.offers.request.BookingRequest
import com.ixnefen.cryptowallet.network.model.offers.response.Response
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface WalletApiFallback {
    @POST("bookings/cancel")
    fun cancelBooking(@Body request: BookingRequest): Call<Response<Boolean>>
}
