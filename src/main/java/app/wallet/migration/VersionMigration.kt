/*
 * Applies one schema or data change to the app's Room database, picked by the step value given at
 * construction rather than by the version pair handed to Migration. Each branch of the when yields
 * an SQL statement that the final line runs. A branch that does its own database work first yields
 * either its last statement for that line or an empty string, so the final call is skipped.
 */
package app.wallet.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class VersionMigration(
    startVersion: Int, endVersion: Int, private val step: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Any step outside 0 to 4, negative ones included, falls to the else branch and adds
        // lastPreciseBalances.
        val sql = when (step) {
            0 -> { "ALTER TABLE Wallet ADD COLUMN isEncrypted INTEGER NOT NULL DEFAULT 0" }
            1 -> {
                // Gives every wallet a numbered alias, counting from 1 in cursor order
                val cursor = database.query("SELECT * FROM Wallet")
                // On an empty Wallet table moveToFirst fails and isAfterLast is already true, so
                // the loop never runs and no row changes.
                cursor.moveToFirst()
                var i = 1
                while (!cursor.isAfterLast) {
                    // Post-increment gives the first row "1" and leaves i at 2, so three rows get
                    // "1", "2" and "3".
                    val alias = "${i++}"
                    val type = cursor.getInt(cursor.getColumnIndex("type"))
                    val input = cursor.getString(cursor.getColumnIndex("input"))
                    val address = cursor.getString(cursor.getColumnIndex("address"))
                    val foundAssets = cursor.getString(cursor.getColumnIndex("foundAssets"))
                    val lastBalances = cursor.getString(cursor.getColumnIndex("lastBalances"))
                    val updateTimestamp = cursor.getString(cursor.getColumnIndex("updateTimestamp"))
                    val isNewlyCreated = cursor.getInt(cursor.getColumnIndex("isNewlyCreated"))
                    val isSearchFinished = cursor.getInt(cursor.getColumnIndex("isSearchFinished"))
                    val isEncrypted = cursor.getInt(cursor.getColumnIndex("isEncrypted"))
                    val progress = cursor.getInt(cursor.getColumnIndex("progress"))
                    val id = cursor.getLong(cursor.getColumnIndex("id"))
                    val content = ContentValues()
                    content.put("alias", alias)
                    content.put("type", type)
                    content.put("input", input)
                    content.put("address", address)
                    content.put("foundAssets", foundAssets)
                    content.put("lastBalances", lastBalances)
                    content.put("updateTimestamp", updateTimestamp)
                    content.put("isNewlyCreated", isNewlyCreated)
                    content.put("isSearchFinished", isSearchFinished)
                    content.put("isEncrypted", isEncrypted)
                    content.put("progress", progress)
                    content.put("id", id)
                    // The where clause uses the row's own id, so each call touches one row, and
                    // every other column is written back with the value just read.
                    database.update("Wallet", 5, content, "id=$id", null)
                    cursor.moveToNext()
                }
                cursor.close()
                ""
            }
            2 -> {
                // The currency column is added here at once; the historical statement below goes
                // through the final execSQL.
                database.execSQL("ALTER TABLE Ticker ADD COLUMN currency TEXT NOT NULL DEFAULT \"USD\"")
                "ALTER TABLE Ticker ADD COLUMN historical TEXT NOT NULL DEFAULT \"[]\""
            }
            3 -> "ALTER TABLE Wallet ADD COLUMN walletIndex INTEGER NOT NULL DEFAULT 0"
            // SQLite refuses a unique index when existing Asset rows already share an address and
            // symbol pair, and the exception propagates out of migrate.
            4 -> "CREATE UNIQUE INDEX index_Asset_address_symbol ON Asset(address, symbol)"
            else -> "ALTER TABLE Wallet ADD COLUMN lastPreciseBalances TEXT NOT NULL DEFAULT \"[]\""
        }
        if (sql.isNotEmpty()) database.execSQL(sql)
    }
}
