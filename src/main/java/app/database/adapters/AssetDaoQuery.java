/*
 * Runs one asset query when invoked with the SQLiteConnection. kind chooses both the SQL and how
 * key is cast, so callers must pass a String for kinds 0 and 1 and a Long for kind 2. Kind 0 goes
 * to AssetLookup on the same connection. The other kinds prepare a statement, bind key, step
 * through every row and map it with readAsset. The static text and number helpers read columns
 * that may hold null.
 */
package app.database.adapters;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.helpers.UtilityHelper;
import kotlin.jvm.functions.Function1;

/**
 * Query bodies of the asset DAO. kind 0 returns the Asset with the symbol key (through
 * AssetLookup), 1 the Asset with the address key, 2 the Asset with the id key (a Long), and 3
 * every Asset, in id order.
 */
public final class AssetDaoQuery implements Function1 {
    public final int kind;
    public final WalletDatabaseAdapters database;
    public final Object key;

    public AssetDaoQuery(WalletDatabaseAdapters walletdatabaseadapters1, Object key, int i) {
        this.kind = i;
        this.database = walletdatabaseadapters1;
        this.key = key;
    }

    @Override
    public Object invoke(Object object) {
        if (kind == 0) {
            // Kind 0 never prepares a statement here; AssetLookup gets the untouched connection.
            return new AssetLookup(database, (String) key, 1).invoke(object);
        }
        SQLiteConnection connection = (SQLiteConnection) object;
        // Kind 3, and any kind other than 1 or 2, falls through to the full-table query.
        SQLiteStatement statement = connection.prepare(kind == 1 ? "SELECT * FROM Asset WHERE address = ?"
                : kind == 2 ? "SELECT * FROM Asset WHERE id = ?" : "SELECT * FROM Asset ORDER BY id");
        try {
            if (kind == 1) {
                statement.bindText(1, (String) key);
            } else if (kind == 2) {
                // A key that is not a Long throws ClassCastException here, inside the try, so the
                // finally still closes the statement.
                statement.bindLong(1, (Long) key);
            }
            List<Asset> result = new ArrayList<>();
            while (statement.step()) {
                result.add(readAsset(statement));
            }
            // Only kind 3 returns the list, which is empty when the table is. Kinds 1 and 2 give
            // the first matching row, or null when none matched.
            if (kind == 3) {
                return result;
            }
            return result.isEmpty() ? null : result.get(0);
        } finally {
            // Closing in finally releases the prepared statement even when binding or mapping
            // throws.
            statement.close();
        }
    }

    /** Maps the current row of a SELECT * FROM Asset statement, as AssetLookup does. */
    public static Asset readAsset(SQLiteStatement statement) {
        // Amounts stored as text go through the UtilityHelper parsers. decimals is read as a long
        // and narrowed to int. coinMarketCapId stays null only when its column is null.
        Asset asset = new Asset(text(statement, "address"), text(statement, "symbol"), text(statement, "name"),
                (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "decimals")),
                text(statement, "type"), UtilityHelper.parseBigInteger(text(statement, "staticGasAmount")),
                UtilityHelper.parseBigInteger(text(statement, "deploymentBlockNumber")),
                number(statement, "transfersStartedTimestamp"), number(statement, "transfersFinishedTimestamp"),
                UtilityHelper.parseBigInteger(text(statement, "digitalAssetsListPriority")),
                text(statement, "description"), number(statement, "coinMarketCapId") == null ? null
                        : Integer.valueOf(number(statement, "coinMarketCapId").intValue()),
                text(statement, "urls"), text(statement, "urlTypes"),
                UtilityHelper.parseBigDecimal(text(statement, "circulatingSupply")),
                UtilityHelper.parseBigDecimal(text(statement, "totalSupply")),
                UtilityHelper.parseBigDecimal(text(statement, "maxSupply")));
        // id is set after construction because it is not a constructor parameter.
        asset.id = statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id"));
        return asset;
    }

    static String text(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        // A null column becomes null instead of being read as text.
        return statement.isNull(index) ? null : statement.getText(index);
    }

    static Long number(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        // Boxing lets a null column stay distinct from 0.
        return statement.isNull(index) ? null : Long.valueOf(statement.getLong(index));
    }
}
