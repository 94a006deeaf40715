package app.database.adapters;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Write body for one Asset. kind 0 runs updateDeleteAdapter.handle and 2 runs
 * deleteAdapter.handle, both returning null. Any other value inserts and returns the result of insertAndReturnId.
 */
public final class AssetWriteAction implements Function1 {
    public final int kind;
    public final WalletDatabaseAdapters database;
    public final Asset dao;

    public AssetWriteAction(WalletDatabaseAdapters walletdatabaseadapters1, Asset asset, int i) {
        this.kind = i;
        this.database = walletdatabaseadapters1;
        this.dao = asset;
    }

    @Override
    public Object invoke(Object object) {
        switch (kind) {
            case 0:
                database.updateDeleteAdapter.handle((SQLiteConnection) object, dao);
                return null;
            case 2:
                database.deleteAdapter.handle((SQLiteConnection) object, dao);
                return null;
            default:
                return database.insertAdapter.insertAndReturnId((SQLiteConnection) object, dao);
        }
    }
}
