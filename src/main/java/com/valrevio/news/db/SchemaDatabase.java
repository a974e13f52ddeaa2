/*
 * Builds a Room database from CREATE TABLE text supplied by a subclass, not from generated schema
 * code. createStatements feeds several paths. The open helper runs the statements on creation and
 * hashes them into Room's identity string. tables() pulls out each table name for dropping,
 * invalidation and clearing. dao() caches one DAO per interface type. Room calls createOpenHelper
 * and createInvalidationTracker itself, and onOpen must hand the opened database to the tracker
 * before LiveData queries can refresh. clearTables is static, so it can empty any RoomDatabase's
 * tables by name.
 */
package com.valrevio.news.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * A RoomDatabase whose _Impl gives its schema as CREATE statements. It holds the open helper,
 * invalidation tracker, clearAllTables and DAO instances that Room's generated code repeats in
 * every _Impl. The identity hash follows the statements, so a schema change also needs a new
 * version.
 */
public abstract class SchemaDatabase extends RoomDatabase {
    /**
     * DAO instances keyed by their interface class. They are only touched inside the synchronized
     * dao(), which keeps one instance per type.
     */
    private final Map<Class<?>, Object> daos = new HashMap<>();

    /**
     * One CREATE TABLE statement per table, each naming its table first, in backquotes.
     * RoomDatabase's constructor reads the names, so this must return a constant, not an instance
     * field.
     */
    protected abstract String[] createStatements();

    private String[] tables() {
        final String[] statements = createStatements();
        final String[] tables = new String[statements.length];
        for (int i = 0; i < statements.length; i++) {
            // The name is the text between the first two backquotes. For "CREATE TABLE IF NOT
            // EXISTS `Favorite` (`title` ...", split gives "Favorite" at index 1. A statement
            // without a backquote makes index 1 throw ArrayIndexOutOfBoundsException.
            tables[i] = statements[i].split("`")[1];
        }
        return tables;
    }

    /**
     * The DAO of this type, built on the first call.
     */
    protected synchronized <T> T dao(final Class<T> type, final Function<RoomDatabase, ? extends T> create) {
        // computeIfAbsent runs create with this database only when the type has no entry yet, so
        // two calls for the same class return one instance. cast throws ClassCastException if the
        // stored object is not a T.
        return type.cast(daos.computeIfAbsent(type, key -> create.apply(this)));
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Arrays.hashCode covers every statement in order, so editing or reordering any string
        // changes the hex identity hash passed as the last argument.
        final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(final SupportSQLiteDatabase db) {
                // Statements run in array order, so a table is created in the position its
                // statement holds.
                for (final String sql : createStatements()) {
                    db.execSQL(sql);
                }
            }

            @Override
            protected void dropAllTables(final SupportSQLiteDatabase db) {
                for (final String table : tables()) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(final SupportSQLiteDatabase db) {
                mDatabase = db;
                // Room's generated _Impl does the same two steps. The tracker needs the open
                // database to follow table changes, and LiveData from createLiveData depends on
                // that.
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Always reports a valid schema, so any difference between the file's columns and
                // the statements is not caught here.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, Integer.toHexString(Arrays.hashCode(createStatements())));
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Names come from the same statements that createAllTables runs, so the tracked tables and
        // the created tables match one to one.
        return new InvalidationTracker(this, tables());
    }

    @Override
    public void clearAllTables() {
        // Passes every table name, so all tables of this database are emptied.
        clearTables(this, tables());
    }

    /**
     * Deletes every row of the tables in one transaction, then checkpoints and compacts the file,
     * as Room's generated clearAllTables does.
     */
    static void clearTables(final RoomDatabase database, final String... tables) {
        database.assertNotMainThread();
        // The writable database is fetched before the transaction starts, so the finally block can
        // use it for the checkpoint and VACUUM.
        final SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        try {
            database.beginTransaction();
            for (final String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs even when a DELETE threw, after the rollback. The checkpoint query returns a
            // cursor, which is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
            // transaction, endTransaction above leaves it open and VACUUM is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
