/*
 * Works the same way as PostMigrateSpec: each onPostMigrate overload only calls the
 * AutoMigrationSpec default. WalletMigration casts to this type and runs it after rebuilding the
 * Wallet table in its version 8-to-9 step.
 */
package app.wallet.migration;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PostMigrateSpecWallet implements AutoMigrationSpec {
    @Override
    public final void onPostMigrate(SQLiteConnection sQLiteConnection) {
        AutoMigrationSpec.super.onPostMigrate(sQLiteConnection);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        AutoMigrationSpec.super.onPostMigrate(supportSQLiteDatabase);
    }
}
