/*
 * Drives TransfersFragment, the ETH asset screen, under Robolectric against a local JSON-RPC node
 * and a price server, both reached over HTTP at URLs from string resources. Before each test it
 * posts a 30-day ETH price series to the price server and inserts the ETH asset, and after each
 * test it posts back a single flat price. openEth stores the wallet as the default and then
 * attaches a new fragment to a bare activity. rows and waitFor run the main looper until the
 * fragment's background loads reach the views. One test sends 0.25 ETH between two node accounts
 * and reads each side's row, and the other checks the chart entries and the text shown for a
 * selected point.
 */
package com.ixnefen.sputnik.transfers

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.data.WalletRepository
import app.database.adapters.CoinConstants
import app.database.adapters.WalletDatabaseAdapters
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import app.offers.WalletFormatter
import com.google.gson.JsonParser
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.simplecryptowallet.R
import dagger.hilt.internal.GeneratedComponentManager
import dates.getLastMonthTime
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Needs the servers of stubs/start-servers.sh: ganache's accounts 6 and 7 (no other test uses them) and the price server.
@RunWith(RobolectricTestRunner::class)
class TransfersFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The application context must be Hilt's generated component manager, or this cast throws as
     * soon as the test instance is created.
     */
    private val component = (context as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent
    private val repository = component.walletRepositoryProvider.get() as WalletRepository
    /**
     * Seconds in a day: the posted price times are in seconds, which is why the chart test
     * multiplies by 1000 to build a Date.
     */
    private val day = 86_400L
    private val today = getLastMonthTime(0)
    /**
     * Falling closes, oldest first: closes[0] = 3000 + 29·7 = 3203 and closes[29] = 3000, a drop
     * of 7 a day.
     */
    private val closes = (29 downTo 0).map { 3000.0 + it * 7 }

    @Before
    fun pricesAndAssets() {
        // Pairs closes[k] with the time 29 − k days before today plus 60 s; for it = 29 that gives
        // [today − 2505600 + 60, 3203.0], and for it = 0 it gives [today + 60, 3000.0].
        val month = (29 downTo 0).joinToString(",") { "[${today - it * day + 60}, ${closes[29 - it]}]" }
        setPrices("""{"ETH": {"USD": [$month]}}""")
        // Blocks on the IO dispatcher until the insert ends, so the asset exists before a test
        // opens the screen.
        runBlocking(Dispatchers.IO) { (component.assetDao.get() as WalletDatabaseAdapters).insert(CoinConstants.ETHEREUM) }
    }

    @After
    fun restorePrices() {
        // Puts back a single current price, so whatever reads the price server after this test
        // finds no month series.
        setPrices("""{"ETH": {"USD": 3000.0}}""")
    }

    /**
     * A blocking POST: use closes the response, the status code is not checked, and a reply
     * without a body throws on !!.
     */
    private fun post(url: String, json: String) =
        OkHttpClient().newCall(Request.Builder().url(url).post(json.toRequestBody()).build()).execute().use { it.body!!.string() }

    private fun setPrices(json: String) = post(context.getString(R.string.price_api_url) + "admin/prices", json)

    /**
     * Returns the JSON-RPC result member, or null when the reply has none, as an error reply does.
     */
    private fun node(method: String, params: String) = JsonParser.parseString(
        post(context.getString(R.string.node_url), """{"jsonrpc":"2.0","id":1,"method":"$method","params":$params}""")
    ).asJsonObject.get("result")

    /**
     * Polls for up to 20 s. Each round runs the tasks queued on Robolectric's paused main looper
     * and then sleeps 20 ms so background threads can post more; a timeout throws
     * IllegalStateException.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The asset detail screen of ETH for the wallet at address, as the wallet screen opens it. */
    private fun openEth(address: String): TransfersFragment {
        // The default wallet is set before the fragment exists, so its loads read this address;
        // the next call replaces it.
        runBlocking(Dispatchers.IO) { repository.setDefaultWallet(Wallet("Main", 0, address, address, 0)) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The walletId argument carries the ETH asset's id.
        val fragment = TransfersFragment().apply { arguments = bundleOf("walletId" to CoinConstants.ETHEREUM.id) }
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun rows(fragment: TransfersFragment): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.transfersList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Robolectric lays out nothing by itself, so RecyclerView creates no row views until it is
        // measured and laid out here; only rows that fit in 1920 px are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Robolectric's shadow records the resource id the drawable was created from, which the
     * asserts compare with R.drawable ids.
     */
    private fun icon(view: View) = shadowOf(view.findViewById<ImageView>(R.id.icon).drawable).createdFromResId

    @Test
    fun ethTransferIsOutgoingForTheSenderAndIncomingForTheReceiver() {
        val accounts = node("eth_accounts", "[]").asJsonArray.map { it.asString }
        val (sender, receiver) = accounts[6] to accounts[7]
        // 0.25 ETH
        node("eth_sendTransaction", """[{"from":"$sender","to":"$receiver","value":"0x3782dace9d90000"}]""")
        // Formatted by the app's own formatter so that the row search matches the screen's text;
        // first throws NoSuchElementException when no row has it.
        val amount = WalletFormatter.formatCryptoValue(0.25, CoinConstants.ETHEREUM)

        val sent = rows(openEth(sender)).first { text(it, R.id.amount) == amount }
        // The cryptoName field holds the other party's address; both sides are lower-cased so a
        // mixed-case form of the same address still matches.
        assertEquals(receiver.lowercase(), text(sent, R.id.cryptoName).lowercase())
        assertEquals(R.drawable.ic_outgoing_transfer, icon(sent))

        val received = rows(openEth(receiver)).first { text(it, R.id.amount) == amount }
        assertEquals(sender.lowercase(), text(received, R.id.cryptoName).lowercase())
        assertEquals(R.drawable.ic_incoming_transfer, icon(received))
    }

    @Test
    fun chartHoldsTheMonthAndShowsTheChosenPoint() {
        val fragment = openEth(node("eth_accounts", "[]").asJsonArray[6].asString)
        val chart = fragment.binding!!.priceChangeChart
        waitFor { chart.data != null }

        // the month's closes, then the current price
        val entries = chart.data.getDataSetByIndex(0).values
        // All 31 values are whole numbers below 3204, so widening the Float y to Double keeps them
        // exact and list equality holds; the last entry is expected to be 3000.0 once more.
        assertEquals(closes + closes.last(), entries.map { it.y.toDouble() })

        // Selects the entry whose x is 5, the sixth: closes[5] = 3000 + 24·7 = 3168, posted at
        // today − 24 days + 60 s. The expected date is built from getLastMonthTime(24).
        chart.highlightValue(5f, 0)
        val shown = fragment.getString(
            R.string.transfers_chosen_point,
            WalletFormatter.formatFiatWithSymbol(closes[5], Fiat.USD),
            WalletFormatter.formatDate(Date(getLastMonthTime(24) * 1000))
        )
        // The description changes through the chart's selection listener, so the test polls it
        // rather than reading it once.
        waitFor { fragment.binding!!.cryptoDescription.text.toString() == shown }
    }
}
