package com.ixnefen.sputnik.offers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnefen.cryptowallet.network.model.offers.common.Crypto
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.cryptowallet.network.model.offers.request.BidsRequest
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import com.ixnefen.sputnik.utils.Credentials
import app.data.AuthRepository
import app.data.EthereumSigner
import app.data.WalletRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.network2.ApiClient
import app.ui2.OfferHolder
import offersui.OffersContract
import signing.messageToSign
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Holds the offers screen state as StateFlows; the UI reads it only through OffersContract.
 */
class OffersViewModel(
    private val offerRepository: AuthRepository,
    private val signer: EthereumSigner,
    private val userRepository: WalletRepository,
) : ViewModel(), OffersContract {

    // Фоновые задачи
    private var viewModelJob: Job? = null

    /**
     * Each private mutable flow is exposed only as a read-only StateFlow, so state changes happen
     * only inside this class.
     */
    private val _offers = MutableStateFlow<List<OfferHolder>>(emptyList())
    override val offers: StateFlow<List<OfferHolder>> = _offers
    private val _details = MutableStateFlow(false)
    override val details: StateFlow<Boolean> = _details
    private val _filters = MutableStateFlow(false)
    override val filters: StateFlow<Boolean> = _filters
    private val _myBid = MutableStateFlow<BidResponse?>(null)
    override val myBid: StateFlow<BidResponse?> = _myBid
    private val _errors = MutableStateFlow(false)
    override val errors: StateFlow<Boolean> = _errors
    /**
     * This is LiveData, not a StateFlow, so registerBid has to use postValue when it sets it from
     * an IO coroutine.
     */
    val price = MutableLiveData<String>()
    private val _cryptoAmount = MutableStateFlow("")
    override val cryptoAmount: StateFlow<String> = _cryptoAmount
    private val _fiatValue = MutableStateFlow("")
    override val fiatValue: StateFlow<String> = _fiatValue
    private val _balance = MutableStateFlow(false)
    override val balance: StateFlow<Boolean> = _balance
    private val _history = MutableStateFlow(false)
    override val history: StateFlow<Boolean> = _history
    private val _selectedOffer = MutableStateFlow<OfferHolder?>(null)
    override val selectedOffer: StateFlow<OfferHolder?> = _selectedOffer
    /**
     * Starts true so the screen shows loading until the first requestOffers finishes.
     */
    private val _isLoading = MutableStateFlow(true)
    override val isLoading: StateFlow<Boolean> = _isLoading
    private val _isContacts = MutableStateFlow(false)
    override val isContacts: StateFlow<Boolean> = _isContacts
    private val _crypto = MutableStateFlow(Crypto.ALL)
    override val crypto: StateFlow<Crypto> = _crypto
    private val fiat = MutableStateFlow(Fiat.RUB)
    /**
     * Discards any exception from the coroutine it is attached to instead of crashing. In that
     * case isLoading keeps its last value.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    override fun onCleared() {
        // cancel previous job if there is any
        viewModelJob?.cancel()
        viewModelJob = null
        super.onCleared()
    }

    /**
     * Clears the list and marks loading so offers for the previous crypto are not shown. It does
     * not start a fetch itself.
     */
    override fun setCrypto(crypto: Crypto) {
        _crypto.value = crypto
        _offers.value = emptyList()
        _isLoading.value = true
    }

    override fun recalculateCrypto(fiatAmount: String) {
        // start a coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) { _fiatValue.value = fiatAmount }
    }

    override fun requestOffers(context: Context) {
        _isLoading.value = true
        // start a coroutine in the viewModelScope
        viewModelJob = viewModelScope.launch(exceptionHandler) {
            _myBid.value = getMyBid()
            // Reached only if getMyBid returns without throwing.
            _isLoading.value = false
        }
    }

    override fun confirmBid() {
        // start a coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) { _filters.value = true }
    }

    override fun cancelBid() {
        // Set synchronously so the sheet hides at once. The bid is cleared on IO afterwards.
        _filters.value = false
        // start a coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) {
            _myBid.value = null
        }
    }

    override fun showContactsBottomSheet(offer: OfferHolder) {
        // start a coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) { _selectedOffer.value = offer }
    }

    override fun hideContacts() {
        _isContacts.value = false
    }

    override fun checkUser(context: Context, email: String, phone: String, name: String) {
        // start a coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) { _isContacts.value = true }
    }

    override fun registerBid(price: String) {
        // start a creation command via coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) {
            this@OffersViewModel.price.postValue(price)
            // Reloads from the server rather than building the bid locally.
            _myBid.value = getMyBid()
        }
    }

    override fun hideBidOfferBottomSheet() {
        // start a update command via coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) { _filters.value = false }
    }

    override fun hideContactsBottomSheet() {
        // start a update command via coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) { _selectedOffer.value = null }
    }

    // Loads the current user's bids and returns the first one, if any
    private suspend fun getMyBid(): BidResponse? {
        val signer = this.signer
        val networkErrorBlock = _errors
        var myBid: BidResponse? = null
        val account = userRepository.getDefaultWallet()
        if (account != null) {
            val id = account.id
            val credentials = Credentials.Address
            // An id of 0 skips the request entirely.
            if (id != 0) {
                // The request carries the address plus a signature over messageToSign(account).
                val signature = signer.sign(account.address, messageToSign(account))
                var bids: List<BidResponse>? = null
                try {
                    val response = ApiClient.walletApi.requestBid(BidsRequest(account.address, signature)).execute()
                    // A non-success status or a missing body gives an empty list and does not
                    // raise the error flag.
                    bids = if (response.isSuccessful) response.body()?.response ?: emptyList() else emptyList()
                } catch (error: ConnectException) {
                    // Only these three network exceptions set errors, and nothing here sets it
                    // back to false. Any other exception propagates to the caller.
                    networkErrorBlock.value = true
                } catch (error: SocketTimeoutException) {
                    networkErrorBlock.value = true
                } catch (error: UnknownHostException) {
                    networkErrorBlock.value = true
                }
                // bids is still null here when one of the exceptions above was caught.
                if (!bids.isNullOrEmpty()) {
                    myBid = bids.first()
                }
            }
        }
        return myBid
    }
}
