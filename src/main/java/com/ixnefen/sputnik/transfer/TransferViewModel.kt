/*
 * Keeps the send form's state and sends a transfer. requestLastRecipient loads the default wallet,
 * its assets, the saved last recipient and the gas price, then selects the first asset; until it
 * has run, send returns early. Every input callback stores the recipient or amount and calls
 * check, which recomputes the funds error and whether sending is allowed. send repeats those
 * checks, sends on the IO dispatcher, saves the recipient and publishes success or failure in
 * transferState.
 */
package com.ixnefen.sputnik.transfer

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.TransferRepository
import app.data.WalletRepository
import app.database.adapters.Asset
import app.database.adapters.CoinConstants
import app.database.wallet.Wallet
import app.offers.CredentialsUtils.isAddress
import app.ui.OffersDestination
import app.ui.TransactionResult
import app.ui.TransactionSuccess
import app.ui.TransferDestination
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The send screen: recipient and amount checks, fee, and the signed transfer (see [app.ui.TransferViewModel]). */
class TransferViewModel(
    private val walletRepository: WalletRepository,
    private val transferRepository: TransferRepository
) : ViewModel(), app.ui.TransferViewModel {

    private val amount = MutableLiveData<BigDecimal?>(BigDecimal.ZERO)
    private val lastRecipient = MutableLiveData<String>()
    private val assetNames = MutableStateFlow<List<String>>(emptyList())
    private val selectedAsset = MutableStateFlow<Asset?>(null)
    private val balance = MutableStateFlow(BigDecimal.ZERO)
    private val transferState = MutableStateFlow<TransactionResult>(OffersDestination.INSTANCE)
    private val recipientInvalid = MutableLiveData(false)
    private val fee = MutableLiveData<Double?>(null)
    private val transferError = MutableLiveData<TransferError?>(null)
    private val sendEnabled = MutableLiveData(false)

    private var wallet: Wallet? = null
    private var assets: List<Asset> = emptyList()
    /**
     * Null when fetching it failed; then no fee is known, check never enables sending and send
     * returns early.
     */
    private var gasPrice: BigInteger? = null
    private var recipient = ""
    private var amountValue: BigDecimal? = BigDecimal.ZERO
    /**
     * True while a send is in flight; check keeps sendEnabled false for as long as it is set.
     */
    private var sending = false

    override fun getAmount() = amount
    override fun getFeeResult() = lastRecipient
    override fun getUpdates() = assetNames
    override fun getTransferState() = transferState
    override fun getEventFlow() = balance
    override fun getErrors() = selectedAsset
    override fun getCheckResult() = recipientInvalid
    override fun getFieldsValid() = fee
    override fun getFeeLiveData() = transferError
    override fun getSubmitting() = sendEnabled

    /** Loads the wallet, its assets (the chain's coin selected), the gas price and the last recipient. */
    suspend fun requestLastRecipient() {
        val current = walletRepository.getDefaultWallet() ?: return
        wallet = current
        val all = walletRepository.getAssets()
        // Only assets listed in the wallet; if none match, falls back to the default coin alone,
        // and if that is missing too, the list is empty and nothing is selected below.
        assets = all.filter { it.id in current.assetIds }.ifEmpty { all.filter { it.id == CoinConstants.DEFAULT.id } }
        assetNames.value = assets.map { it.name }
        walletRepository.sharedPreferences.getString(LAST_RECIPIENT, null)?.let { lastRecipient.postValue(it) }
        // A failed fetch is swallowed and leaves gasPrice unchanged, so the fee shown stays null.
        runCatching { gasPrice = transferRepository.getGasPrice() }
        select(assets.firstOrNull() ?: return)
    }

    override fun onSuggestionSelected(name: String) {
        val asset = assets.firstOrNull { it.name == name } ?: return
        viewModelScope.launch(Dispatchers.IO) { select(asset) }
    }

    private suspend fun select(asset: Asset) {
        selectedAsset.value = asset
        amountValue = BigDecimal.ZERO
        amount.postValue(amountValue)
        fee.postValue(gasPrice?.let { transferRepository.getFee(asset, it).toDouble() })
        balance.value = wallet?.let { walletRepository.getCachedBalance(it.address, asset.address, asset.decimals) }
            ?: BigDecimal.ZERO
        check()
    }

    override fun updateTransfer(recipient: String, amount: String, assetName: String) {
        this.recipient = recipient
        // Accepts a comma as the decimal separator, so "1,5" becomes 1.5; text that is not a
        // number gives null, which makes needed null in check and keeps sending disabled.
        amountValue = amount.replace(',', '.').toBigDecimalOrNull()
        this.amount.value = amountValue
        check()
    }

    override fun onScanResult(value: String) = onInputFinished(value)

    override fun onTextChanged(text: String) {
        recipient = text
        // While typing, the recipient is never flagged invalid; only onInputFinished or a scan
        // sets the flag, yet check still demands a valid address before enabling send.
        recipientInvalid.value = false
        check()
    }

    override fun onInputFinished(text: String) {
        recipient = text
        recipientInvalid.value = !text.isAddress()
        check()
    }

    /** Not enough funds: the amount (and, for the chain's coin, the fee) above the balance. */
    private fun check(): Boolean {
        val asset = selectedAsset.value
        val value = amountValue
        val feeValue = asset?.let { a -> gasPrice?.let { transferRepository.getFee(a, it) } }
        // Example: sending 1.0 of the coin matching CoinConstants.ETHEREUM, with a fee of 0.01 and
        // a balance of 1.005, needs 1.01, so it is short; any other asset needs only its amount.
        val needed = if (asset == null || value == null) null
        else if (asset.address == CoinConstants.ETHEREUM.address) value + (feeValue ?: BigDecimal.ZERO) else value
        val short = needed != null && needed > balance.value
        transferError.postValue(if (short) TransferError.NOT_ENOUGH_FUNDS else null)
        // Sending needs a known fee, a parseable positive amount, a valid recipient, no shortfall
        // and no send in flight; zero or negative amounts stay disabled without showing an error.
        sendEnabled.postValue(!short && !sending && feeValue != null && value != null && value.signum() > 0 &&
            recipient.isAddress())
        return short
    }

    /** Signs and sends the transfer; the state becomes [TransactionSuccess] or [TransferDestination] (failed). */
    override fun send(recipient: String, amount: String, assetName: String) {
        // Any missing piece (unknown asset, no wallet, no gas price, unparseable amount) returns
        // silently and leaves every state as it was.
        val asset = assets.firstOrNull { it.name == assetName } ?: return
        val wallet = wallet ?: return
        val price = gasPrice ?: return
        val value = amount.replace(',', '.').toBigDecimalOrNull() ?: return
        this.recipient = recipient
        amountValue = value
        if (!recipient.isAddress() || check()) return
        sending = true
        sendEnabled.value = false
        viewModelScope.launch(Dispatchers.IO) {
            transferState.value = try {
                val id = transferRepository.send(wallet, asset, recipient, value, price)
                // Saved only after send returns without throwing, for requestLastRecipient to
                // offer next time.
                walletRepository.sharedPreferences.edit { putString(LAST_RECIPIENT, recipient) }
                TransactionSuccess(id)
            } catch (e: Exception) {
                e.printStackTrace()
                TransferDestination.INSTANCE
            }
            sending = false
            check()
        }
    }

    private companion object {
        const val LAST_RECIPIENT = "lastRecipient"
    }
}
