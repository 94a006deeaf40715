/*
 * Exercises the sell-order form in a plain activity whose NavHostFragment runs the app's
 * navigation graph started at the sell destination. Before each test, a default wallet with a
 * cached balance of 1.5 ETH is stored and a device is registered at the backend. Tests fill the
 * amount, price and card fields one at a time and let each settle. They then check the field
 * errors and the Register order button, or follow the confirmation dialog to the selling screen.
 * Results are checked against the backend's ETH/RUB offer list, and waitFor and settle drive both
 * virtual and real time so that view-model and network work can finish.
 */
package com.ixnefen.sputnik.offers.sell

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.data.AuthRepository
import app.data.WalletRepository
import app.database.adapters.CoinConstants
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import app.network2.ApiClient
import app.sell.ActionSellToSellingDirections
import com.ixnefen.cryptowallet.network.model.offers.request.OffersListRequest
import com.ixnefen.cryptowallet.network.model.offers.request.RegisterOfferRequest
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.database.WalletDatabase
import dagger.hilt.EntryPoints
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import offers.SellingFragmentArgs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Needs the servers of stubs/start-servers.sh (the backend; the node for the network fee).
@RunWith(RobolectricTestRunner::class)
class SellFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The component is an entry point on the application context, so the repositories and database
     * are the app's own instances.
     */
    private val component = EntryPoints.get(context, ApplicationComponent::class.java)
    private val authRepository = component.authRepositoryProvider.get() as AuthRepository

    /** A private-key wallet holding 1.5 ETH (a fresh cached balance, so no explorer call). */
    @Before
    fun wallet() = runBlocking(Dispatchers.IO) {
        (component.walletDatabase.get() as WalletDatabase).assetDao().insert(CoinConstants.ETHEREUM)
        val eth = CoinConstants.ETHEREUM.address
        // The wallet lists only the ETH asset, and its balance timestamp is now, so the 1.5 ETH
        // balance is read from the cache.
        val wallet = Wallet(
            "Main", 1, "46".repeat(32), "0x9d8a62f656a8d1615c1294fd71e9cfb3e4855a4f", 0, listOf(CoinConstants.ETHEREUM.id),
            balances = mapOf(eth to BigDecimal("1.5")), balanceTimestamps = mapOf(eth to System.currentTimeMillis())
        )
        (component.walletRepositoryProvider.get() as WalletRepository).setDefaultWallet(wallet)
        // getUserId, used by the cancel test, is available only after this registration.
        assertTrue(authRepository.register("sell-test-device"))
    }

    @Test
    fun validOrderIsRegisteredAndOpensTheSellingScreen() {
        val (activity, navController) = openSell()
        // The price is fixed at 250000; the amount 0.5 is within the 1.5 ETH balance, and the card
        // number passes the Luhn check.
        fillIn(activity, "0.5", "250000", "4111111111111111")
        val register = activity.findViewById<View>(R.id.registerOrder)
        // The button is enabled only after validation, which runs asynchronously, accepts all
        // three fields.
        waitFor { register.isEnabled }

        // Register order opens a confirmation dialog, and only its positive button submits the
        // order.
        register.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Reaching sellingFragment shows that the backend accepted the order.
        waitFor { navController.currentDestination?.id == R.id.sellingFragment }
        // The new offer's id is read from the selling destination's arguments and must be in the
        // backend's ETH/RUB list.
        val offerId = SellingFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!).offerId
        assertTrue(offerIds().contains(offerId))
        waitFor { activity.findViewById<TextView>(R.id.sellingOfferId)?.text?.contains(offerId) == true }
    }

    @Test
    fun cardNumberFailingLuhnShowsItsErrorAndRegistersNothing() {
        // This number differs from the valid one only in its last digit, which makes the Luhn
        // check fail.
        assertRefused("0.5", "4111111111111112", R.id.panInputLayout, R.string.sell_order_validation_luhn)
        // The card number is found in paymentInfo only if an offer was registered with it, so its
        // absence shows that nothing was sent.
        assertTrue(offers().none { it.paymentInfo.containsValue("4111111111111112") })
    }

    @Test
    fun amountAboveTheBalanceShowsItsError() {
        // Two exceeds the 1.5 ETH cached balance.
        assertRefused("2", "4111111111111111", R.id.amountInputLayout, R.string.sell_order_validation_insufficient_balance)
    }

    @Test
    fun theWholeBalanceLeavesNoRoomForTheNetworkFeeAndRegistersNothing() {
        // The whole 1.5 ETH leaves nothing for the network fee; the card number differs from the
        // other tests' number, so the backend check cannot match their offers.
        assertRefused("1.5", "4012888888881881", R.id.amountInputLayout, R.string.sell_order_validation_insufficient_for_fee)
        assertTrue(offers().none { it.paymentInfo.containsValue("4012888888881881") })
    }

    @Test
    fun cancellingOnTheSellingScreenCancelsTheOrderAtTheBackend() {
        // The offer is registered on the test thread, so that the selling screen can be opened
        // directly for a known id.
        val offer = ApiClient.walletApi.registerOffer(
            RegisterOfferRequest(authRepository.getUserId()!!, "ETH", "RUB", "5555555555554444", "SBERBANK", 0.1, 200000.0)
        ).execute().body()!!.response!!
        val (activity, navController) = openSell()
        // The generated directions carry amount, price, crypto, account number and offer id, in
        // the order this call gives them.
        navController.navigate(ActionSellToSellingDirections("0.1", "200000", "ETH", offer.accountNumber, offer.id))
        waitFor { navController.currentDestination?.id == R.id.sellingFragment && activity.findViewById<View>(R.id.cancelOffer) != null }

        activity.findViewById<View>(R.id.cancelOffer).performClick()

        // Tapping cancel removes the offer from the backend's list; the test fails if it is still
        // listed after waitFor's limit.
        waitFor { !offerIds().contains(offer.id) }
    }

    /** The sell destination of the app's navigation graph in a plain host. */
    private fun openSell(): Pair<AppCompatActivity, NavController> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // NavHostFragment needs a container with an id, so one is generated.
        val container = FragmentContainerView(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val host = NavHostFragment()
        // commitNow attaches the host at once, so navController can be read on the next line.
        activity.supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        // The app's graph is inflated with its start destination changed to sellFragment, so the
        // sell screen opens without going through the app's other screens.
        navController.graph = navController.navInflater.inflate(R.navigation.nav_graph).apply {
            setStartDestination(R.id.sellFragment)
        }
        // The form is ready once the asset spinner has a selected item.
        waitFor { activity.findViewById<android.widget.Spinner>(R.id.assetsList)?.selectedItem != null }
        return activity to navController
    }

    /** Each field is given time to reach the view model before the next one changes. */
    private fun fillIn(activity: AppCompatActivity, amount: String, price: String, pan: String) {
        // The fields are filled in the order amount, price, card number.
        for ((id, text) in listOf(R.id.amountInput to amount, R.id.priceInput to price, R.id.panInput to pan)) {
            activity.findViewById<EditText>(id).setText(text)
            settle()
        }
    }

    /** Fills in the form with [amount] and [pan]: [error] shows on [layout] and Register order stays disabled. */
    private fun assertRefused(amount: String, pan: String, layout: Int, error: Int) {
        val (activity, _) = openSell()
        fillIn(activity, amount, "250000", pan)
        // Passes once the expected message is shown on the given layout; the price is always
        // 250000.
        waitFor { layoutError(activity, layout) == context.getString(error) }
        assertFalse(activity.findViewById<View>(R.id.registerOrder).isEnabled)
    }

    /**
     * Returns null when the layout shows no error.
     */
    private fun layoutError(activity: AppCompatActivity, id: Int) =
        activity.findViewById<com.google.android.material.textfield.TextInputLayout>(id).error?.toString()

    /**
     * This call is synchronous, and the !! fails the test if the body or its response is missing.
     */
    private fun offers() = ApiClient.walletApi.requestOffers(OffersListRequest("ETH", "RUB")).execute().body()!!.response!!

    private fun offerIds() = offers().map { it.id }

    /**
     * One settle advances the main looper by 10 × 20 ms = 200 ms of virtual time and sleeps at
     * least 100 ms of real time.
     */
    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    /**
     * Polls up to 300 times, with a settle between polls, then asserts the condition once more so
     * that a timeout fails with a message.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            settle()
        }
        assertTrue("condition not met in time", condition())
    }
}
