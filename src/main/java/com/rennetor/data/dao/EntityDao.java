/*
 * Base for the table-specific DAOs. Its final public methods pass the subclass's table name to
 * DatabaseHelper, and subclasses supply only the cursor-to-object and object-to-row conversions.
 * Query results go straight into toEntities. That method must accept a null cursor, because the
 * helper returns null when the database is closed.
 */
package com.rennetor.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennetor.data.database.DatabaseHelper;

import java.util.List;

/**
 * Base class for concrete entity dao classes.
 */
public abstract class EntityDao<T> {
    protected DatabaseHelper databaseHelper;

    protected EntityDao(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public final List<T> query(String whereClause, String[] whereArgs) {
        return toEntities(databaseHelper.query(getTableName(), whereClause, whereArgs));
    }

    public final List<T> queryWithOptions(String selection, String[] selectionArgs,
                                          String groupBy, String having, String orderBy) {
        return toEntities(databaseHelper.queryWithOptions(getTableName(), selection, selectionArgs, groupBy, having, orderBy));
    }

    public final long insert(T entity) {
        return databaseHelper.insert(getTableName(), toContentValues(entity));
    }

    /**
     * All entities are converted before any database work, then written in one helper call. The
     * result counts only the inserts that did not return -1.
     */
    public final int insertAll(List<T> entities) {
        ContentValues[] values = new ContentValues[entities.size()];
        for(int i=0; i<entities.size(); i++) {
            values[i] = toContentValues(entities.get(i));
        }
        return databaseHelper.insertAll(getTableName(), values);
    }

    public final int delete(String where) {
        return databaseHelper.delete(getTableName(), where);
    }

    /**
     * A null where clause makes the helper delete every row of the table.
     */
    public final int deleteAll() {
        return databaseHelper.delete(getTableName(), null);
    }

    protected abstract String getTableName();

    protected abstract List<T> toEntities(Cursor cursor);

    protected abstract ContentValues toContentValues(T entity);
}
