/*
 * Runs a single-row Asset query on the androidx SQLiteConnection passed to invoke, choosing the
 * WHERE column from kind and binding key as the only parameter. Both branches look up each column
 * the mapping reads by name, step once, and copy the first row into a new Asset. SQL NULLs become
 * Java nulls, and big numbers stored as text become BigInteger or BigDecimal through
 * UtilityHelper. The statement is closed in a finally block, so it is released whether a row is
 * found, none is, or reading fails. All three fields are final and set by the constructor, so
 * every call on one instance repeats the same query.
 */
package app.database.adapters;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.math.BigDecimal;
import java.math.BigInteger;

import app.helpers.UtilityHelper;
import kotlin.jvm.functions.Function1;

/**
 * Query body that returns one Asset or null. kind 0 matches by name, and any other
 * value matches by symbol.
 */
public final class AssetLookup implements Function1 {
    /**
     * Only 0 is tested; every other int, negatives included, takes the default branch, and since
     * the field is final an instance always runs the same query.
     */
    public final int kind;
    public final WalletDatabaseAdapters database;
    /**
     * Bound as the sole ? parameter. A null key is bound as SQL NULL, and because a comparison
     * with NULL is never true in SQL, that lookup finds no row and invoke returns null.
     */
    public final String key;

    public AssetLookup(WalletDatabaseAdapters walletdatabaseadapters1, String s, int i) {
        this.kind = i;
        this.database = walletdatabaseadapters1;
        this.key = s;
    }

    /**
     * The argument must be a SQLiteConnection; anything else throws ClassCastException before a
     * statement is prepared. Each call builds a new Asset, or returns null when no row matches.
     */
    @Override
    public Object invoke(Object object) {
        switch (kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) object;
                // SELECT * leaves the column order to the table definition, so the mapping below
                // finds each column by name rather than by position.
                SQLiteStatement statement = connection.prepare("SELECT * FROM Asset WHERE name = ?");
                Asset result = null;
                try {
                    // Parameter indices are 1-based; index 1 is the single ?.
                    if (key == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, key);
                    }
                    // Indices come from the prepared statement's result columns and are valid
                    // before step(). If any named column is absent, getColumnIndexOrThrow throws
                    // and the lookup fails even when no row would match.
                    int addressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
                    int symbolIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symbol");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int decimalsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "decimals");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int staticGasAmountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "staticGasAmount");
                    int deploymentBlockNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "deploymentBlockNumber");
                    // Three column names differ from their variables: transfersStartedTimestamp,
                    // transfersFinishedTimestamp and digitalAssetsListPriority feed
                    // transfersStarted, transfersFinished and listPriority.
                    int transfersStartedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "transfersStartedTimestamp");
                    int transfersFinishedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "transfersFinishedTimestamp");
                    int listPriorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "digitalAssetsListPriority");
                    int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                    int coinMarketCapIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "coinMarketCapId");
                    int urlsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "urls");
                    int urlTypesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "urlTypes");
                    int circulatingSupplyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "circulatingSupply");
                    int totalSupplyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalSupply");
                    int maxSupplyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "maxSupply");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    // step() is called once, so only the first matching row is read. With no ORDER
                    // BY, SQLite decides which of several rows sharing a name comes first, and
                    // when none match, result stays null.
                    if (statement.step()) {
                        // Each nullable column is checked with isNull first, so SQL NULL becomes
                        // Java null rather than a converted value.
                        String address = statement.isNull(addressIndex) ? null : statement.getText(addressIndex);
                        String symbol = statement.isNull(symbolIndex) ? null : statement.getText(symbolIndex);
                        String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        // decimals is read without an isNull check. SQLite returns 0 for a NULL
                        // integer column, and the int cast keeps only the low 32 bits, so a stored
                        // 4294967314 reads as 18.
                        int decimals = (int) statement.getLong(decimalsIndex);
                        String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                        // These values are stored as text and parsed by UtilityHelper; a SQL NULL
                        // column passes null to the parser.
                        BigInteger staticGasAmount = UtilityHelper.parseBigInteger(statement.isNull(staticGasAmountIndex)
                                ? null : statement.getText(staticGasAmountIndex));
                        BigInteger deploymentBlockNumber = UtilityHelper.parseBigInteger(
                                statement.isNull(deploymentBlockNumberIndex) ? null
                                        : statement.getText(deploymentBlockNumberIndex));
                        // A boxed Long keeps a NULL timestamp distinct from 0.
                        Long transfersStarted = statement.isNull(transfersStartedIndex) ? null
                                : Long.valueOf(statement.getLong(transfersStartedIndex));
                        Long transfersFinished = statement.isNull(transfersFinishedIndex) ? null
                                : Long.valueOf(statement.getLong(transfersFinishedIndex));
                        BigInteger listPriority = UtilityHelper.parseBigInteger(statement.isNull(listPriorityIndex)
                                ? null : statement.getText(listPriorityIndex));
                        String description = statement.isNull(descriptionIndex) ? null
                                : statement.getText(descriptionIndex);
                        // Same 32-bit narrowing as decimals, but a NULL stays null here.
                        Integer coinMarketCapId = statement.isNull(coinMarketCapIdIndex) ? null
                                : Integer.valueOf((int) statement.getLong(coinMarketCapIdIndex));
                        String urls = statement.isNull(urlsIndex) ? null : statement.getText(urlsIndex);
                        String urlTypes = statement.isNull(urlTypesIndex) ? null : statement.getText(urlTypesIndex);
                        BigDecimal circulatingSupply = UtilityHelper.parseBigDecimal(
                                statement.isNull(circulatingSupplyIndex) ? null
                                        : statement.getText(circulatingSupplyIndex));
                        BigDecimal totalSupply = UtilityHelper.parseBigDecimal(statement.isNull(totalSupplyIndex)
                                ? null : statement.getText(totalSupplyIndex));
                        BigDecimal maxSupply = UtilityHelper.parseBigDecimal(statement.isNull(maxSupplyIndex)
                                ? null : statement.getText(maxSupplyIndex));
                        // Arguments follow the Asset constructor's parameter order. Several
                        // neighbours share a type (String, BigInteger, BigDecimal), so swapping
                        // two would still compile and misplace values.
                        Asset asset = new Asset(address, symbol, name, decimals, type, staticGasAmount,
                                deploymentBlockNumber, transfersStarted, transfersFinished, listPriority, description,
                                coinMarketCapId, urls, urlTypes, circulatingSupply, totalSupply, maxSupply);
                        // id is not a constructor parameter and is assigned afterwards; it is read
                        // without an isNull check.
                        asset.id = statement.getLong(idIndex);
                        result = asset;
                    }
                } finally {
                    // Runs on every exit, including exceptions from binding, index lookup or
                    // parsing.
                    statement.close();
                }
                return result;
            }
            // Mirrors case 0 line for line apart from the WHERE column. Any change to the Asset
            // columns or constructor must be made in both branches.
            default: {
                SQLiteConnection connection = (SQLiteConnection) object;
                // This branch runs for every kind other than 0 and looks up by symbol.
                SQLiteStatement statement = connection.prepare("SELECT * FROM Asset WHERE symbol = ?");
                Asset result = null;
                try {
                    if (key == null) {
                        statement.bindNull(1);
                    } else {
                        // A symbol key follows the same NULL rule: comparing symbol with NULL
                        // matches nothing, so the result is null.
                        statement.bindText(1, key);
                    }
                    int addressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
                    int symbolIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symbol");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int decimalsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "decimals");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int staticGasAmountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "staticGasAmount");
                    int deploymentBlockNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "deploymentBlockNumber");
                    int transfersStartedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "transfersStartedTimestamp");
                    int transfersFinishedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "transfersFinishedTimestamp");
                    int listPriorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "digitalAssetsListPriority");
                    int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                    int coinMarketCapIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "coinMarketCapId");
                    int urlsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "urls");
                    int urlTypesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "urlTypes");
                    int circulatingSupplyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement,
                            "circulatingSupply");
                    int totalSupplyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalSupply");
                    int maxSupplyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "maxSupply");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    // As in the name branch, only the first row is taken; further rows sharing the
                    // symbol are ignored.
                    if (statement.step()) {
                        String address = statement.isNull(addressIndex) ? null : statement.getText(addressIndex);
                        String symbol = statement.isNull(symbolIndex) ? null : statement.getText(symbolIndex);
                        String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        // Same NULL-to-0 and 32-bit narrowing as decimals in case 0.
                        int decimals = (int) statement.getLong(decimalsIndex);
                        String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                        BigInteger staticGasAmount = UtilityHelper.parseBigInteger(statement.isNull(staticGasAmountIndex)
                                ? null : statement.getText(staticGasAmountIndex));
                        BigInteger deploymentBlockNumber = UtilityHelper.parseBigInteger(
                                statement.isNull(deploymentBlockNumberIndex) ? null
                                        : statement.getText(deploymentBlockNumberIndex));
                        Long transfersStarted = statement.isNull(transfersStartedIndex) ? null
                                : Long.valueOf(statement.getLong(transfersStartedIndex));
                        Long transfersFinished = statement.isNull(transfersFinishedIndex) ? null
                                : Long.valueOf(statement.getLong(transfersFinishedIndex));
                        BigInteger listPriority = UtilityHelper.parseBigInteger(statement.isNull(listPriorityIndex)
                                ? null : statement.getText(listPriorityIndex));
                        String description = statement.isNull(descriptionIndex) ? null
                                : statement.getText(descriptionIndex);
                        Integer coinMarketCapId = statement.isNull(coinMarketCapIdIndex) ? null
                                : Integer.valueOf((int) statement.getLong(coinMarketCapIdIndex));
                        String urls = statement.isNull(urlsIndex) ? null : statement.getText(urlsIndex);
                        String urlTypes = statement.isNull(urlTypesIndex) ? null : statement.getText(urlTypesIndex);
                        BigDecimal circulatingSupply = UtilityHelper.parseBigDecimal(
                                statement.isNull(circulatingSupplyIndex) ? null
                                        : statement.getText(circulatingSupplyIndex));
                        BigDecimal totalSupply = UtilityHelper.parseBigDecimal(statement.isNull(totalSupplyIndex)
                                ? null : statement.getText(totalSupplyIndex));
                        BigDecimal maxSupply = UtilityHelper.parseBigDecimal(statement.isNull(maxSupplyIndex)
                                ? null : statement.getText(maxSupplyIndex));
                        Asset asset = new Asset(address, symbol, name, decimals, type, staticGasAmount,
                                deploymentBlockNumber, transfersStarted, transfersFinished, listPriority, description,
                                coinMarketCapId, urls, urlTypes, circulatingSupply, totalSupply, maxSupply);
                        // Set after construction, as in case 0.
                        asset.id = statement.getLong(idIndex);
                        result = asset;
                    }
                } finally {
                    statement.close();
                }
                // Null when no row matched the symbol.
                return result;
            }
        }
    }
}
