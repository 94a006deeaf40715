/*
 * Holds six shared VersionMigration constants, each built from three ints: n, n + 1 and n - 1 for
 * n from 1 to 6, so VERSION_4 is built from 4, 5 and 3.
 */
package app.wallet.migration;

public abstract class SchemaVersions {
    public static final VersionMigration VERSION_1 = new VersionMigration(1, 2, 0);
    public static final VersionMigration VERSION_2 = new VersionMigration(2, 3, 1);
    public static final VersionMigration VERSION_3 = new VersionMigration(3, 4, 2);
    public static final VersionMigration VERSION_4 = new VersionMigration(4, 5, 3);
    public static final VersionMigration VERSION_5 = new VersionMigration(5, 6, 4);
    public static final VersionMigration VERSION_6 = new VersionMigration(6, 7, 5);
}
