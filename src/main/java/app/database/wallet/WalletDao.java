/*
 * Gives blocking access to the Wallet table. Each method wraps a WalletDaoQuery of the matching
 * kind in DBUtil.performBlocking, which runs it on a connection from database. The constructor
 * builds the three adapters once and passes them this DAO. WalletDaoQuery kinds 0 to 2 read the
 * adapters back through this DAO's fields.
 */
package app.database.wallet;

import androidx.room.util.DBUtil;
import app.database.adapters.MultiEntityInsertAdapter;
import app.database.adapters.MultiEntityUpdateDeleteAdapter;
import com.ixnefen.sputnik.database.WalletDatabase_Impl;
import java.util.List;

/** The wallet DAO: Wallet insert (variant 2), delete (variant 4) and update (variant 5) adapters. */
public final class WalletDao {
    public final WalletDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final MultiEntityUpdateDeleteAdapter deleteAdapter;
    public final MultiEntityUpdateDeleteAdapter updateAdapter;

    public WalletDao(WalletDatabase_Impl walletDatabase_Impl) {
        this.database = walletDatabase_Impl;
        this.insertAdapter = new MultiEntityInsertAdapter(this, 2);
        this.deleteAdapter = new MultiEntityUpdateDeleteAdapter(this, 4);
        this.updateAdapter = new MultiEntityUpdateDeleteAdapter(this, 5);
    }

    public long insert(Wallet wallet) {
        // Writes ask for a writable connection inside a transaction; the lookups below ask for a
        // read-only one without a transaction.
        return (Long) DBUtil.performBlocking(database, false, true, new WalletDaoQuery(this, wallet, 2));
    }

    public void update(Wallet wallet) {
        DBUtil.performBlocking(database, false, true, new WalletDaoQuery(this, wallet, 0));
    }

    public void delete(Wallet wallet) {
        DBUtil.performBlocking(database, false, true, new WalletDaoQuery(this, wallet, 1));
    }

    public Wallet getWalletById(long id) {
        // Returns null when no row has this id.
        return (Wallet) DBUtil.performBlocking(database, true, false, new WalletDaoQuery(this, id, 3));
    }

    public Wallet getWalletByAddress(String address) {
        return (Wallet) DBUtil.performBlocking(database, true, false, new WalletDaoQuery(this, address, 4));
    }

    public List<Wallet> getAll() {
        // The cast is unchecked. Kind 5 returns a list in id order, which is empty when the table
        // has no rows.
        return (List<Wallet>) DBUtil.performBlocking(database, true, false, new WalletDaoQuery(this, null, 5));
    }
}
