package com.ixnefen.sputnik.offers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnefen.cryptowallet.network.model.offers.common.Crypto
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.cryptowallet.network.model.offers.request.BidsRequest
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import com.ixnefen.cryptowallet.network.model.offer_v2.CancelBid
import com.ixnefen.cryptowallet.network.model.offer_v2.ConfirmBid
import com.ixnefen.cryptowallet.network.model.offers.request.OffersListRequest
import com.ixnefen.cryptowallet.network.model.offers.response.common.BackendResponse
import app.ui.SubmitAction
import crypto.accountKey
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import offerstate.OffersUiState
import app.data.AuthRepository
import app.data.EthereumSigner
import app.data.WalletRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network2.ApiClient
import app.ui2.OfferHolder
import signing.messageToSign
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Holds the offers screen state as StateFlows; the UI reads it only through OffersContract.
 */
class OffersViewModel(
    val offerRepository: AuthRepository,
    private val signer: EthereumSigner,
    private val userRepository: WalletRepository,
) : ViewModel(), app.ui2.OffersViewModel {

    // Фоновые задачи
    private var viewModelJob: Job? = null
    private var refreshJob: Job? = null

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
    private val query = MutableStateFlow("")
    private val myBids = MutableStateFlow<List<BidResponse>>(emptyList())

    /** The contacts sheet: closed by a successful login (SubmitAction), which opens the bid sheet. */
    val contactsSheetState = _isContacts

    /** The bid sheet. */
    val bidSheetState = _filters

    /** The offers whose crypto name or symbol holds the search text. */
    private val items = combine(_offers, query) { offers, text ->
        offers.filter { it.cryptoName.contains(text, true) || it.cryptoSymbol.contains(text, true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val uiState = combine(_myBid, items) { bid, offers -> OffersUiState(bid, offers) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, OffersUiState(null, emptyList()))
    private val priceText = MutableStateFlow("")
    /**
     * Catches any exception from the coroutine it is attached to instead of crashing: loading
     * ends and the error is shown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        _isLoading.value = false
        _errors.value = true
    }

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
        viewModelScope.launch(Dispatchers.IO) { _fiatValue.value = fiatAmount
            val offer = _selectedOffer.value
            val amount = fiatAmount.toBigDecimalOrNull()
            _cryptoAmount.value = if (offer == null || amount == null || offer.price.signum() == 0) "" else
                "${amount.divide(BigDecimal(offer.price), 8, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString()} ${offer.cryptoSymbol}"
        }
    }

    override fun requestOffers(context: Context) {
        _isLoading.value = true
        // start a coroutine in the viewModelScope
        viewModelJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            _myBid.value = getMyBid()
            // Reached only if getMyBid returns without throwing, and not by a request a newer refresh replaced.
            ensureActive()
            _isLoading.value = false
        }
    }

    override fun confirmBid() {
        // start a coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { _filters.value = true
            val bid = _myBid.value ?: return@launch
            val account = userRepository.getDefaultWallet() ?: return@launch
            val signature = signer.sign(bid.id, accountKey(account))
            ApiClient.walletApi.confirmBid(ConfirmBid(bid.id, offerRepository.getUserId() ?: "", account.address, bid.price, bid.value, signature)).execute()
            _myBid.value = getMyBid()
        }
    }

    override fun cancelBid() {
        // Set synchronously so the sheet hides at once. The bid is cleared on IO afterwards.
        _filters.value = false
        // start a coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val bid = _myBid.value
            val account = userRepository.getDefaultWallet()
            if (bid != null && account != null) {
                val signature = signer.sign(bid.id, accountKey(account))
                ApiClient.walletApi.cancelBid(CancelBid(bid.id, offerRepository.getUserId() ?: "", account.address, signature)).execute()
            }
            _myBid.value = null
        }
    }

    override fun showContactsBottomSheet(offer: OfferHolder) {
        // start a coroutine in the viewModelScope
        viewModelScope.launch(Dispatchers.IO) { _selectedOffer.value = offer
            _isContacts.value = true }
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
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            this@OffersViewModel.price.postValue(price)
            priceText.value = price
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
        viewModelScope.launch(Dispatchers.IO) { _selectedOffer.value = null
            _isContacts.value = false }
    }

    // Loads the current user's bids and returns the first one, if any
    private suspend fun getMyBid(): BidResponse? {
        val networkErrorBlock = _errors
        var myBid: BidResponse? = null
        val account = userRepository.getDefaultWallet()
        if (account != null) {
            // An id of 0 skips the request entirely; a read-only wallet cannot sign, so it has no bids.
            if (account.id != 0L && account.type != 0) {
                // The request carries the address plus a signature over messageToSign(account).
                val signature = signer.sign(messageToSign(account), accountKey(account))
                var bids: List<BidResponse>? = null
                try {
                    val response = ApiClient.walletApi.requestBid(BidsRequest(account.address, signature)).execute()
                    // A non-success status or a missing body gives an empty list and does not
                    // raise the error flag.
                    bids = if (response.isSuccessful) response.body()?.response ?: emptyList() else emptyList()
                    networkErrorBlock.value = false
                } catch (error: ConnectException) {
                    // Only these three network exceptions set errors, and an answered request sets
                    // it back to false. Any other exception propagates to the caller.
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
                myBids.value = bids ?: emptyList()
            }
        }
        return myBid
    }

    /** Loads the offers for the chosen crypto, then my bid. */
    override fun refresh(context: Context) {
        _isLoading.value = true
        // A newer refresh replaces one still running, so an older answer cannot land last.
        refreshJob?.cancel()
        viewModelJob?.cancel()
        refreshJob = viewModelScope.launch(exceptionHandler) {
            withContext(Dispatchers.IO) { try {
                val response = ApiClient.walletApi.requestOffers(OffersListRequest(_crypto.value.name, fiat.value.name)).execute()
                val offers = (response.body()?.response ?: emptyList()).map { offer ->
                    val asset = userRepository.getAssetBySymbol(offer.crypto)
                    val decimals = asset?.decimals ?: 18
                    fun units(value: BigInteger) = BigDecimal(value, decimals)
                    fun plain(value: BigDecimal) = value.stripTrailingZeros().toPlainString()
                    OfferHolder(
                        offer.id, asset?.name ?: offer.crypto, offer.crypto, offer.fiat, offer.paymentInfo,
                        plain(units(offer.min) * BigDecimal(offer.price)), plain(units(offer.max) * BigDecimal(offer.price)),
                        "${plain(units(offer.quantity))} ${offer.crypto}", "${offer.price} ${offer.fiat}",
                        offer.price, offer.quantity, offer.min, offer.max, decimals
                    )
                }
                ensureActive()
                _offers.value = offers
                _errors.value = false
            } catch (error: java.io.IOException) {
                _errors.value = true
            } }
            // On the main thread, as refresh runs: a newer refresh cancels this job before this line, or after it the
            // requestOffers job, so an older refresh cannot end the loading while the newer one still runs.
            requestOffers(context)
        }
    }

    override fun search(query: String) {
        this.query.value = query
    }

    /** A read-only wallet gets the read-only dialog; else the bid sheet, after the contacts sheet if none are saved. */
    override fun handleOffer(offer: OfferHolder) {
        viewModelScope.launch(Dispatchers.IO) {
            val account = userRepository.getDefaultWallet()
            if (account == null || account.type == 0) {
                _details.value = true
            } else if (offerRepository.appPrefs.getString("userEmail", null) == null) {
                showContactsBottomSheet(offer)
            } else {
                _selectedOffer.value = offer
                _filters.value = true
            }
        }
    }

    /** Registers a bid on the chosen offer at [price]; on success the bid sheet closes and my bid is reloaded. */
    override fun processOffer(price: Any?) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val offer = _selectedOffer.value ?: return@launch
            val account = userRepository.getDefaultWallet() ?: return@launch
            val signature = signer.sign(offer.offerId, accountKey(account))
            val result = SubmitAction(null, offer.offerId, offerRepository.getUserId() ?: "", account, price as BigInteger?, signature, 2)()
            if (result is BackendResponse.Success<*>) {
                hideBidOfferBottomSheet()
                registerBid(price.toString())
            }
        }
    }

    override fun hideReadOnlyDialog() {
        _details.value = false
    }

    override fun getDetailsFlow() = details
    override fun getItemsFlow() = items
    override fun getStateFlow() = crypto
    override fun getUiStateFlow() = uiState
    override fun getEventsFlow(): StateFlow<List<BidResponse>> = myBids
    override fun getErrorsFlow() = errors
    override fun getFiltersFlow() = filters
    override fun getOffersFlow() = offers
    override fun getHistoryFlow() = history
    override fun getBalanceFlow() = balance
    override fun getPriceFlow(): StateFlow<String> = priceText
    override fun loadCryptoList(): StateFlow<List<Crypto>> = MutableStateFlow(listOf(Crypto.ALL, Crypto.ETH, Crypto.USDT))
    override fun initialize(context: Context) = refresh(context)
    override fun onRetry() = Unit
    override fun onRefresh() = Unit
    override fun onQueryChanged(text: String) = search(text)
    override fun onCryptoSelected(crypto: Crypto) = setCrypto(crypto)
    override fun onClose() = hideBidOfferBottomSheet()
    override fun onSelect() = confirmBid()
    override fun onAssetSelected(uid: String) = Unit
    override fun onOfferClicked(offer: OfferHolder) = handleOffer(offer)
    override fun onShare(context: Context, link: String, userName: String, details: String) = Unit
    override fun onBack() = cancelBid()
}
