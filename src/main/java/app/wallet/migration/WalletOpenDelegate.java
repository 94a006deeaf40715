/*
 * Tells Room how to build, drop, open and check the version 9 wallet database with its Wallet,
 * Asset and TickerV2 tables. createAllTables writes the schema for a new database and stores the
 * identity hash in room_master_table. onValidateSchema compares each table's live layout with the
 * expected one and reports the first mismatch, so migration steps must leave the database in
 * exactly this shape.
 */
package app.wallet.migration;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.ixnefen.sputnik.database.WalletDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class WalletOpenDelegate extends RoomOpenDelegate {
    /**
     * The database object this delegate serves; onOpen hands each opened connection to it.
     */
    public final WalletDatabase_Impl database;

    public WalletOpenDelegate(WalletDatabase_Impl walletDatabase_Impl) {
        // Schema version 9 is the version that WalletMigration's last step reaches. The first hash
        // must equal the one that createAllTables writes into room_master_table, and the second is
        // the legacy hash.
        super(9, "47c2281881b12892a5876a87a445dad4", "aa239c947545b4b931b029063e6c03d0");
        this.database = walletDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection sQLiteConnection) {
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `Wallet` (`alias` TEXT NOT NULL, `type` INTEGER NOT NULL, `input` TEXT NOT NULL, `address` TEXT NOT NULL, `foundAssets` TEXT NOT NULL, `lastBalances` TEXT NOT NULL, `lastPreciseBalances` TEXT NOT NULL, `updateTimestamp` TEXT NOT NULL, `walletIndex` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `Asset` (`address` TEXT NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `type` TEXT, `staticGasAmount` TEXT, `deploymentBlockNumber` TEXT, `transfersStartedTimestamp` INTEGER, `transfersFinishedTimestamp` INTEGER, `digitalAssetsListPriority` TEXT, `description` TEXT, `coinMarketCapId` INTEGER, `urls` TEXT, `urlTypes` TEXT, `circulatingSupply` TEXT, `totalSupply` TEXT, `maxSupply` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index rejects a second Asset row with the same address and symbol pair;
        // onValidateSchema expects this index by name.
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Asset_address_symbol` ON `Asset` (`address`, `symbol`)");
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `TickerV2` (`address` TEXT NOT NULL, `symbol` TEXT NOT NULL, `lastPrice` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `currency` TEXT NOT NULL, `historical` TEXT NOT NULL, PRIMARY KEY(`address`, `symbol`, `currency`))");
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps exactly one identity row, overwriting
        // any earlier hash.
        SQLite.execSQL(sQLiteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47c2281881b12892a5876a87a445dad4')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection sQLiteConnection) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `Wallet`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `Asset`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `TickerV2`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection sQLiteConnection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection sQLiteConnection) {
        WalletDatabase_Impl walletDatabase_Impl = this.database;
        // Each open passes its connection to the database's invalidation tracker setup.
        walletDatabase_Impl.initInvalidationTracker(sQLiteConnection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection sQLiteConnection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection sQLiteConnection) {
        // Room's helper removes its FTS sync triggers before the migration steps run; none of the
        // tables created here is an FTS table.
        DBUtil.dropFtsSyncTriggers(sQLiteConnection);
    }

    /**
     * Checks Wallet, Asset, then TickerV2, in that order. Each expected TableInfo is compared with
     * TableInfo.read of the live table, and the first mismatch returns failure with both layouts
     * in the message. Success, with a null message, is returned only when all three match.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sQLiteConnection) {
        // Capacity 10 matches Wallet's ten columns. The Column arguments are name, type, not-null
        // flag, primary-key position (0 means not part of the key), default value and createdFrom.
        HashMap hashMap = new HashMap(10);
        hashMap.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        hashMap.put("input", new TableInfo.Column("input", "TEXT", true, 0, null, 1));
        hashMap.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        hashMap.put("foundAssets", new TableInfo.Column("foundAssets", "TEXT", true, 0, null, 1));
        hashMap.put("lastBalances", new TableInfo.Column("lastBalances", "TEXT", true, 0, null, 1));
        hashMap.put("lastPreciseBalances", new TableInfo.Column("lastPreciseBalances", "TEXT", true, 0, null, 1));
        hashMap.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "TEXT", true, 0, null, 1));
        hashMap.put("walletIndex", new TableInfo.Column("walletIndex", "INTEGER", true, 0, null, 1));
        // id is the only key column, at position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The two empty sets mean Wallet is expected to have no foreign keys and no indices.
        TableInfo tableInfo = new TableInfo("Wallet", hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(sQLiteConnection, "Wallet");
        if (!tableInfo.equals(read)) {
            return new RoomOpenDelegate.ValidationResult(false, "Wallet(com.ixnefen.sputnik.database.wallet.Wallet).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap hashMap2 = new HashMap(18);
        hashMap2.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        hashMap2.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
        hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap2.put("decimals", new TableInfo.Column("decimals", "INTEGER", true, 0, null, 1));
        // The columns without NOT NULL in the CREATE statement, type through maxSupply, are
        // expected with the not-null flag false.
        hashMap2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap2.put("staticGasAmount", new TableInfo.Column("staticGasAmount", "TEXT", false, 0, null, 1));
        hashMap2.put("deploymentBlockNumber", new TableInfo.Column("deploymentBlockNumber", "TEXT", false, 0, null, 1));
        hashMap2.put("transfersStartedTimestamp", new TableInfo.Column("transfersStartedTimestamp", "INTEGER", false, 0, null, 1));
        hashMap2.put("transfersFinishedTimestamp", new TableInfo.Column("transfersFinishedTimestamp", "INTEGER", false, 0, null, 1));
        hashMap2.put("digitalAssetsListPriority", new TableInfo.Column("digitalAssetsListPriority", "TEXT", false, 0, null, 1));
        hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        hashMap2.put("coinMarketCapId", new TableInfo.Column("coinMarketCapId", "INTEGER", false, 0, null, 1));
        hashMap2.put("urls", new TableInfo.Column("urls", "TEXT", false, 0, null, 1));
        hashMap2.put("urlTypes", new TableInfo.Column("urlTypes", "TEXT", false, 0, null, 1));
        hashMap2.put("circulatingSupply", new TableInfo.Column("circulatingSupply", "TEXT", false, 0, null, 1));
        hashMap2.put("totalSupply", new TableInfo.Column("totalSupply", "TEXT", false, 0, null, 1));
        hashMap2.put("maxSupply", new TableInfo.Column("maxSupply", "TEXT", false, 0, null, 1));
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        // The index entry must match the DDL: unique, on address then symbol, both ascending.
        hashSet2.add(new TableInfo.Index("index_Asset_address_symbol", true, Arrays.asList("address", "symbol"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo2 = new TableInfo("Asset", hashMap2, hashSet, hashSet2);
        TableInfo read2 = TableInfo.read(sQLiteConnection, "Asset");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenDelegate.ValidationResult(false, "Asset(com.ixnefen.sputnik.database.asset.Asset).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        HashMap hashMap3 = new HashMap(6);
        // Key positions 1, 2 and 3 on address, symbol and currency follow the order of PRIMARY
        // KEY(address, symbol, currency).
        hashMap3.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        hashMap3.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 2, null, 1));
        hashMap3.put("lastPrice", new TableInfo.Column("lastPrice", "REAL", true, 0, null, 1));
        hashMap3.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        hashMap3.put("currency", new TableInfo.Column("currency", "TEXT", true, 3, null, 1));
        hashMap3.put("historical", new TableInfo.Column("historical", "TEXT", true, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("TickerV2", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo read3 = TableInfo.read(sQLiteConnection, "TickerV2");
        // Unlike the two checks above, this one tests for a match, so success is returned only
        // after all three tables have passed.
        if (tableInfo3.equals(read3)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        return new RoomOpenDelegate.ValidationResult(false, "TickerV2(com.ixnefen.sputnik.database.ticker.TickerV2).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
    }
}
