/*
 * Declares a Room database over the Wallet, Asset and TickerV2 tables at schema version 9, and
 * exposes one data-access object per area through abstract accessors that Room's concrete subclass
 * fills in. Callers obtain DAOs from the built database instance, never by constructing them
 * directly.
 */
package com.ixnefen.sputnik.database;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.database.adapters.Asset;
import app.database.adapters.WalletDatabaseAdapters;
import app.helpers.UtilityHelper;
import app.support.CompatHelper;
import app.wallet.migration.PostMigrateSpec;
import app.wallet.migration.PostMigrateSpecWallet;

import tickers.TickerV2;

import app.database.wallet.WalletDao;
import app.database.wallet.Wallet;

import tickers.TickerDao;

/**
 * Raising the version needs a matching migration path: the two auto-migrations step 7 to 8 and
 * then 8 to 9, each with its own spec class, and exportSchema keeps the schema files Room compares
 * when building them.
 */
@Database(
        entities = { Wallet.class, Asset.class, TickerV2.class },
        version = 9,
        autoMigrations = {
                @AutoMigration(
                        from = 7,
                        to = 8,
                        spec = PostMigrateSpec.class
                ),
                @AutoMigration(
                        from = 8,
                        to = 9,
                        spec = PostMigrateSpecWallet.class
                ),
        },
        exportSchema = true
)
@TypeConverters({
        UtilityHelper.class,
        UtilityHelper.class,
        CompatHelper.class,
        UtilityHelper.class,
        CompatHelper.class,
})
@StabilityInferred(parameters = 0)
public abstract class WalletDatabase extends RoomDatabase {

    // Asset queries go through the WalletDatabaseAdapters type, so callers ask for assetDao to
    // reach them.
    public abstract WalletDatabaseAdapters assetDao();

    public abstract WalletDao walletDao();

    public abstract TickerDao tickerDao();

}
