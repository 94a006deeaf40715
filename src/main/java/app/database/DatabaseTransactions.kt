/*
 * Helpers over a SupportSQLiteDatabase. The two begin methods forward to the database, while
 * execSql and isTransactionActive ignore it.
 */
package app.database

import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseTransactions {
    /**
     * database!! throws NullPointerException on null, and then no transaction is started.
     */
    fun beginTransaction(database: SupportSQLiteDatabase?) = database!!.beginTransaction()

    fun beginTransactionWithListener(
        database: SupportSQLiteDatabase?,
        transactionListener: SQLiteTransactionListener,
    ) = database!!.beginTransactionWithListener(transactionListener)

    // Not supported; always throws.
    fun execSql(database: SupportSQLiteDatabase?, sql: String, args: Array<Any?>?): Unit =
        throw UnsupportedOperationException()

    /**
     * Returns false for any database, whether or not a transaction was begun through this object.
     */
    fun isTransactionActive(database: SupportSQLiteDatabase?): Boolean = false
}
