/*
 * Reads and writes TickerV2 rows through the generated database. Insert, update and delete each
 * pass the entity and a connection to an adapter inside performBlocking, on a writable connection
 * within a transaction. get runs a hand-written SELECT on a read-only connection outside a
 * transaction and maps the first row back to a TickerV2.
 */
package tickers

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.database.adapters.MultiEntityInsertAdapter
import app.database.adapters.MultiEntityUpdateDeleteAdapter
import app.support.CompatHelper
import com.ixnefen.sputnik.database.WalletDatabase_Impl

/** The ticker DAO: TickerV2 insert (variant 1), delete (variant 2) and update (variant 3) adapters. */
class TickerDao(@JvmField val database: WalletDatabase_Impl) {
    /**
     * Built once per DAO, so every write reuses the same three adapter instances.
     */
    private val insertAdapter = MultiEntityInsertAdapter(this, 1)
    private val deleteAdapter = MultiEntityUpdateDeleteAdapter(this, 2)
    /**
     * Update and delete share one adapter class and differ only in the variant number: 3 here, 2
     * above.
     */
    private val updateAdapter = MultiEntityUpdateDeleteAdapter(this, 3)

    fun insertTicker(ticker: TickerV2) {
        // The flags false, true request a writable connection in a transaction, so a throwing
        // write is rolled back and rethrown.
        performBlocking(database, false, true) { insertAdapter.insert(it, ticker) }
    }

    fun updateTicker(ticker: TickerV2) {
        performBlocking(database, false, true) { updateAdapter.handle(it, ticker) }
    }

    fun deleteTicker(ticker: TickerV2) {
        performBlocking(database, false, true) { deleteAdapter.handle(it, ticker) }
    }

    /** Loads the TickerV2 row for the symbol and currency, or null when there is none. */
    fun get(symbol: String?, currency: String?): TickerV2? = performBlocking(database, true, false) { connection: SQLiteConnection ->
        // Columns are looked up by name below, so the query does not depend on the table's
        // column order.
        val statement = connection.prepare("SELECT * FROM TickerV2 WHERE symbol = ? AND currency = ?")
        // The try opens only after prepare succeeds, so the finally block always closes a
        // statement that exists.
        try {
            // SQLite parameter indices start at 1. A null symbol binds NULL, and "symbol =
            // NULL" never matches in SQL, so no row comes back.
            if (symbol == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, symbol)
            }
            // The same holds for currency: a null value makes this body return null.
            if (currency == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, currency)
            }
            // Each lookup throws if the column is absent from the result, before any row is
            // stepped.
            val addressIndex = getColumnIndexOrThrow(statement, "address")
            val symbolIndex = getColumnIndexOrThrow(statement, "symbol")
            val lastPriceIndex = getColumnIndexOrThrow(statement, "lastPrice")
            val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
            val currencyIndex = getColumnIndexOrThrow(statement, "currency")
            val historicalIndex = getColumnIndexOrThrow(statement, "historical")
            // Only the first matching row is read; any further rows are ignored.
            if (statement.step()) {
                // The primary key also includes address, so rows for several addresses can share
                // this symbol and currency; with no ORDER BY, SQLite decides which row steps
                // first.
                val address = statement.getText(addressIndex)
                val rowSymbol = statement.getText(symbolIndex)
                // lastPrice and timestamp are read as double and long, matching the types of
                // TickerV2's price and time.
                val lastPrice = statement.getDouble(lastPriceIndex)
                val timestamp = statement.getLong(timestampIndex)
                val rowCurrency = statement.getText(currencyIndex)
                // historical is the only column checked for NULL; a NULL there reaches the parser
                // as null.
                val historicalJson =
                        if (statement.isNull(historicalIndex)) null else statement.getText(historicalIndex)
                // Missing history falls back to an empty map.
                val historical = CompatHelper.parseHistoricalMap(historicalJson)
                // Arguments follow the constructor order, with the symbol and currency columns
                // mapped to from and to.
                TickerV2(address, rowSymbol, lastPrice, timestamp, rowCurrency, historical)
            } else {
                null
            }
        } finally {
            // Runs on every path, including a throwing lookup or parse, so the statement is
            // closed before the exception leaves.
            statement.close()
        }
    }
}
