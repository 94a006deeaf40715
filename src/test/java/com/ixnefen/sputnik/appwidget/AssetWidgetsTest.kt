/*
 * Places the asset widgets the way a launcher would and checks what they show, using prices loaded
 * into a stub price server through its admin call. Before each test, a month of daily ETH closes
 * and three points for today are posted, and the ETH asset is inserted into the app's database.
 * placeWithEth binds a widget id, opens its configuration activity, picks the ETH row and waits
 * until the widget's price is rendered. The deletion test writes the widget's preference itself
 * and checks that the delete broadcast removes it. After each test, a flat price is restored.
 */
package com.ixnefen.sputnik.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.database.adapters.CoinConstants
import app.database.adapters.WalletDatabaseAdapters
import app.di.ApplicationComponent
import app.offers.WalletFormatter
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.simplecryptowallet.R
import dagger.hilt.internal.GeneratedComponentManager
import dates.getLastMonthTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Needs the servers of stubs/start-servers.sh; ETH's USD prices are set through the price server's admin call.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssetWidgetsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The Hilt application component gives the tests the same DAO and preference instances the app
     * uses.
     */
    private val component = (context as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * The preferences that map a widget key such as "id13" to an asset id.
     */
    private val widgetPrefs = component.widgetPrefs.get() as SharedPreferences
    /**
     * A day in seconds, so every price timestamp built from it is in seconds.
     */
    private val day = 86_400L
    /**
     * The base timestamp that all price points are laid out around.
     */
    private val today = getLastMonthTime(0)

    @Before
    fun pricesAndAssets() {
        // a month of rising closes, then today's points: low 2200, high 2600, now 2500 (a day opens at the close before it)
        val month = (29 downTo 1).joinToString(",") { "[${today - it * day + 3600}, ${2000 + (29 - it) * 10}]" }
        // Today's three points, one second apart, give low 2200, high 2600 and last 2500.
        setPrices("""{"ETH": {"USD": [$month, [${today + 1}, 2200], [${today + 2}, 2600], [${today + 3}, 2500]]}}""")
        // The asset has to exist before the configuration list can offer ETH.
        runBlocking(Dispatchers.IO) { (component.assetDao.get() as WalletDatabaseAdapters).insert(CoinConstants.ETHEREUM) }
    }

    @After
    fun restorePrices() = setPrices("""{"ETH": {"USD": 3000.0}}""")

    private fun setPrices(json: String) {
        val url = context.getString(R.string.price_api_url) + "admin/prices"
        // The call is synchronous, and closing the response frees the connection.
        OkHttpClient().newCall(Request.Builder().url(url).post(json.toRequestBody()).build()).execute().close()
    }

    /**
     * Polls the condition for up to 20 s, running main-looper work between tries; once time runs
     * out, check throws IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Places a widget as the launcher does, then chooses ETH on its configuration screen. */
    private fun placeWithEth(provider: Class<*>, configuration: Class<out BaseConfigurationActivity>, widgetId: Int): View {
        val info = AppWidgetProviderInfo().apply { this.provider = ComponentName(context, provider) }
        // The provider has to be installed before a widget id can be bound to it.
        widgets.addInstalledProvider(info)
        widgets.bindAppWidgetId(widgetId, info.provider)
        val intent = Intent(context, configuration).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The configuration activity reads the widget id from the extra, as it would when a
        // launcher opens it.
        val activity = Robolectric.buildActivity(configuration, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.assetsList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates its rows only during layout, so without this measure and layout
        // at 1080x1920 childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.assetName).text == "ETH" }
        row.performClick()
        // Choosing a row must finish the configuration screen.
        assertTrue(activity.isFinishing)
        // The widget's views are updated in the background, so the test waits until the price text
        // is filled in.
        waitFor { widgets.getViewFor(widgetId)?.findViewById<TextView>(R.id.price)?.text?.isNotEmpty() == true }
        return widgets.getViewFor(widgetId)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun largeWidgetShowsPriceDayRangeChangeAndMonthChart() {
        val view = placeWithEth(AssetAppLargeWidgetProvider::class.java, AssetLargeConfigurationActivity::class.java, 11)

        assertEquals(WalletFormatter.formatFiatWithSymbol(2500.0, Fiat.USD), text(view, R.id.price))
        assertEquals(WalletFormatter.formatFiatWithSymbol(2200.0, Fiat.USD), text(view, R.id.min))
        assertEquals(WalletFormatter.formatFiatWithSymbol(2600.0, Fiat.USD), text(view, R.id.max))
        // yesterday closed at 2280
        assertEquals(WalletFormatter.formatPlainFiat((2500.0 - 2280.0) / 2280.0 * 100) + "%", text(view, R.id.percent))

        // the month rises, so the line is drawn in the rising colour, higher on the right than on the left
        val chart = (view.findViewById<ImageView>(R.id.chart).drawable as BitmapDrawable).bitmap
        // A pixel counts as the rising colour when green is more than 50 above red and more than
        // 30 above blue.
        fun rising(pixel: Int) = Color.green(pixel) - Color.red(pixel) > 50 && Color.green(pixel) - Color.blue(pixel) > 30
        // Scans the column from the top down for the first line pixel; first throws if the column
        // has none.
        fun lineY(x: Int) = (0 until chart.height).first { rising(chart.getPixel(x, it)) }
        // A smaller y is higher on the image, so the right side, 40 px in from the edge, must be
        // above the left side.
        assertTrue(lineY(chart.width - 40) < lineY(40))
    }

    @Test
    fun smallWidgetShowsPrice() {
        val view = placeWithEth(AssetAppSmallWidgetProvider::class.java, AssetSmallConfigurationActivity::class.java, 12)

        assertEquals(WalletFormatter.formatFiatWithSymbol(2500.0, Fiat.USD), text(view, R.id.price))
    }

    @Test
    fun deletedWidgetLosesItsAsset() {
        // Stores the widget-to-asset link as the configuration step would, so the test needs no
        // placement.
        widgetPrefs.edit().putLong("id13", CoinConstants.ETHEREUM.id).commit()

        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(ComponentName(context, AssetAppSmallWidgetProvider::class.java))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 13)
        )
        // Runs the broadcast's delivery on the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(widgetPrefs.contains("id13"))
    }
}
