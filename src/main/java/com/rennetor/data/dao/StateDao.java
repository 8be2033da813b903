package com.rennetor.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennetor.data.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a Mediator in converting of List of State entities
 * onto List of state names & vice-versa.
 * All App State database operations to be routed via this Mediator
 */
public final class StateDao extends EntityDao<String> {

    public StateDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    @Override
    protected final String getTableName() {
        return "states";
    }

    @Override
    protected final List<String> toEntities(Cursor cursor) {
        // Each entry is a plain state name with no id attached.
        List<String> states = new ArrayList<>();
        try {
            // An empty or null cursor gives an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String state = cursor.getString(cursor.getColumnIndex("state_name"));
                    states.add(state);
                } while (cursor.moveToNext());
            }
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return states;
    }

    @Override
    protected final ContentValues toContentValues(String state) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("state_name", state);
        return contentValues;
    }
}
