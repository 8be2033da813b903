/*
 * Opens the SQLite database named by NAME, creating seven tables the first time and dropping and
 * recreating all of them when VERSION rises. The constructor opens a writable connection once and
 * keeps it. The query, insert and delete wrappers that EntityDao calls all synchronize on one lock
 * and check that the connection is open. When it is not, they return a null cursor, -1 or 0.
 * Several tables declare UNIQUE ... ON CONFLICT REPLACE, which turns a duplicate insert into a
 * replacement of the old row.
 */
package com.rennetor.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * All access to app database wrapped in this helper
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    final private static String NAME = "rennetor.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops every table and its data
     * before recreating them.
     */
    final private static int VERSION = 1;
    /**
     * Every wrapper locks this object, so calls through one helper run one at a time; a second
     * helper instance would have its own lock.
     */
    final private Object lock = new Object();
    private File databaseFile;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
        databaseFile = context.getDatabasePath(NAME);
        // The first getWritableDatabase call runs onCreate on a new file, or onUpgrade after a
        // version rise, so construction can do disk work.
        database = this.getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Only categories, products and product_variant use IF NOT EXISTS, and the other CREATE
        // statements would fail on an existing table. onCreate avoids this because it runs only
        // for a new database or after onUpgrade's drops.
        String categories = "CREATE TABLE IF NOT EXISTS categories " +
                "(_id " +
                "INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "value TEXT NOT NULL, " +
                "title TEXT NOT NULL, " +
                "label TEXT NOT NULL, " +
                "sef TEXT NOT NULL, " +
                "parent_id TEXT, " +
                "has_sub TEXT, " +
                "UNIQUE (_id) ON CONFLICT REPLACE" +
                ");";
        database.execSQL(categories);

        // Uniqueness is on country_name, not _id, so a second country with the same name replaces
        // the first.
        String countries = "CREATE TABLE countries " +
                "(_id " +
                "TEXT PRIMARY KEY, " +
                "country_code TEXT NOT NULL, " +
                "country_name TEXT NOT NULL, " +
                "UNIQUE (country_name) ON CONFLICT REPLACE" +
                ");";
        database.execSQL(countries);

        String states = "CREATE TABLE states " +
                "(_id " +
                "INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "state_name TEXT NOT NULL, " +
                "UNIQUE (state_name) ON CONFLICT REPLACE" +
                ");";
        database.execSQL(states);

        String products = "CREATE TABLE IF NOT EXISTS products " +
                "(_id " +
                "TEXT PRIMARY KEY, " +
                "category_id TEXT, " +
                "name TEXT, " +
                "excerpt TEXT, " +
                "description TEXT, " +
                "quantity TEXT, " +
                "quantity_variant TEXT, " +
                "currency_code TEXT, " +
                "price TEXT, " +
                "weight TEXT, " +
                "length TEXT, " +
                "width TEXT, " +
                "height TEXT, " +
                "manufacturer TEXT, " +
                "brand TEXT, " +
                "is_featured TEXT, " +
                "is_notifyme TEXT, " +
                "measurement_unit TEXT, " +
                "variant_pattern TEXT, " +
                "featured_label TEXT, " +
                "UNIQUE (_id) ON CONFLICT REPLACE" +
                ");";
        database.execSQL(products);

        // No unique constraint here, so identical image rows accumulate until deleted.
        String productImages = "CREATE TABLE product_image " +
                "(_id " +
                "INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "size TEXT NOT NULL, " +
                "url TEXT NOT NULL, " +
                "product_id TEXT NOT NULL " +
                ");";
        database.execSQL(productImages);

        String productVariants = "CREATE TABLE IF NOT EXISTS product_variant " +
                "(_id " +
                "TEXT PRIMARY KEY, " +
                "value TEXT, " +
                "product_id TEXT, " +
                "price TEXT, " +
                "quantity TEXT, " +
                "UNIQUE (_id) ON CONFLICT REPLACE" +
                ");";
        database.execSQL(productVariants);

        String profileAddresses = "CREATE TABLE profile_addresses " +
                "(_id " +
                "TEXT PRIMARY KEY, " +
                "user_id TEXT, " +
                "first_name TEXT, " +
                "last_name TEXT, " +
                "company TEXT, " +
                "address_1 TEXT, " +
                "address_2 TEXT, " +
                "city TEXT, " +
                "state TEXT, " +
                "country TEXT, " +
                "country_code TEXT, " +
                "postal_code TEXT, " +
                "contact_number TEXT, " +
                "full_title TEXT, " +
                "isDefault TEXT, " +
                "UNIQUE (_id) ON CONFLICT REPLACE" +
                ");";
        database.execSQL(profileAddresses);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every table is dropped first so that the CREATE statements without IF NOT EXISTS succeed
        // when onCreate runs again.
        database.execSQL("DROP TABLE IF EXISTS categories");
        database.execSQL("DROP TABLE IF EXISTS countries");
        database.execSQL("DROP TABLE IF EXISTS states");
        database.execSQL("DROP TABLE IF EXISTS products");
        database.execSQL("DROP TABLE IF EXISTS product_image");
        database.execSQL("DROP TABLE IF EXISTS product_variant");
        database.execSQL("DROP TABLE IF EXISTS profile_addresses");
        onCreate(database);
    }

    public final Cursor query(String tableName, String selection, String[] selectionArgs) {
        synchronized (lock) {
            Cursor cursor = null;
            if (database.isOpen()) {
                // Empty groupBy, having and orderBy strings are treated like null, so this is a
                // plain select of all columns. The open cursor goes to the caller, who must close
                // it.
                cursor = database.query(tableName, null, selection, selectionArgs, "", "", "");
            }
            return cursor;
        }
    }

    public final Cursor queryWithOptions(String tableName, String selection, String[] selectionArgs,
                                         String groupBy, String having, String orderBy) {
        synchronized (lock) {
            Cursor cursor = null;
            if (database.isOpen()) {
                cursor = database.query(tableName, null, selection, selectionArgs, groupBy, having, orderBy);
            }
            return cursor;
        }
    }

    public final long insert(String tableName, ContentValues contentValues) {
        synchronized (lock) {
            long result = -1;
            if (database.isOpen()) {
                // insert returns the new row id, or -1 when SQLite rejects the row, such as on a
                // NOT NULL violation.
                result = database.insert(tableName, null, contentValues);
            }
            return result;
        }
    }

    public final int insertAll(String tableName, ContentValues[] contentValues) {
        synchronized (lock) {
            int inserted = 0;
            if (database.isOpen()) {
                // The batch runs inside a transaction rather than committing each row separately.
                // Example: three rows where one breaks NOT NULL returns 2, and the other two are
                // still committed.
                database.beginTransaction();
                for (ContentValues value : contentValues) {
                    inserted += (database.insert(tableName, null, value) != -1 ? 1 : 0);
                    // When another thread is waiting, this may commit the work so far and start a
                    // new transaction. A large batch is therefore not one atomic unit.
                    database.yieldIfContendedSafely();
                }
                database.setTransactionSuccessful();
                database.endTransaction();
            }
            return inserted;
        }
    }

    public final int delete(String tableName, String whereClause) {
        synchronized (lock) {
            int result = 0;
            if (database.isOpen()) {
                // A null whereClause deletes every row, and the result is the number of rows
                // deleted. There are no bind arguments, so any values must already be in the
                // clause text.
                result = database.delete(tableName, whereClause, null);
            }
            return result;
        }
    }
}
