/*
 * Concrete WalletDatabase that Room instantiates: it supplies the open delegate that sets up the
 * schema, an invalidation tracker over the three tables, the 7 to 8 and 8 to 9 auto-migrations,
 * and lazily created DAOs. Each DAO accessor uses double-checked locking on this instance with a
 * volatile field, so concurrent callers share one DAO per database object. The public
 * initInvalidationTracker bridge lets the open delegate start Room's change tracking on a
 * connection.
 */
package com.ixnefen.sputnik.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.adapters.WalletDatabaseAdapters;
import app.wallet.migration.WalletMigration;
import app.wallet.migration.WalletOpenDelegate;

import tickers.TickerDao;

import app.database.wallet.WalletDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDatabase_Impl extends WalletDatabase {
  public static final int STABILITY = 0;

  // Volatile so a DAO published inside the synchronized block is seen fully built by threads that
  // read it on the unlocked fast path.
  public volatile WalletDatabaseAdapters assetDao;

  public volatile WalletDao walletDao;

  public volatile TickerDao tickerDao;

  @Override
  public final RoomOpenDelegateMarker createOpenDelegate() {
    // The delegate is given this database so it can reach back into initInvalidationTracker.
    final RoomOpenDelegateMarker _openDelegate = new WalletOpenDelegate(this);
    return _openDelegate;
  }

  // WalletOpenDelegate lives in another package, so it reaches Room's protected method here.
  public final void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the entity tables; clearAllTables lists the same three, so a
    // new entity has to be added to both places.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Wallet","Asset","TickerV2");
  }

  @Override
  public final void clearAllTables() {
    performClear(false, "Wallet","Asset","TickerV2");
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Index 0 migrates 7 -> 8, index 1 migrates 8 -> 9
    _autoMigrations.add(new WalletMigration(0));
    _autoMigrations.add(new WalletMigration(1));
    return _autoMigrations;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a converter instance supplied
    // when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WalletDatabaseAdapters.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WalletDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TickerDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final WalletDatabaseAdapters assetDao() {
    // Fast path reads the volatile field without locking; the null check is repeated inside the
    // lock so two threads racing here cannot both build a DAO.
    if (assetDao != null) {
      return assetDao;
    } else {
      synchronized(this) {
        if(assetDao == null) {
          assetDao = new WalletDatabaseAdapters(this);
        }
        return assetDao;
      }
    }
  }

  @Override
  public final WalletDao walletDao() {
    // Same double-checked pattern as assetDao, also locking on this database object.
    if (walletDao != null) {
      return walletDao;
    } else {
      synchronized(this) {
        if(walletDao == null) {
          walletDao = new WalletDao(this);
        }
        return walletDao;
      }
    }
  }

  @Override
  public final TickerDao tickerDao() {
    if (tickerDao != null) {
      return tickerDao;
    } else {
      synchronized(this) {
        if(tickerDao == null) {
          tickerDao = new TickerDao(this);
        }
        return tickerDao;
      }
    }
  }
}
