/*
 * Binds and supplies the SQL for delete and update statements on the Asset, TickerV2 and Wallet
 * tables, with one integer variant choosing the statement. Variants 0, 2 and 4 delete rows and
 * bind only the key values; variants 1, 3 and the default update rows and bind every SET column
 * first, then the key values for the WHERE clause. bind and createQuery must agree on placeholder
 * order for each variant. The conflict rules differ by table: the Asset update uses OR IGNORE,
 * while the TickerV2 and Wallet updates use OR ABORT.
 */
package app.database.adapters;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.helpers.UtilityHelper;
import app.util.HexUtils;
import java.util.List;
import java.util.Map;
import tickers.TickerV2;
import app.database.wallet.Wallet;

public final class MultiEntityUpdateDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    /**
     * 0 is Asset delete, 1 is Asset update, 2 is TickerV2 delete, 3 is TickerV2 update, 4 is
     * Wallet delete, and any other value is Wallet update.
     */
    public final int variant;

    /**
     * Both constructors leave the object in the same state; only the variant differs between
     * instances.
     */
    public MultiEntityUpdateDeleteAdapter(int i) {
        super();
        this.variant = i;
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.variant) {
            case 0:
                // Only the id is bound, so the delete removes the Asset row whose id matches,
                // whatever its other field values are.
                statement.bindLong(1, ((Asset) obj).id);
                return;
            case 1:
                // Indices 1 to 17 use the same order and null handling as the Asset insert, so the
                // SET list mirrors the insert's column list.
                Asset asset = (Asset) obj;
                if (asset.b() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, asset.b());
                }
                if (asset.l() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, asset.l());
                }
                if (asset.j() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, asset.j());
                }
                statement.bindLong(4, asset.e());
                if (asset.p() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, asset.p());
                }
                statement.bindText(6, UtilityHelper.bigIntegerToString(asset.k()));
                statement.bindText(7, UtilityHelper.bigIntegerToString(asset.f()));
                if (asset.o() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, asset.o());
                }
                if (asset.n() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, asset.n());
                }
                statement.bindText(10, UtilityHelper.bigIntegerToString(asset.h()));
                if (asset.g() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, asset.g());
                }
                if (asset.d() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, asset.d().intValue());
                }
                if (asset.r() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, asset.r());
                }
                if (asset.q() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, asset.q());
                }
                statement.bindText(15, UtilityHelper.decimalToString(asset.c()));
                statement.bindText(16, UtilityHelper.decimalToString(asset.m()));
                statement.bindText(17, UtilityHelper.decimalToString(asset.i()));
                // Index 18 is the id written by SET and index 19 is the id in WHERE. Both come
                // from asset.id, so the update targets the row with that id and leaves the id
                // itself unchanged.
                statement.bindLong(18, asset.id);
                statement.bindLong(19, asset.id);
                return;
            case 2:
                // Only the three key fields are bound; lastPrice, timestamp and historical play no
                // part in choosing the row to delete.
                TickerV2 tickerV2 = (TickerV2) obj;
                if (tickerV2.b() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, tickerV2.b());
                }
                if (tickerV2.f() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, tickerV2.f());
                }
                // A null key field is bound as NULL, and in SQL the test currency = NULL is never
                // true, so a ticker with a null address, symbol or currency deletes no row here
                // and updates no row in variant 3.
                if (tickerV2.c() == null) {
                    statement.bindNull(3);
                    return;
                } else {
                    statement.bindText(3, tickerV2.c());
                    return;
                }
            case 3:
                // Indices 1 to 6 fill the SET list in the same order as the TickerV2 insert, and
                // indices 7 to 9 fill the WHERE clause.
                TickerV2 ticker = (TickerV2) obj;
                if (ticker.b() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, ticker.b());
                }
                if (ticker.f() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, ticker.f());
                }
                statement.bindDouble(3, ticker.e());
                statement.bindLong(4, ticker.g());
                if (ticker.c() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, ticker.c());
                }
                Map historical = ticker.d();
                statement.bindText(6, historical != null ? HexUtils.toJson2(historical) : "");
                // The WHERE key is read from the same fields written by SET, so the key columns
                // are rewritten with identical values. For example, a ticker with address A,
                // symbol S and currency C updates only the row keyed A, S, C and cannot move to a
                // new key.
                if (ticker.b() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, ticker.b());
                }
                if (ticker.f() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, ticker.f());
                }
                if (ticker.c() == null) {
                    statement.bindNull(9);
                    return;
                } else {
                    statement.bindText(9, ticker.c());
                    return;
                }
            case 4:
                // wallet.id is the id, matching the id column bound by the insert adapter.
                statement.bindLong(1, ((Wallet) obj).id);
                return;
            default:
                // Indices 1 to 9 follow the Wallet insert's order and JSON handling; no nullif is
                // applied to the id here.
                Wallet wallet = (Wallet) obj;
                if (wallet.c() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, wallet.c());
                }
                statement.bindLong(2, wallet.i());
                if (wallet.e() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, wallet.e());
                }
                if (wallet.b() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, wallet.b());
                }
                List foundAssets = wallet.d();
                statement.bindText(5, foundAssets != null ? HexUtils.toJson2(foundAssets) : "");
                Map lastBalances = wallet.g();
                statement.bindText(6, lastBalances != null ? HexUtils.toJson2(lastBalances) : "");
                Map lastPreciseBalances = wallet.h();
                statement.bindText(7, lastPreciseBalances != null ? HexUtils.toJson2(lastPreciseBalances) : "");
                Map updateTimestamps = wallet.j();
                statement.bindText(8, updateTimestamps != null ? HexUtils.toJson2(updateTimestamps) : "");
                statement.bindLong(9, wallet.k());
                // Index 10 sets the id and index 11 selects the row. Both are wallet.id, so the
                // wallet keeps its id.
                statement.bindLong(10, wallet.id);
                statement.bindLong(11, wallet.id);
                return;
        }
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM `Asset` WHERE `id` = ?";
            case 1:
                // OR IGNORE leaves the row unchanged and raises no error if the new values break a
                // constraint, so a failed Asset update is silent.
                return "UPDATE OR IGNORE `Asset` SET `address` = ?,`symbol` = ?,`name` = ?,`decimals` = ?,`type` = ?,`staticGasAmount` = ?,`deploymentBlockNumber` = ?,`transfersStartedTimestamp` = ?,`transfersFinishedTimestamp` = ?,`digitalAssetsListPriority` = ?,`description` = ?,`coinMarketCapId` = ?,`urls` = ?,`urlTypes` = ?,`circulatingSupply` = ?,`totalSupply` = ?,`maxSupply` = ?,`id` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `TickerV2` WHERE `address` = ? AND `symbol` = ? AND `currency` = ?";
            case 3:
                // OR ABORT fails the statement and reverts its changes when a constraint is
                // broken, so the error reaches the caller.
                return "UPDATE OR ABORT `TickerV2` SET `address` = ?,`symbol` = ?,`lastPrice` = ?,`timestamp` = ?,`currency` = ?,`historical` = ? WHERE `address` = ? AND `symbol` = ? AND `currency` = ?";
            case 4:
                return "DELETE FROM `Wallet` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `Wallet` SET `alias` = ?,`type` = ?,`input` = ?,`address` = ?,`foundAssets` = ?,`lastBalances` = ?,`lastPreciseBalances` = ?,`updateTimestamp` = ?,`walletIndex` = ?,`id` = ? WHERE `id` = ?";
        }
    }

    /**
     * The obj argument is neither read nor stored; this builds the same state as the one-argument
     * constructor.
     */
    public MultiEntityUpdateDeleteAdapter(Object obj, int i) {
        super();
        this.variant = i;
    }
}
