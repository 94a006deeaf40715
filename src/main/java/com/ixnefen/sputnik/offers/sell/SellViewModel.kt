package com.ixnefen.sputnik.offers.sell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import app.data.AuthRepository
import app.data.Signer
import app.data.TransferRepository
import app.data.WalletRepository
import app.database.adapters.Asset
import app.database.adapters.CoinConstants
import app.database.adapters.isToken
import app.network.ApiClient as NodeClient
import app.network2.ApiClient
import app.util.HexUtils
import com.ixnefen.cryptowallet.network.model.node.GasPriceRequest
import com.ixnefen.cryptowallet.network.model.offers.common.Offer
import com.ixnefen.cryptowallet.network.model.offers.common.RecipientType
import com.ixnefen.cryptowallet.network.model.offers.request.RegisterOfferRequest
import com.ixnefen.sputnik.utils.Credentials
import java.io.IOException
import java.math.BigInteger

/**
 * Each MutableLiveData is paired with a read-only LiveData view of the same object; observers
 * should use the Live one, writers the Data one.
 */
class SellViewModel(
    val commonRepository: AuthRepository,
    val walletRepository: WalletRepository,
    private val signer: Signer,
) : ViewModel() {

    val readOnlyData = MutableLiveData<Boolean>()
    val readOnlyLive: LiveData<Boolean> = readOnlyData

    val walletBalanceData = MutableLiveData<List<Data>>()
    val walletBalanceLive: LiveData<List<Data>> = walletBalanceData

    val balanceData = MutableLiveData<BigDecimal?>()
    val balanceLive: LiveData<BigDecimal?> = balanceData

    val networkFeeData = MutableLiveData<BigDecimal?>()
    val networkFeeLive: LiveData<BigDecimal?> = networkFeeData

    val feeData = MutableLiveData<Double>()
    val feeLive: LiveData<Double> = feeData

    val assetData = MutableLiveData<Asset>()
    val assetLive: LiveData<Asset> = assetData

    val orderValidData = MutableLiveData<Boolean>()
    val orderValidLive: LiveData<Boolean> = orderValidData

    val successData = MutableLiveData<Pair<Boolean, String?>>()
    val successLive: LiveData<Pair<Boolean, String?>> = successData

    val insufficientBalanceData = MutableLiveData<Boolean?>()
    val insufficientBalanceLive: LiveData<Boolean?> = insufficientBalanceData

    val insufficientForFeeData = MutableLiveData<Boolean>()
    val insufficientForFeeLive: LiveData<Boolean> = insufficientForFeeData

    val panLengthErrorData = MutableLiveData<Boolean>()
    val panLengthErrorLive: LiveData<Boolean> = panLengthErrorData

    val luhnErrorData = MutableLiveData<Boolean>()
    val luhnErrorLive: LiveData<Boolean> = luhnErrorData

    val noWalletData = MutableLiveData<Boolean>()
    val noWalletLive: LiveData<Boolean> = noWalletData

    val confirmationData = MutableLiveData<Offer>()
    val confirmationLive: LiveData<Offer> = confirmationData


    /** The wallet's assets with their balances, as loadInitialState found them. */
    var assets: List<Data> = emptyList()

    var ethBalance: BigDecimal = BigDecimal.ZERO

    /** The node's gas price in wei; null when the node could not be asked. */
    var gasPrice: BigInteger? = null

    /** The form's last valid order; null while the form is not valid. */
    var orderDetail: OrderDetail? = null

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
        symbol: String,
        amountText: String,
        priceText: String,
        pan: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            updateOrderDetails(this@SellViewModel, symbol, amountText, priceText, pan)
        }
    }

    /**
     * Without a wallet the screen leaves for the wallet screen; a wallet imported from an address
     * cannot send what it sells, so the read-only dialog is shown.
     */
    fun checkAccessWork(context: Context) {
        val wallet = walletRepository.getDefaultWallet()
        if (wallet == null) {
            noWalletData.postValue(true)
        } else {
            readOnlyData.postValue(wallet.credentialType == Credentials.Address.ordinal)
        }
    }

    /**
     * Registers the form's order at the backend: the offer opens the selling screen, a failure is
     * reported with its message.
     */
    fun registerOrderWork(pan: String, fiat: String, recipientType: RecipientType, amount: Double, price: Double) {
        val detail = orderDetail
        var message: String? = null
        val offer: Offer? = if (detail == null) null else try {
            val request = RegisterOfferRequest(
                commonRepository.getUserId() ?: "", detail.asset.symbol, fiat, pan, recipientType.name, amount, price
            )
            val response = ApiClient.walletApi.registerOffer(request).execute()
            message = response.message()
            if (response.isSuccessful) response.body()?.response else null
        } catch (e: IOException) {
            message = e.message
            null
        }
        if (offer != null) confirmationData.postValue(offer) else successData.postValue(Pair(false, message))
    }
}

/** One of the wallet's assets with its balance. */
data class Data(val asset: Asset, val balance: BigDecimal)

/** An order that passed every check of the form. */
data class OrderDetail(val asset: Asset, val amount: BigDecimal, val price: Double, val pan: String)

/** The wallet's assets with their balances fill the asset list; the node's gas price prices the network fee. */
suspend fun loadInitialState(viewModel: SellViewModel): Unit = with(viewModel) {
    val wallet = walletRepository.getDefaultWallet() ?: return
    val eth = CoinConstants.ETHEREUM
    assets = wallet.assetIds.mapNotNull { walletRepository.getAssetById(it) }.map { asset ->
        Data(asset, walletRepository.getCachedBalance(wallet.address, asset.address, asset.decimals) ?: BigDecimal.ZERO)
    }
    ethBalance = walletRepository.getCachedBalance(wallet.address, eth.address, eth.decimals) ?: BigDecimal.ZERO
    gasPrice = try {
        NodeClient.ethereumApi.getGasPrice(GasPriceRequest()).execute().body()?.result
            ?.let { BigInteger(HexUtils.stripHexPrefix(it), 16) }
    } catch (e: IOException) {
        null
    }
    walletBalanceData.postValue(assets)
}

/**
 * Checks the form: the amount against the balance and, for ETH, the balance less the network fee
 * (for a token, the fee against the ETH balance); the card number's length and Luhn checksum.
 * Two checks share one error line, so the results are set together on the main thread, the
 * passing check first, and the error stays shown.
 */
fun updateOrderDetails(viewModel: SellViewModel, symbol: String, amountText: String, priceText: String, pan: String): Unit =
    with(viewModel) {
        val data = assets.find { it.asset.symbol == symbol } ?: return
        val fee = gasPrice?.let { TransferRepository().getFee(data.asset, it).stripTrailingZeros() }
        val amount = amountText.toBigDecimalOrNull()
        val price = priceText.toDoubleOrNull()
        val insufficientBalance = amount != null && amount > data.balance
        val insufficientForFee = amount != null && !insufficientBalance && fee != null &&
            (if (isToken(data.asset)) fee > ethBalance else amount + fee > data.balance)
        val panLengthValid = pan.length in 16..19
        val luhnValid = panLengthValid && isLuhnValid(pan)
        val panLengthError = pan.isNotEmpty() && !panLengthValid
        val valid = amount != null && amount.signum() > 0 && price != null && price > 0 &&
            !insufficientBalance && !insufficientForFee && luhnValid
        orderDetail = if (valid) OrderDetail(data.asset, amount!!, price!!, pan) else null
        viewModelScope.launch(Dispatchers.Main) {
            assetData.value = data.asset
            balanceData.value = data.balance
            networkFeeData.value = fee
            if (insufficientBalance) insufficientForFeeData.value = false else insufficientBalanceData.value = false
            if (insufficientBalance) insufficientBalanceData.value = true else insufficientForFeeData.value = insufficientForFee
            if (panLengthError) luhnErrorData.value = false else panLengthErrorData.value = false
            if (panLengthError) panLengthErrorData.value = true else luhnErrorData.value = panLengthValid && !luhnValid
            if (amount != null && price != null) feeData.value = amount.toDouble() * price
            orderValidData.value = valid
        }
    }

/** The Luhn checksum of a card number: digits only, every second one from the right doubled. */
fun isLuhnValid(pan: String): Boolean {
    if (pan.isEmpty() || !pan.all { it.isDigit() }) return false
    val sum = pan.reversed().mapIndexed { index, char ->
        val digit = char - '0'
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum()
    return sum % 10 == 0
}
