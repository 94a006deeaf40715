package com.ixnefen.sputnik.transfer

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.WalletRepository
import app.database.adapters.CoinConstants
import app.database.adapters.WalletDatabaseAdapters
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import app.keyderivation.KeyUtils
import app.network.ApiClient
import app.ui.OffersDestination
import app.ui.TransactionSuccess
import com.google.gson.Gson
import com.ixnefen.cryptowallet.network.model.node.BaseNodeRequest
import com.ixnefen.cryptowallet.network.model.node.EthereumBalanceRequest
import com.ixnefen.cryptowallet.network.model.node.GasPriceRequest
import com.ixnefen.cryptowallet.network.model.node.TransactionCountRequest
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.WalletApplication
import encoding.AddressUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sending from a wallet funded on the local node (stubs/start-servers.sh), with the view model the DI graph makes. */
@RunWith(RobolectricTestRunner::class)
class TransferViewModelTest {
    private val application = ApplicationProvider.getApplicationContext<WalletApplication>()
    private val component get() = application.generatedComponent() as ApplicationComponent
    private lateinit var sender: String
    private lateinit var viewModel: TransferViewModel
    private val recipient = newKey().second
    private val eth = CoinConstants.ETHEREUM.name

    @Before
    fun fundedWallet() {
        val (key, address) = newKey()
        sender = address
        val accounts = node("eth_accounts", listOf()) as List<*>
        node("eth_sendTransaction", listOf(mapOf("from" to accounts[0], "to" to address, "value" to "0x8ac7230489e80000")))
        runBlocking(Dispatchers.IO) {
            (component.assetDao.get() as WalletDatabaseAdapters).insert(CoinConstants.ETHEREUM)
            (component.walletRepositoryProvider.get() as WalletRepository)
                .setDefaultWallet(Wallet("Main", 1, key, address, 0, listOf(CoinConstants.ETHEREUM.id)))
        }
        viewModel = component.viewModelProviders()[TransferViewModel::class.java]!!.get() as TransferViewModel
        runBlocking(Dispatchers.IO) { viewModel.requestLastRecipient() }
    }

    @Test
    fun sendingEthMovesBothBalancesByTheAmountAndTheFee() {
        val gasPrice = quantity(ApiClient.ethereumApi.getGasPrice(GasPriceRequest()).execute().body()!!.result)
        val before = balance(sender)
        viewModel.onInputFinished(recipient)
        viewModel.updateTransfer(recipient, "1.5", eth)
        settle()
        assertEquals(true, viewModel.getSubmitting().value)
        viewModel.send(recipient, "1.5", eth)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.getTransferState().value !is TransactionSuccess && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(viewModel.getTransferState().value is TransactionSuccess)
        val fee = BigDecimal(gasPrice * BigInteger.valueOf(21_000)).movePointLeft(18)
        assertEquals(0, (before - BigDecimal("1.5") - fee).compareTo(balance(sender)))
        assertEquals(0, BigDecimal("1.5").compareTo(balance(recipient)))
    }

    @Test
    fun amountAboveTheBalanceIsNotEnoughFundsAndSendsNothing() {
        viewModel.onInputFinished(recipient)
        viewModel.updateTransfer(recipient, "11", eth)
        settle()
        assertEquals(TransferError.NOT_ENOUGH_FUNDS, viewModel.getFeeLiveData().value)
        assertEquals(false, viewModel.getSubmitting().value)
        viewModel.send(recipient, "11", eth)
        Thread.sleep(500)
        assertEquals(OffersDestination.INSTANCE, viewModel.getTransferState().value)
        assertEquals(BigInteger.ZERO, quantity(ApiClient.ethereumApi.getTransactionCount(TransactionCountRequest(sender)).execute().body()!!.result))
    }

    @Test
    fun malformedRecipientIsWrong() {
        viewModel.onInputFinished("0x12345")
        viewModel.updateTransfer("0x12345", "1", eth)
        settle()
        assertEquals(true, viewModel.getCheckResult().value)
        assertFalse(viewModel.getSubmitting().value!!)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun quantity(hex: String) = BigInteger(hex.removePrefix("0x"), 16)

    private fun balance(address: String) =
        BigDecimal(quantity(ApiClient.ethereumApi.getBalance(EthereumBalanceRequest(address)).execute().body()!!.result)).movePointLeft(18)

    private fun newKey(): Pair<String, String> {
        val key = BigInteger(1, ByteArray(32).also { SecureRandom().nextBytes(it) })
        return key.toString(16).padStart(64, '0') to AddressUtils.toAddress(KeyUtils.toKeyData(key))
    }

    private fun node(method: String, params: List<Any?>): Any? {
        val request = Request.Builder().url(application.getString(R.string.node_url))
            .post(Gson().toJson(BaseNodeRequest(method = method, params = params)).toRequestBody("application/json".toMediaType()))
            .build()
        return (Gson().fromJson(OkHttpClient().newCall(request).execute().body!!.string(), Map::class.java) as Map<*, *>)["result"]
    }
}
