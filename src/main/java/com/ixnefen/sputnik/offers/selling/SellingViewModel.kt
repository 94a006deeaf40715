/*
 * Cancels a booked offer. cancelOffer runs on an IO coroutine: it takes the default wallet, signs
 * the offer id with that wallet's key, sends the id, address and signature to the booking API, and
 * posts the outcome to cancelLive.
 */
package com.ixnefen.sputnik.offers.selling

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.BookingApiClient
import com.ixnefen.cryptowallet.network.model.offers.request.BookingRequest
import crypto.accountKey
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.EthereumSigner
import app.data.WalletRepository

class SellingViewModel(
    private val walletRepository: WalletRepository,
    private val signer: EthereumSigner,
) : ViewModel() {

    /**
     * Null until a cancellation attempt finishes. After that it holds true only when the server
     * answered successfully with a true body.
     */
    val cancelLive = MutableLiveData<Boolean?>(null)

    fun cancelOffer(offerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val account = walletRepository.getDefaultWallet()
            // Without a default wallet the coroutine ends without posting, so cancelLive keeps its
            // last value.
            if (account != null) {
                val key = accountKey(account)
                val signature = signer.sign(offerId, key)
                // A failed request (no connection, unknown host, timeout) is reported as an
                // unsuccessful cancellation.
                val result: Boolean? = try {
                    val request = BookingRequest(offerId, account.address, signature)
                    val response = BookingApiClient.walletApiFallback.cancelBooking(request).execute()
                    // An unsuccessful status and a missing body both count as false.
                    if (response.isSuccessful) response.body()?.response ?: false else false
                } catch (e: IOException) {
                    null
                }
                // The catch's null is turned into false here, so observers see only true or false
                // after an attempt.
                cancelLive.postValue(result ?: false)
            }
        }
    }
}
