/*
 * Performs two hand-written Room schema steps, picked by the int given to the constructor. Variant
 * 0 goes from version 7 to 8 by replacing the Ticker table with TickerV2, and variant 1 goes from
 * 8 to 9 by rebuilding Wallet. The constructor derives the version pair and the post-migrate spec
 * from the variant. migrate branches on the same field, runs that step's SQL in order, then calls
 * the stored spec.
 */
package app.wallet.migration;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class WalletMigration extends Migration {
    public final int variant;
    public final AutoMigrationSpec spec;

    public WalletMigration(int i) {
        // Variant 1 gives versions 8 to 9, and every other value gives 7 to 8, so variant 0 gets 7
        // to 8.
        super(i == 1 ? 8 : 7, i == 1 ? 9 : 8);
        this.variant = i;
        this.spec = i == 1 ? new PostMigrateSpecWallet() : new PostMigrateSpec();
    }

    @Override
    public final void migrate(SQLiteConnection sQLiteConnection) {
        switch (this.variant) {
            case 0:
                // Ticker rows are dropped, not copied, so TickerV2 starts empty after this step.
                SQLite.execSQL(sQLiteConnection, "DROP TABLE `Ticker`");
                // TickerV2 replaces Ticker in version 8; no earlier step creates it.
                SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `TickerV2` (`address` TEXT NOT NULL, `symbol` TEXT NOT NULL, `lastPrice` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `currency` TEXT NOT NULL, `historical` TEXT NOT NULL, PRIMARY KEY(`address`, `symbol`, `currency`))");
                // The cast holds for variant 0 because the constructor stores a PostMigrateSpec
                // for every variant other than 1.
                PostMigrateSpec postMigrateSpec = (PostMigrateSpec) this.spec;
                postMigrateSpec.getClass();
                postMigrateSpec.onPostMigrate(sQLiteConnection);
                return;
            default:
                // SQLite can't redefine existing columns in place, so Wallet is rebuilt: create
                // the new table, copy every row by column name, drop the old table, then rename.
                // The columns must match the Wallet layout that WalletOpenDelegate creates and
                // validates.
                SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `_new_Wallet` (`alias` TEXT NOT NULL, `type` INTEGER NOT NULL, `input` TEXT NOT NULL, `address` TEXT NOT NULL, `foundAssets` TEXT NOT NULL, `lastBalances` TEXT NOT NULL, `lastPreciseBalances` TEXT NOT NULL, `updateTimestamp` TEXT NOT NULL, `walletIndex` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Copying id explicitly keeps each wallet's row id across the rebuild.
                SQLite.execSQL(sQLiteConnection, "INSERT INTO `_new_Wallet` (`alias`,`type`,`input`,`address`,`foundAssets`,`lastBalances`,`lastPreciseBalances`,`updateTimestamp`,`walletIndex`,`id`) SELECT `alias`,`type`,`input`,`address`,`foundAssets`,`lastBalances`,`lastPreciseBalances`,`updateTimestamp`,`walletIndex`,`id` FROM `Wallet`");
                SQLite.execSQL(sQLiteConnection, "DROP TABLE `Wallet`");
                // The rename has to come after the drop, because the name Wallet must be free.
                SQLite.execSQL(sQLiteConnection, "ALTER TABLE `_new_Wallet` RENAME TO `Wallet`");
                PostMigrateSpecWallet postMigrateSpecWallet = (PostMigrateSpecWallet) this.spec;
                postMigrateSpecWallet.getClass();
                postMigrateSpecWallet.onPostMigrate(sQLiteConnection);
                return;
        }
    }
}
