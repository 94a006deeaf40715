/*
 * Checks that getCachedBalance reads an account's balance from the stub servers and writes it into
 * the stored wallet. It uses an in-memory Room database that is built for each test instance and
 * closed after each test.
 */
package app.data

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.adapters.CoinConstants
import app.database.wallet.Wallet
import com.ixnefen.sputnik.database.WalletDatabase
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Needs the servers of stubs/start-servers.sh.
@RunWith(RobolectricTestRunner::class)
class WalletRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = Room.inMemoryDatabaseBuilder(context, WalletDatabase::class.java).allowMainThreadQueries().build()
    private val repository =
        WalletRepository(database.walletDao(), database.assetDao(), PreferenceManager.getDefaultSharedPreferences(context))

    @After
    fun close() = database.close()

    @Test
    fun fundedAccountBalanceIsFetchedAndCachedInTheWallet() = runBlocking {
        // ganache's deterministic account 8 starts with 1000 ETH; no test spends from it
        val address = "0xaca94ef8bd5ffee41947b4585a84bda5a3d3da6e"
        // Seeds the asset and the wallet that the fetched balance is cached into.
        database.assetDao().insert(CoinConstants.ETHEREUM)
        database.walletDao().insert(Wallet("Main", 0, address, address, 0))

        val balance = repository.getCachedBalance(address, CoinConstants.ETHEREUM.address, 18)

        // compareTo ignores scale, so 1000 equals 1000.000000000000000000, whereas assertEquals on
        // two BigDecimals would also compare their scale.
        assertEquals(0, BigDecimal(1000).compareTo(balance))
        // balances is keyed by asset address, and the cached value must equal the one returned.
        assertEquals(balance, database.walletDao().getWalletByAddress(address).balances[CoinConstants.ETHEREUM.address])
    }
}
