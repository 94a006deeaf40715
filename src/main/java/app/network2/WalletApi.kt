/*
 * Retrofit POST calls on the backend; each sends one JSON body and decodes a Response wrapper
 * around its payload. Paths have no leading slash, so they are appended to the base URL's path
 * rather than replacing it.
 */
package app.network2

import com.ixnefen.cryptowallet.network.model.auth.LoginRequest
import com.ixnefen.cryptowallet.network.model.auth.RegisterRequest
import com.ixnefen.cryptowallet.network.model.offer_v2.CancelBid
import com.ixnefen.cryptowallet.network.model.offer_v2.ConfirmBid
import com.ixnefen.cryptowallet.network.model.offer_v2.RegisterBid
import com.ixnefen.cryptowallet.network.model.offers.common.Offer
import com.ixnefen.cryptowallet.network.model.offers.request.BidsRequest
import com.ixnefen.cryptowallet.network.model.offers.request.OffersListRequest
import com.ixnefen.cryptowallet.network.model.offers.request.RegisterOfferRequest
import com.ixnefen.cryptowallet.network.model.offers.response.Response
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.OfferResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's backend: devices, offers (sell orders) and bids.
 */
interface WalletApi {
    /**
     * register answers with a String payload; login answers with a Boolean.
     */
    @POST("register")
    fun register(@Body request: RegisterRequest): Call<Response<String>>

    @POST("login")
    fun login(@Body request: LoginRequest): Call<Response<Boolean>>

    /**
     * The listing calls decode a list of offers or bids; registering and confirming return the
     * single resulting record.
     */
    @POST("offers/list")
    fun requestOffers(@Body request: OffersListRequest): Call<Response<List<OfferResponse>>>

    @POST("offers/register")
    fun registerOffer(@Body request: RegisterOfferRequest): Call<Response<Offer>>

    @POST("bids")
    fun requestBid(@Body request: BidsRequest): Call<Response<List<BidResponse>>>

    @POST("bids/register")
    fun registerBid(@Body bid: RegisterBid): Call<Response<BidResponse>>

    @POST("bids/confirm")
    fun confirmBid(@Body bid: ConfirmBid): Call<Response<BidResponse>>

    /**
     * Cancelling a bid returns only a Boolean, not the updated bid.
     */
    @POST("bids/cancel")
    fun cancelBid(@Body bid: CancelBid): Call<Response<Boolean>>
}
