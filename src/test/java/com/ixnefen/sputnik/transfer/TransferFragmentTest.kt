/*
 * Sends ETH from the send screen of HostActivity, reached from the wallet screen, against a local
 * Ethereum node. Before each test, a new random key is funded with a transfer from the node's
 * first account and stored as the default wallet. The test then waits until the screen shows its
 * network fee. Node calls go both through the app's ApiClient and through raw JSON-RPC in node().
 * Balances and transaction counts are read back from the node to check what was sent.
 */
package com.ixnefen.sputnik.transfer

import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.WalletRepository
import app.database.adapters.CoinConstants
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import app.keyderivation.KeyUtils
import app.network.ApiClient
import com.google.gson.Gson
import com.ixnefen.cryptowallet.network.model.node.BaseNodeRequest
import com.ixnefen.cryptowallet.network.model.node.EthereumBalanceRequest
import com.ixnefen.cryptowallet.network.model.node.GasPriceRequest
import com.ixnefen.cryptowallet.network.model.node.TransactionCountRequest
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.WalletApplication
import com.ixnefen.sputnik.host.HostActivity
import encoding.AddressUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.security.SecureRandom
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The send screen, reached from the wallet screen of a wallet funded on the local node. Needs stubs/start-servers.sh. */
@RunWith(RobolectricTestRunner::class)
class TransferFragmentTest {
    /**
     * No activity is launched by the rule; it finds the composition of the activity started by
     * ActivityScenario in openSendScreen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<WalletApplication>()
    private lateinit var sender: String
    /**
     * A new key for each test instance, so the recipient's balance starts from nothing received by
     * earlier runs.
     */
    private val recipient = newKey().second

    @Before
    fun openSendScreen() {
        val (key, address) = newKey()
        sender = address
        // The node's first account funds the new sender address.
        val accounts = node("eth_accounts", listOf()) as List<*>
        node("eth_sendTransaction", listOf(mapOf("from" to accounts[0], "to" to address, "value" to "0x8ac7230489e80000")))
        runBlocking(Dispatchers.IO) {
            ((application.generatedComponent() as ApplicationComponent).walletRepositoryProvider.get() as WalletRepository)
                .setDefaultWallet(Wallet("Main", 1, key, address, 0, listOf(CoinConstants.ETHEREUM.id)))
        }
        // onActivity runs the block on the main thread; the wallet screen must be the current
        // destination before the transfer action can be used.
        ActivityScenario.launch(HostActivity::class.java).onActivity { activity ->
            val navController = activity.findNavController(R.id.nav_host_fragment)
            waitFor { navController.currentDestination?.id == R.id.walletFragment }
            navController.navigate(R.id.action_walletFragment_to_transferFragment)
        }
        // The network fee text means the screen has loaded its fee estimate.
        waitFor { shows("Network fee", substring = true) }
    }

    @Test
    fun sendingEthMovesBothBalancesByTheAmountAndTheFee() {
        // The gas price is read before sending, because the fee check below depends on it.
        val gasPrice = quantity(ApiClient.ethereumApi.getGasPrice(GasPriceRequest()).execute().body()!!.result)
        val before = balance(sender)
        fields()[0].performTextInput(recipient)
        // Replacement instead of input overwrites any text already in the amount field.
        fields()[1].performTextReplacement("1.5")
        compose.onNodeWithText("Send").performClick()
        waitFor { shows("Transaction sent", substring = true) }
        // The fee is gas price × 21,000 gas in wei, moved 18 places to give ETH; a gas price of
        // 1,000,000,000 wei gives 21,000,000,000,000 wei = 0.000021 ETH.
        val fee = BigDecimal(gasPrice * BigInteger.valueOf(21_000)).movePointLeft(18)
        // compareTo ignores scale where equals would not, so 1.50 and 1.5 compare equal.
        assertEquals(0, (before - BigDecimal("1.5") - fee).compareTo(balance(sender)))
        // The recipient is new, so its whole balance is the 1.5 sent.
        assertEquals(0, BigDecimal("1.5").compareTo(balance(recipient)))
    }

    @Test
    fun amountAboveTheBalanceShowsNotEnoughFundsAndSendsNothing() {
        fields()[0].performTextInput(recipient)
        fields()[1].performTextReplacement("11")
        waitFor { shows("Not enough funds") }
        // Clicking the disabled button must send nothing.
        compose.onNodeWithText("Send").assertIsNotEnabled().performClick()
        // A transaction count of zero shows that the sender never sent a transaction.
        assertEquals(BigInteger.ZERO, quantity(ApiClient.ethereumApi.getTransactionCount(TransactionCountRequest(sender)).execute().body()!!.result))
    }

    @Test
    fun malformedRecipientShowsItsError() {
        fields()[0].performTextInput("0x12345")
        // The IME action ends editing of the recipient field, after which its error is expected.
        fields()[0].performImeAction()
        waitFor { shows("Wrong recipient address") }
        compose.onNodeWithText("Wrong recipient address").assertExists()
        compose.onNodeWithText("Send").assertIsNotEnabled()
    }

    /**
     * Waits at most 15 seconds without failing on its own, then lets Compose go idle; the
     * assertions after it report any failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        compose.waitForIdle()
    }

    /**
     * By default the text must match exactly; substring allows a partial match.
     */
    private fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /**
     * The first editable node is the recipient and the second is the amount; this throws if fewer
     * than two exist.
     */
    private fun fields() = compose.onAllNodes(hasSetTextAction()).let { listOf(it[0], it[1]) }

    /**
     * Quantities are hex strings with a 0x prefix, so "0x1a" gives 26.
     */
    private fun quantity(hex: String) = BigInteger(hex.removePrefix("0x"), 16)

    /**
     * The node reports the balance in wei, which is moved 18 places to give ETH.
     */
    private fun balance(address: String) =
        BigDecimal(quantity(ApiClient.ethereumApi.getBalance(EthereumBalanceRequest(address)).execute().body()!!.result)).movePointLeft(18)

    private fun newKey(): Pair<String, String> {
        // The signum 1 keeps the key non-negative, and padStart restores the leading zeros that
        // toString(16) drops.
        val key = BigInteger(1, ByteArray(32).also { SecureRandom().nextBytes(it) })
        return key.toString(16).padStart(64, '0') to AddressUtils.toAddress(KeyUtils.toKeyData(key))
    }

    /**
     * Posts a JSON-RPC request to node_url with Gson and returns the response's result field,
     * which is null when the node answers without one.
     */
    private fun node(method: String, params: List<Any?>): Any? {
        val request = Request.Builder().url(application.getString(R.string.node_url))
            .post(Gson().toJson(BaseNodeRequest(method = method, params = params)).toRequestBody("application/json".toMediaType()))
            .build()
        return (Gson().fromJson(OkHttpClient().newCall(request).execute().body!!.string(), Map::class.java) as Map<*, *>)["result"]
    }
}
