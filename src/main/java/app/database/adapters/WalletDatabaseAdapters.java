package app.database.adapters;

import app.helpers.UtilityHelper;
import com.ixnefen.sputnik.database.WalletDatabase_Impl;

public final class WalletDatabaseAdapters {
    public final WalletDatabase_Impl database;
    public final UtilityHelper converter = new UtilityHelper(23);
    public final MultiEntityInsertAdapter insertAdapter;
    public final MultiEntityUpdateDeleteAdapter updateDeleteAdapter;

    /**
     * Holds the Asset insert adapter (variant 0) and the Asset update adapter (variant 1) for the
     * given database.
     */
    public WalletDatabaseAdapters(WalletDatabase_Impl walletDatabase_Impl) {
        this.database = walletDatabase_Impl;
        this.insertAdapter = new MultiEntityInsertAdapter(this, 0);
        new MultiEntityUpdateDeleteAdapter(0);
        this.updateDeleteAdapter = new MultiEntityUpdateDeleteAdapter(this, 1);
    }
}
