/*
 * Translates between Category objects and rows of the "categories" table for the shared EntityDao
 * operations. toEntities turns each row of a cursor into a Category and closes the cursor.
 * toContentValues builds the row for inserts without _id, so the table's AUTOINCREMENT key assigns
 * it. has_sub round-trips as the text "true" or "false".
 */
package com.rennetor.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennetor.data.model.Category;
import com.rennetor.data.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a Mediator in converting of List of Category entities
 * onto List of Category POJOs & vice-versa.
 * All App Category database operations to be routed via this Mediator
 */
public final class CategoryDao extends EntityDao<Category> {

    public CategoryDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    @Override
    protected final String getTableName() {
        return "categories";
    }

    @Override
    protected final List<Category> toEntities(Cursor cursor) {
        List<Category> categories = new ArrayList<>();
        try {
            // A fresh cursor sits before its first row, so moveToNext in the loop reaches the
            // first row. A null or empty cursor yields an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String label = cursor.getString(cursor.getColumnIndex("label"));
                    String sef = cursor.getString(cursor.getColumnIndex("sef"));
                    String parentId = cursor.getString(cursor.getColumnIndex("parent_id"));
                    // Boolean.valueOf gives true only for "true" in any letter case; null or any
                    // other text gives false.
                    boolean hasSub = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("has_sub")));

                    Category category = new Category();
                    category.id = id;
                    category.value = value;
                    category.title = title;
                    category.label = label;
                    category.sef = sef;
                    category.parentId = parentId;
                    category.hasSub = hasSub;
                    categories.add(category);
                }
            }
        }finally {
            // Closing in finally releases the cursor even when a column lookup throws, so callers
            // never have to close it.
            if(cursor != null) {
                cursor.close();
            }
        }
        return categories;
    }

    @Override
    protected final ContentValues toContentValues(Category category) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", category.value);
        contentValues.put("title", category.title);
        contentValues.put("label", category.label);
        contentValues.put("sef", category.sef);
        contentValues.put("parent_id", category.parentId);
        // Example: hasSub true is stored as "true", which toEntities parses back to true.
        contentValues.put("has_sub", String.valueOf(category.hasSub));
        return contentValues;
    }
}
