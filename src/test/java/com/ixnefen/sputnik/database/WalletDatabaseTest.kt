/*
 * Exercises the Room database's DAOs and its upgrade path with only a plain Application as
 * context. Each CRUD test builds a fresh in-memory database, which close() shuts after the test.
 * The migration test writes a version 1 file by hand with raw SQLite, then opens it through Room
 * with the app's migrations. Reading rows back confirms the converted columns.
 */
package com.ixnefen.sputnik.database

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.adapters.Asset
import app.database.adapters.CoinConstants
import app.database.wallet.Wallet
import app.util.HexUtils
import app.wallet.migration.SchemaVersions
import com.google.gson.reflect.TypeToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tickers.TickerV2
import java.math.BigDecimal

// The database needs no more of the app than a context.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Kept so that close() can shut whichever database the test opened.
     */
    private var database: WalletDatabase? = null

    @After
    fun close() {
        database?.close()
    }

    private fun inMemory(): WalletDatabase =
        Room.inMemoryDatabaseBuilder(context, WalletDatabase::class.java).allowMainThreadQueries().build()
            .also { database = it }

    @Test
    fun seedAssetsAreStoredReadUpdatedAndDeleted() {
        val assetDao = inMemory().assetDao()
        val seed: List<Asset> = context.assets.open("assets.json").reader().use {
            // The anonymous TypeToken keeps the List<Asset> element type that Gson needs for
            // parsing.
            HexUtils.gson.fromJson(it, object : TypeToken<List<Asset>>() {}.type)
        }
        seed.forEach { assetDao.insert(it) }

        val usdt = assetDao.getAssetBySymbol("USDT")!!
        assertEquals(6, usdt.decimals)
        assertEquals(usdt, assetDao.getAssetByAddress(usdt.address))
        assertEquals(usdt, assetDao.getAssetById(usdt.id))
        // The ETHEREUM constant's id has to match the seeded row's id.
        assertEquals(CoinConstants.ETHEREUM.address, assetDao.getAssetById(CoinConstants.ETHEREUM.id)!!.address)
        // The seed holds exactly ETH and USDT, and getAll returns them in that order.
        assertEquals(listOf("ETH", "USDT"), assetDao.getAll().map { it.symbol })

        // The id is set again after copy, because Room's update finds the row by primary key.
        assetDao.update(usdt.copy(name = "Tether USD", totalSupply = BigDecimal("12.5")).apply { id = usdt.id })
        assertEquals(BigDecimal("12.5"), assetDao.getAssetBySymbol("USDT")!!.totalSupply)
        assetDao.delete(usdt)
        assertNull(assetDao.getAssetBySymbol("USDT"))
    }

    @Test
    fun walletsAreStoredReadUpdatedAndDeleted() {
        val walletDao = inMemory().walletDao()
        // The fourth argument is the value that getWalletByAddress("0xab58") later finds.
        val wallet = Wallet("1", 0, "0xab5801a7d398351b8be11c439e05c5b3259aec9b", "0xab58", 0)
        wallet.setAssetId(listOf(1L, 2L))
        // insert returns the new row id, which the later lookups and updates depend on.
        wallet.id = walletDao.insert(wallet)

        assertEquals(wallet, walletDao.getWalletById(wallet.id))
        val updated = wallet.copy(
            balances = mapOf("0x0" to BigDecimal("1.5")),
            balanceTimestamps = mapOf("0x0" to 42L)
        ).apply { id = wallet.id }
        walletDao.update(updated)
        val read = walletDao.getWalletByAddress("0xab58")!!
        assertEquals(listOf(1L, 2L), read.assetIds)
        assertEquals(BigDecimal("1.5"), read.balances["0x0"])
        assertEquals(42L, read.balanceTimestamps["0x0"])

        walletDao.delete(read)
        assertEquals(emptyList<Wallet>(), walletDao.getAll())
    }

    @Test
    fun tickersAreStoredReadUpdatedAndDeleted() {
        val tickerDao = inMemory().tickerDao()
        val ticker = TickerV2("0x0", "ETH", 0.0, 1L, "USD", HashMap())
        tickerDao.insertTicker(ticker)
        // A lookup for the same symbol in another currency finds nothing, so both keys must match.
        assertNull(tickerDao.get("ETH", "EUR"))

        ticker.price = 3000.5
        tickerDao.updateTicker(ticker)
        // A zero delta demands the exact stored double.
        assertEquals(3000.5, tickerDao.get("ETH", "USD")!!.price, 0.0)

        tickerDao.deleteTicker(ticker)
        assertNull(tickerDao.get("ETH", "USD"))
    }

    @Test
    fun versionOneDatabaseMigratesToNine() {
        // The same name that the Room builder opens below.
        val file = context.getDatabasePath("walletDB")
        file.parentFile!!.mkdirs()
        // Builds the version 1 schema and one row per table with raw SQL, so Room has not touched
        // the file yet.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE Wallet (alias TEXT, type INTEGER NOT NULL, input TEXT NOT NULL, address TEXT NOT NULL, foundAssets TEXT NOT NULL, lastBalances TEXT NOT NULL, updateTimestamp TEXT NOT NULL, isNewlyCreated INTEGER NOT NULL, isSearchFinished INTEGER NOT NULL, progress INTEGER NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL("CREATE TABLE Ticker (symbol TEXT NOT NULL, lastPrice REAL NOT NULL, timestamp INTEGER NOT NULL, PRIMARY KEY(symbol))")
            db.execSQL("CREATE TABLE `Asset` (`address` TEXT NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `type` TEXT, `staticGasAmount` TEXT, `deploymentBlockNumber` TEXT, `transfersStartedTimestamp` INTEGER, `transfersFinishedTimestamp` INTEGER, `digitalAssetsListPriority` TEXT, `description` TEXT, `coinMarketCapId` INTEGER, `urls` TEXT, `urlTypes` TEXT, `circulatingSupply` TEXT, `totalSupply` TEXT, `maxSupply` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            // The wallet row has id 5, alias 'old', found assets [1] and a last balance of 0.5 for
            // "0x0".
            db.execSQL("INSERT INTO Wallet VALUES ('old', 2, 'seed words', '0xab58', '[1]', '{\"0x0\":0.5}', '{\"0x0\":7}', 0, 1, 100, 5)")
            db.execSQL("INSERT INTO Asset (address, symbol, name, decimals, id) VALUES ('0x0', 'ETH', 'Ethereum', 18, 1)")
            db.execSQL("INSERT INTO Ticker VALUES ('ETH', 1.0, 1)")
            // Setting user_version to 1 makes Room run every migration from 1 up to its current
            // version when it opens the file.
            db.version = 1
        }

        // The migrations as the app's database provider adds them; 7 to 9 are WalletDatabase's own.
        val migrated = Room.databaseBuilder(context, WalletDatabase::class.java, "walletDB")
            .addMigrations(SchemaVersions.VERSION_1).addMigrations(SchemaVersions.VERSION_2)
            .addMigrations(SchemaVersions.VERSION_3).addMigrations(SchemaVersions.VERSION_4)
            .addMigrations(SchemaVersions.VERSION_5).addMigrations(SchemaVersions.VERSION_6)
            .allowMainThreadQueries().build().also { database = it }

        // Opening runs every step and the open delegate's schema validation.
        val wallet = migrated.walletDao().getWalletById(5)!!
        // The migrated alias reads "1", not the stored 'old'.
        assertEquals("1", wallet.alias)
        assertEquals(listOf(1L), wallet.assetIds)
        // lastBalances keeps its old JSON values, while the new balances map starts empty.
        assertEquals(0.5, wallet.lastBalances["0x0"]!!, 0.0)
        assertEquals(emptyMap<String, BigDecimal>(), wallet.balances)
        assertEquals(0, wallet.walletIndex)
        assertEquals("ETH", migrated.assetDao().getAssetById(1)!!.symbol)
        // The migrated Ticker table must accept a row keyed by symbol and currency.
        migrated.tickerDao().insertTicker(TickerV2("0x0", "ETH", 1.0, 1L, "USD", HashMap()))
        assertEquals(1.0, migrated.tickerDao().get("ETH", "USD")!!.price, 0.0)
    }
}
