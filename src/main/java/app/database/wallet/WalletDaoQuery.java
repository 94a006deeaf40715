/*
 * Runs one wallet operation on the SQLiteConnection it is invoked with. Kinds 0 to 2 hand the
 * Wallet argument to WalletDao's update, delete or insert adapter and run no SQL here. Kinds 3 to
 * 5 prepare a SELECT, bind the argument, map each row with readWallet and close the statement. The
 * argument must match the kind: a Wallet, a Long, a String, or null for kind 5.
 */
package app.database.wallet;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.helpers.UtilityHelper;
import app.support.CompatHelper;
import kotlin.jvm.functions.Function1;

/**
 * Write and query bodies of the wallet DAO. kind 0 updates the Wallet argument, 1
 * deletes it, 2 inserts it and returns its row id; 3 returns the Wallet with the id argument (a
 * Long), 4 the Wallet with the address argument, and 5 every Wallet, in id order.
 */
public final class WalletDaoQuery implements Function1 {
    public final int kind;
    public final WalletDao dao;
    public final Object argument;

    public WalletDaoQuery(WalletDao walletDao, Object argument, int i) {
        this.kind = i;
        this.dao = walletDao;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection connection = (SQLiteConnection) object;
        switch (kind) {
            case 0:
                dao.updateAdapter.handle(connection, (Wallet) argument);
                return null;
            case 1:
                dao.deleteAdapter.handle(connection, (Wallet) argument);
                return null;
            case 2:
                return dao.insertAdapter.insertAndReturnId(connection, (Wallet) argument);
            default:
                // Every read kind leaves the switch and continues to the query code below.
                break;
        }
        // Kind 5, and any kind above 4, selects every wallet.
        SQLiteStatement statement = connection.prepare(kind == 3 ? "SELECT * FROM Wallet WHERE id = ?"
                : kind == 4 ? "SELECT * FROM Wallet WHERE address = ?" : "SELECT * FROM Wallet ORDER BY id");
        try {
            if (kind == 3) {
                // The Long is unboxed here. A null or an Integer argument throws inside the try,
                // so the statement still closes.
                statement.bindLong(1, (Long) argument);
            } else if (kind == 4) {
                statement.bindText(1, (String) argument);
            }
            List<Wallet> result = new ArrayList<>();
            while (statement.step()) {
                result.add(readWallet(statement));
            }
            if (kind == 5) {
                return result;
            }
            // Kinds 3 and 4 give the first row stepped, or null when no wallet matched. The
            // address query has no ORDER BY, so when several rows share an address, which one
            // comes back is unspecified.
            return result.isEmpty() ? null : result.get(0);
        } finally {
            statement.close();
        }
    }

    /** Maps the current row of a SELECT * FROM Wallet statement. */
    public static Wallet readWallet(SQLiteStatement statement) {
        // type and walletIndex are read as longs and narrowed to int. The list and map columns
        // hold text and are parsed by CompatHelper and UtilityHelper.
        Wallet wallet = new Wallet(text(statement, "alias"), (int) number(statement, "type"), text(statement, "input"),
                text(statement, "address"), (int) number(statement, "walletIndex"),
                CompatHelper.parseLongList(text(statement, "foundAssets")),
                UtilityHelper.parseDoubleMap(text(statement, "lastBalances")),
                CompatHelper.parseDecimalMap(text(statement, "lastPreciseBalances")),
                UtilityHelper.parseStringLongMap(text(statement, "updateTimestamp")));
        // id is assigned after construction, since it is outside the constructor.
        wallet.id = number(statement, "id");
        return wallet;
    }

    static String text(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }

    static long number(SQLiteStatement statement, String column) {
        // Unlike text, this helper has no null check and returns a primitive, so it suits only
        // columns that always hold a value.
        return statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column));
    }
}
