/*
 * Exposes Asset reads and writes on the wallet database as blocking calls. Each method hands
 * DBUtil.performBlocking an AssetWriteAction or AssetDaoQuery built with this object and an
 * integer that picks the operation; writes pass false and true, and reads pass true and false. The
 * adapters kept in the fields bind and phrase the insert, update and delete statements for the
 * Asset table.
 */
package app.database.adapters;

import androidx.room.util.DBUtil;
import app.helpers.UtilityHelper;
import com.ixnefen.sputnik.database.WalletDatabase_Impl;
import java.util.List;

public final class WalletDatabaseAdapters {
    public final WalletDatabase_Impl database;
    public final UtilityHelper converter = new UtilityHelper(23);
    public final MultiEntityInsertAdapter insertAdapter;
    public final MultiEntityUpdateDeleteAdapter updateDeleteAdapter;
    public final MultiEntityUpdateDeleteAdapter deleteAdapter;

    /**
     * Holds the Asset insert adapter (variant 0), the Asset delete adapter (variant 0) and the
     * Asset update adapter (variant 1) for the given database.
     */
    public WalletDatabaseAdapters(WalletDatabase_Impl walletDatabase_Impl) {
        this.database = walletDatabase_Impl;
        this.insertAdapter = new MultiEntityInsertAdapter(this, 0);
        this.deleteAdapter = new MultiEntityUpdateDeleteAdapter(0);
        this.updateDeleteAdapter = new MultiEntityUpdateDeleteAdapter(this, 1);
    }

    public long insert(Asset asset) {
        // The result is cast to Long and unboxed to long, so the write action must return a
        // non-null Long. The operation codes are 1 for insert, 0 for update and 2 for delete.
        return (Long) DBUtil.performBlocking(database, false, true, new AssetWriteAction(this, asset, 1));
    }

    public void update(Asset asset) {
        DBUtil.performBlocking(database, false, true, new AssetWriteAction(this, asset, 0));
    }

    public void delete(Asset asset) {
        DBUtil.performBlocking(database, false, true, new AssetWriteAction(this, asset, 2));
    }

    public Asset getAssetBySymbol(String symbol) {
        // Read codes are 0 by symbol, 1 by address, 2 by id and 3 for all rows; getAll passes null
        // because no argument applies.
        return (Asset) DBUtil.performBlocking(database, true, false, new AssetDaoQuery(this, symbol, 0));
    }

    public Asset getAssetByAddress(String address) {
        return (Asset) DBUtil.performBlocking(database, true, false, new AssetDaoQuery(this, address, 1));
    }

    public Asset getAssetById(long id) {
        return (Asset) DBUtil.performBlocking(database, true, false, new AssetDaoQuery(this, id, 2));
    }

    public List<Asset> getAll() {
        return (List<Asset>) DBUtil.performBlocking(database, true, false, new AssetDaoQuery(this, null, 3));
    }
}
