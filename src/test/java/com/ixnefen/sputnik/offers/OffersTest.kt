/*
 * Drives the offers list of the started app through Compose semantics and checks each action
 * against the backend's HTTP API. openOffers makes a wallet the default and registers a new device
 * at the backend, retrying until that works. It then builds the view models from the DI graph and
 * composes the list into a plain activity. Every test must call it first, because shown and
 * waitFor read the viewModel it sets. Helpers register sell offers at random prices and tap them,
 * and waitFor and shown pump the main looper so that view-model work posted there can run.
 */
package com.ixnefen.sputnik.offers

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.test.core.app.ApplicationProvider
import app.data.AuthRepository
import app.data.EthereumSigner
import app.data.WalletRepository
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import app.network2.ApiClient
import com.ixnefen.cryptowallet.network.model.offers.request.BidsRequest
import com.ixnefen.cryptowallet.network.model.offers.request.RegisterOfferRequest
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.State
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.WalletApplication
import com.ixnefen.sputnik.offers.contacts.ContactsViewModel
import app.ui.ComposeDialogs
import crypto.accountKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Keys
import signing.messageToSign
import java.time.Duration
import java.math.BigInteger
import java.util.UUID

// The offers screen of the started app (WalletApplication and its DI graph), against the backend stand-in
// (stubs/servers, port 18548). Other tests share that backend: each test makes its own offers, at prices no other
// offer has, and looks for those.
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    /**
     * An empty rule starts no activity; it finds the composition that openOffers sets on the
     * activity built by Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<WalletApplication>()
    /**
     * These are getters, so each access reads the repositories from the application's generated
     * component instead of keeping one instance.
     */
    private val component get() = app.generatedComponent() as ApplicationComponent
    private val auth get() = component.authRepositoryProvider.get() as AuthRepository
    private val wallets get() = component.walletRepositoryProvider.get() as WalletRepository
    /**
     * Set only in openOffers; shown, waitFor lambdas and the assertions read it.
     */
    private lateinit var viewModel: OffersViewModel

    // A new private-key wallet, so that no bid of an earlier run is open for it.
    private val keyWallet = Keys.createEcKeyPair().let {
        // toString(16) drops leading zeros, so a key whose top byte is 0 would give fewer than 64
        // hex digits; padStart restores them.
        Wallet("mine", 1, it.privateKey.toString(16).padStart(64, '0'), "0x" + Keys.getAddress(it), 0)
    }

    /** The offers screen of the app with [wallet] as its wallet, registered at the backend; view models from its DI graph. */
    private fun openOffers(wallet: Wallet) {
        // register's exceptions become null through runCatching and a false result becomes null
        // through takeIf, so the waitFor below retries for up to 10 seconds until register returns
        // true.
        runBlocking(Dispatchers.IO) { wallets.setDefaultWallet(wallet) }
        // Another test may have just taken the backend down for a moment.
        waitFor { runCatching { runBlocking(Dispatchers.IO) { auth.register("offers-test-" + UUID.randomUUID()) } }.getOrNull()?.takeIf { it } }
        // Each view model comes from the component's provider map keyed by class; the !! fails the
        // test if none is bound.
        viewModel = component.viewModelProviders()[OffersViewModel::class.java]!!.get() as OffersViewModel
        val contacts = component.viewModelProviders()[ContactsViewModel::class.java]!!.get() as ContactsViewModel
        // The list is composed inside ComposeDialogs.Content, which is where the read-only dialog
        // of the last test appears.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ComposeDialogs.Content(false) { OffersList(Modifier, null, viewModel, contacts) }
        }
    }

    /** Registers a sell offer of 1 [crypto] at [price] RUB at the backend. */
    private fun sellOffer(crypto: String, price: Long) {
        // The account text ends in the price, so the bid test can find the offer's payment details
        // on the bid screen by that price; getUserId is set only after the register call in
        // openOffers.
        val request = RegisterOfferRequest(auth.getUserId()!!, crypto, "RUB", "4081 7810 $price", "SBERBANK", 1.0, price.toDouble())
        // The call runs on Dispatchers.IO and the assertion checks only that the HTTP status was a
        // success.
        assertTrue(runBlocking(Dispatchers.IO) { ApiClient.walletApi.registerOffer(request).execute().isSuccessful })
    }

    /**
     * Prices fall in 1,000,000 up to but not including 9,000,000; for example Math.random() = 0.25
     * gives 1,000,000 + 2,000,000 = 3,000,000.
     */
    private fun uniquePrice() = 1_000_000L + (Math.random() * 8_000_000).toLong()

    /** Whether the offers list holds a row with [text], scrolling to it. */
    private fun shown(text: String): Boolean {
        // The main looper is drained on each poll so that loading work posted to it can finish;
        // this fails after 30 seconds if isLoading stays true.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); !viewModel.isLoading.value }
        compose.waitForIdle()
        // With no scrollable list, for example while it is empty, this returns false instead of
        // throwing.
        if (compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isEmpty()) return false
        // performScrollToNode throws when no row matches, and runCatching turns that into false,
        // which is what lets assertFalse check that a filter hid an offer.
        return runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    /** Registers a new ETH offer at the backend and taps it in the list; returns its price. */
    private fun tapNewOffer(): Long {
        val price = uniquePrice()
        sellOffer("ETH", price)
        // Choosing All first means that no filter picked earlier can hide the new offer.
        compose.onNodeWithText("All").performClick()
        assertTrue(shown("$price RUB"))
        compose.onNodeWithText("$price RUB").performClick()
        return price
    }

    /** Bids 1000 RUB on a new ETH offer from the bid sheet; returns the offer's price. */
    private fun bidOnNewOffer(): Long {
        // commit writes the email synchronously, before the offer is tapped; the contacts test
        // stores none and fills the form by hand.
        auth.appPrefs.edit().putString("userEmail", "me@example.com").commit()
        val price = tapNewOffer()
        val buy = app.getString(R.string.bid_button_buy)
        // The bid sheet is ready once a clickable node labelled with the buy text exists.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(buy) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // The amount field is the editable node whose text includes ETH.
        compose.onNode(hasText("ETH") and hasSetTextAction()).performTextInput("1000")
        compose.onNode(hasText(buy) and hasClickAction()).performClick()
        return price
    }

    @Test
    fun listShowsTheBackendsOffersAndFiltersNarrowIt() {
        openOffers(keyWallet)
        val eth = uniquePrice()
        val usdt = uniquePrice()
        sellOffer("ETH", eth)
        sellOffer("USDT", usdt)
        compose.onNodeWithText("All").performClick()
        assertTrue(shown("$eth RUB"))
        assertTrue(shown("$usdt RUB"))

        // After the ETH filter, the USDT offer registered above must no longer be reachable by
        // scrolling.
        compose.onNodeWithText("ETH").performClick()
        assertTrue(shown("$eth RUB"))
        assertFalse(shown("$usdt RUB"))

        compose.onNodeWithText("USDT").performClick()
        assertTrue(shown("$usdt RUB"))
        assertFalse(shown("$eth RUB"))
    }

    @Test
    fun registeringABidOnAnOfferMakesItMyBidAtTheBackend() {
        openOffers(keyWallet)
        val price = bidOnNewOffer()

        // waitFor returns the first non-null bid, or fails after 10 seconds.
        val bid = waitFor { viewModel.myBid.value }
        // requestBid takes the wallet's address with this signature over messageToSign; it is
        // computed once and reused for the check after cancelling.
        val signature = EthereumSigner().sign(messageToSign(keyWallet), accountKey(keyWallet))
        val atBackend = runBlocking(Dispatchers.IO) {
            ApiClient.walletApi.requestBid(BidsRequest(keyWallet.address, signature)).execute().body()!!.response!!
        }
        // keyWallet is new for each test instance, so the backend holds exactly this one bid for
        // its address.
        assertEquals(listOf(bid.id), atBackend.map { it.id })
        // The bid's price is a BigInteger, so the Long offer price is converted before comparing.
        assertEquals(BigInteger.valueOf(price), bid.price)
        // The bid screen: where to pay, and the paid button while the booking runs.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("4081 7810 $price")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.offer_booking_button_applied)).assertExists()

        // Cancelling gives the bid up at the backend.
        compose.onNodeWithText(app.getString(R.string.offer_booking_button_cancel)).performClick()
        // The bid is gone from the view model first, and only then is the backend asked for what
        // is left.
        compose.waitUntil(30_000) { viewModel.myBid.value == null }
        val left = runBlocking(Dispatchers.IO) {
            ApiClient.walletApi.requestBid(BidsRequest(keyWallet.address, signature)).execute().body()!!.response!!
        }
        assertTrue(left.isEmpty())
    }

    @Test
    fun aConfirmThatFailsShowsTheNoConnectionMessageAndAnAnsweredOneClearsIt() {
        openOffers(keyWallet)
        bidOnNewOffer()
        val paid = app.getString(R.string.offer_booking_button_applied)
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(paid)).fetchSemanticsNodes().isNotEmpty() }
        // backend_url ends with a slash, since paths are appended to it directly.
        val backend = app.getString(R.string.backend_url)
        val client = OkHttpClient()
        // The backend's admin call makes it stop answering for two seconds; the empty POST body is
        // all it needs.
        client.newCall(Request.Builder().url(backend + "admin/down?seconds=2").post("".toRequestBody()).build()).execute().close()
        // The half-second pause gives the backend time to go down before the tap.
        Thread.sleep(500)

        compose.onNodeWithText(paid).performClick()
        // The looper is drained while polling, because the failed confirm sets the errors flag
        // through work posted to the main thread.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); viewModel.errors.value }
        val noInternet = hasText(app.getString(R.string.common_no_internet))
        compose.waitUntil(30_000) { compose.onAllNodes(noInternet).fetchSemanticsNodes().isNotEmpty() }

        // Once the backend answers again, a confirm goes through and the error is cleared.
        waitFor { runCatching { client.newCall(Request.Builder().url(backend + "login").post("{}".toRequestBody()).build()).execute().close() }.getOrNull() }
        // The login POST before this line is only a probe: runCatching yields null while the
        // connection fails and a value once any answer comes, whatever its status. The
        // no-connection text must then disappear on its own before the paid button is tapped
        // again.
        compose.waitUntil(30_000) { compose.onAllNodes(noInternet).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(paid).performClick()
        // A confirm that goes through leaves the bid in state CONFIRMED; this fails after 10
        // seconds otherwise.
        waitFor { viewModel.myBid.value?.takeIf { it.state == State.CONFIRMED } }
        assertFalse(viewModel.errors.value)
    }

    @Test
    fun contactsSheetRefusesAnInvalidEmailAndAcceptsAValidForm() {
        openOffers(keyWallet)
        tapNewOffer()
        val buy = app.getString(R.string.bid_button_buy)
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(buy) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // The three contact fields are found by their hint texts, so these must match the string
        // resources.
        compose.onNode(hasText(app.getString(R.string.contacts_name_hint)) and hasSetTextAction()).performTextInput("Ivan")
        compose.onNode(hasText(app.getString(R.string.contacts_phone_hint)) and hasSetTextAction()).performTextInput("+79001234567")
        compose.onNode(hasText(app.getString(R.string.contacts_email_hint)) and hasSetTextAction()).performTextInput("ivan@")
        compose.waitForIdle()
        // With only "ivan@" as the email, the buy button must stay disabled.
        compose.onNode(hasText(buy) and hasClickAction()).assertIsNotEnabled()

        compose.onNode(hasText("ivan@") and hasSetTextAction()).performTextInput("example.com")
        compose.waitForIdle()
        compose.onNode(hasText(buy) and hasClickAction()).assertIsEnabled()
    }

    @Test
    fun readOnlyWalletGetsTheReadOnlyDialog() {
        // This wallet holds the address in both the key and the address slot, with 0 as its second
        // argument where keyWallet has 1.
        openOffers(Wallet("watched", 0, keyWallet.address, keyWallet.address, 0))
        tapNewOffer()
        // The read-only dialog is expected once the details flag turns true.
        compose.waitUntil(30_000) { viewModel.details.value }
        compose.onNodeWithText(app.getString(R.string.offer_booking_wallet_read_only_title)).assertExists()
    }

    /**
     * Calls value until it returns non-null and keeps that result. Each round advances the main
     * looper by 50 ms of virtual time and sleeps 10 ms of real time so that background calls can
     * finish. After 10 seconds it throws an AssertionError.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        var result: T? = null
        val end = System.currentTimeMillis() + 10_000
        while (value()?.also { result = it } == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return result ?: throw AssertionError("timed out")
    }
}
