/*
 * Tests TickerRepositoryImpl over an in-memory Room database against the running price server.
 * setPrices posts JSON to the server's admin call before the repository reads prices through it.
 * The tests check that a fiat price is cached after the first call, and that history points come
 * back as a month of daily closes.
 */
package com.ixnefen.sputnik.repositories

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.database.WalletDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Needs the servers of stubs/start-servers.sh; prices are set through the price server's admin call.
@RunWith(RobolectricTestRunner::class)
class TickerRepositoryImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The database lives only for one test and is closed in close(); main-thread queries are
     * allowed because the repository is called on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, WalletDatabase::class.java).allowMainThreadQueries().build()
    private val repository = TickerRepositoryImpl(database.tickerDao())

    @After
    fun close() = database.close()

    private fun setPrices(json: String) {
        val url = context.getString(R.string.price_api_url) + "admin/prices"
        // The admin call's response is closed unread, since only its effect on later prices
        // matters.
        OkHttpClient().newCall(Request.Builder().url(url).post(json.toRequestBody()).build()).execute().close()
    }

    @Test
    fun priceIsServedFromTheCacheOnTheSecondCall() {
        setPrices("""{"UNI": {"USD": 7.5}}""")
        assertEquals(7.5, repository.getFiatPrice("0x1f98", "UNI", "USD")!!, 0.0)

        setPrices("""{"UNI": {"USD": 8.0}}""")
        // The server now gives 8.0, but the second call still returns 7.5, which shows the price
        // came from the cache.
        assertEquals(7.5, repository.getFiatPrice("0x1f98", "UNI", "USD")!!, 0.0)
    }

    @Test
    fun monthOfHistoryHoldsTheDailyCloses() = runBlocking {
        // points two days ago, a day ago and now (times of 0 or less count back from now)
        setPrices("""{"LINK": {"EUR": [[-172800, 10.0], [-86400, 11.0], [0, 12.0]]}}""")
        // The current price is fetched before the history; its value is not checked.
        repository.getFiatPrice("0x5149", "LINK", "EUR")

        // The closes come oldest first: two days ago, one day ago, then now.
        assertEquals(listOf(10.0, 11.0, 12.0), repository.getHistoricalAssetPriceForLastMonth("0x5149", "LINK", "EUR"))
    }
}
