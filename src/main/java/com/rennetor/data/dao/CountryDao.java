/*
 * Translates between Country objects and the country_code and country_name columns of the
 * "countries" table. Reading closes the cursor, and writing leaves _id unset.
 */
package com.rennetor.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennetor.data.model.Country;
import com.rennetor.data.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a Mediator in converting of List of Country entities
 * onto List of Countries POJOs & vice-versa.
 * All App Country database operations to be routed via this Mediator
 */
public final class CountryDao extends EntityDao<Country> {

    public CountryDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    @Override
    protected final String getTableName() {
        return "countries";
    }

    @Override
    protected final List<Country> toEntities(Cursor cursor) {
        List<Country> countries = new ArrayList<>();
        try {
            // moveToFirst returns false for an empty cursor, so the do-while body runs only when
            // at least one row exists.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String code = cursor.getString(cursor.getColumnIndex("country_code"));
                    String name = cursor.getString(cursor.getColumnIndex("country_name"));

                    Country country = new Country();
                    country.countryCode = code;
                    country.countryName = name;
                    countries.add(country);
                } while (cursor.moveToNext());
            }
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return countries;
    }

    @Override
    protected final ContentValues toContentValues(Country country) {
        ContentValues contentValues = new ContentValues();
        // The table declares country_name UNIQUE ON CONFLICT REPLACE. Inserting a country whose
        // name is already stored therefore replaces that row instead of adding a second one.
        contentValues.put("country_code", country.countryCode);
        contentValues.put("country_name", country.countryName);
        return contentValues;
    }
}
