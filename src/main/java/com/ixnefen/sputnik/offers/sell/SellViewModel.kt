package com.ixnefen.sputnik.offers.sell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.AuthRepository
import app.data.Signer
import app.data.WalletRepository

/**
 * Each MutableLiveData is paired with a read-only LiveData view of the same object; observers
 * should use the Live one, writers the Data one.
 */
internal class SellViewModel(
    private val commonRepository: AuthRepository,
    private val walletRepository: WalletRepository,
    private val offersRepository: Signer,
) : ViewModel() {

    val sellPriceData = MutableLiveData<String>()
    val sellPriceLive: LiveData<String> = sellPriceData

    val walletBalanceData = MutableLiveData<BigDecimal>()
    val walletBalanceLive: LiveData<BigDecimal> = walletBalanceData

    val offerAmountData = MutableLiveData<BigDecimal>()
    val offerAmountLive: LiveData<BigDecimal> = offerAmountData

    val currencyData = MutableLiveData<String>()
    val currencyLive: LiveData<String> = currencyData

    val feeData = MutableLiveData<BigDecimal>()
    val feeLive: LiveData<BigDecimal> = feeData

    val errorData = MutableLiveData<String?>()
    val errorLive: LiveData<String?> = errorData

    val loadingData = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loadingData

    val successData = MutableLiveData<BigDecimal?>()
    val successLive: LiveData<BigDecimal?> = successData

    val cancelData = MutableLiveData<Boolean?>()
    val cancelLive: LiveData<Boolean?> = cancelData

    val orderDetailsData = MutableLiveData<OrderDetail?>()
    val orderDetailsLive: LiveData<OrderDetail?> = orderDetailsData

    val historyData = MutableLiveData<List<Data>>()
    val historyLive: LiveData<List<Data>> = historyData

    val statusData = MutableLiveData<String?>()
    val statusLive: LiveData<String?> = statusData

    val addressData = MutableLiveData<String?>()
    val addressLive: LiveData<String?> = addressData

    val confirmationData = MutableLiveData<Boolean?>()
    val confirmationLive: LiveData<Boolean?> = confirmationData


    /**
     * Runs on Dispatchers.IO, so LiveData written from this work must use postValue, since
     * setValue off the main thread throws.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            loadInitialState(this@SellViewModel)
        }
    }

    /**
     * Every call launches its own coroutine and earlier ones are not cancelled, so overlapping
     * updates may finish in any order.
     */
    fun onOrderDetailsChange(
        to: String,
        otp: String,
        amount: String,
        payoutAddress: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            updateOrderDetails(this@SellViewModel, to, otp, amount, payoutAddress)
        }
    }
}
