/*
 * Binds Asset, TickerV2 and Wallet objects into Room insert statements, with the variant field
 * choosing both the SQL text that createQuery returns and the binding order that bind follows. The
 * two methods must stay in step: each placeholder position in a variant's query is filled by the
 * bind call with the same index in that variant's branch. Nullable strings and boxed numbers are
 * bound as SQL NULL when absent, while lists and maps are turned into JSON text through
 * HexUtils.toJson2, with a null collection stored as an empty string.
 */
package app.database.adapters;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.helpers.UtilityHelper;
import app.util.HexUtils;
import java.util.List;
import java.util.Map;
import tickers.TickerV2;
import app.database.wallet.Wallet;

public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
    /**
     * Fixed at construction, so one instance always serves one table: 0 is Asset, 1 is TickerV2,
     * and every other value is Wallet in both bind and createQuery.
     */
    public final int variant;

    /**
     * Only the variant is kept; the obj argument is never read or stored.
     */
    public MultiEntityInsertAdapter(Object obj, int i) {
        super();
        this.variant = i;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.variant) {
            case 0:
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
                // These three values are bound with bindText and no null check, unlike the string
                // columns around them, so they always go through UtilityHelper's conversion to
                // text.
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
                    // The boxed value is unboxed with intValue and widened to long for bindLong; a
                    // null value becomes SQL NULL instead.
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
                // The last placeholder is nullif(?, 0), so an id of 0 is stored as NULL and the
                // database assigns the key, while any nonzero id, such as 7, is written as given
                // and can then meet the REPLACE conflict rule.
                statement.bindLong(18, asset.id);
                return;
            case 1:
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
                statement.bindDouble(3, tickerV2.e());
                statement.bindLong(4, tickerV2.g());
                if (tickerV2.c() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, tickerV2.c());
                }
                Map historical = tickerV2.d();
                // A null historical map is bound as an empty string rather than NULL, so this
                // column never receives SQL NULL from this adapter.
                statement.bindText(6, historical != null ? HexUtils.toJson2(historical) : "");
                return;
            default:
                // Any variant other than 0 or 1 reaches this branch, so a mistyped variant is read
                // as a Wallet insert.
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
                // wallet.id goes through nullif(?, 0), so 0 lets the database pick
                // the key.
                statement.bindLong(10, wallet.id);
                return;
        }
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // OR REPLACE deletes a conflicting row and writes this one in its place; the 18
                // columns line up with bind indices 1 to 18.
                return "INSERT OR REPLACE INTO `Asset` (`address`,`symbol`,`name`,`decimals`,`type`,`staticGasAmount`,`deploymentBlockNumber`,`transfersStartedTimestamp`,`transfersFinishedTimestamp`,`digitalAssetsListPriority`,`description`,`coinMarketCapId`,`urls`,`urlTypes`,`circulatingSupply`,`totalSupply`,`maxSupply`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                // OR IGNORE skips a conflicting row without an error, so an existing ticker is not
                // overwritten by this insert.
                return "INSERT OR IGNORE INTO `TickerV2` (`address`,`symbol`,`lastPrice`,`timestamp`,`currency`,`historical`) VALUES (?,?,?,?,?,?)";
            default:
                // Ten placeholders match bind indices 1 to 10, and only the last one, for the id,
                // is wrapped in nullif.
                return "INSERT OR IGNORE INTO `Wallet` (`alias`,`type`,`input`,`address`,`foundAssets`,`lastBalances`,`lastPreciseBalances`,`updateTimestamp`,`walletIndex`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }
}
