/*
 * Converts profile addresses between model objects and rows of the profile_addresses table,
 * plugging into EntityDao through the table name and two conversion hooks. toContentValues
 * flattens an address into column and value pairs for writing, and toEntities rebuilds a list of
 * addresses from a query cursor using the same column keys. The isDefault flag is stored as the
 * text "true" or "false" and parsed back with Boolean.parseBoolean.
 */
package com.rennetor.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennetor.data.database.DatabaseHelper;
import com.rennetor.data.model.ProfileAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps ProfileAddress rows of profile_addresses to and from ContentValues. The column names here
 * must match those read back in toEntities.
 */
public final class ProfileAddressDao extends EntityDao<ProfileAddress> {

    public ProfileAddressDao(DatabaseHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Names the table this DAO's rows live in for the EntityDao base class.
     */
    @Override protected String getTableName() {
        return "profile_addresses";
    }

    @Override
    protected ContentValues toContentValues(ProfileAddress address) {
        ContentValues contentValues = new ContentValues();
        // The address id is written to _id, the column that
        // ShopRepositoryImpl.deleteProfileAddress matches against when removing an address.
        contentValues.put("_id", address.addressId);
        contentValues.put("user_id", address.userId);
        contentValues.put("first_name", address.firstName);
        contentValues.put("last_name", address.lastName);
        contentValues.put("company", address.company);
        contentValues.put("address_1", address.address1);
        contentValues.put("address_2", address.address2);
        contentValues.put("city", address.city);
        contentValues.put("state", address.state);
        contentValues.put("country", address.country);
        contentValues.put("country_code", address.countryCode);
        // The model's zipCode maps to the postal_code column, and toEntities reads that column
        // back into zipCode.
        contentValues.put("postal_code", address.zipCode);
        contentValues.put("contact_number", address.contactNumber);
        // Stored as text, so true becomes "true". parseBoolean on the way back yields true only
        // for "true" in any letter case, and false for anything else, including null.
        contentValues.put("isDefault", Boolean.toString(address.isDefault));
        return contentValues;
    }

    /**
     * Walks the cursor from its first row to its last, building one ProfileAddress per row. A null
     * or empty cursor gives an empty list, never null. Once the cursor is non-null it is closed
     * here in every case, so callers must not use it afterward.
     */
    @Override final protected List<ProfileAddress> toEntities(Cursor cursor) {
        List<ProfileAddress> contacts = new ArrayList();
        if(cursor != null){
            try {

                // moveToFirst is false when the result has no rows, which skips the loop and
                // leaves the list empty.
                if(cursor.moveToFirst()){
                    do{
                        String id = cursor.getString(cursor.getColumnIndex("_id"));
                        String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        String firstName = cursor.getString(cursor.getColumnIndex("first_name"));
                        String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
                        String company = cursor.getString(cursor.getColumnIndex("company"));
                        String address1 = cursor.getString(cursor.getColumnIndex("address_1"));
                        String address2 = cursor.getString(cursor.getColumnIndex("address_2"));
                        String city = cursor.getString(cursor.getColumnIndex("city"));
                        String state = cursor.getString(cursor.getColumnIndex("state"));
                        String country = cursor.getString(cursor.getColumnIndex("country"));
                        String countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
                        String postalCode = cursor.getString(cursor.getColumnIndex("postal_code"));
                        String contactNumber = cursor.getString(cursor.getColumnIndex("contact_number"));
                        String isDefault = cursor.getString(cursor.getColumnIndex("isDefault"));

                        ProfileAddress address = new ProfileAddress();
                        address.addressId = id;
                        address.userId = userId;
                        address.firstName = firstName;
                        address.lastName = lastName;
                        address.company = company;
                        address.address1 = address1;
                        address.address2 = address2;
                        address.city = city;
                        address.state = state;
                        address.country = country;
                        address.countryCode = countryCode;
                        address.zipCode = postalCode;
                        address.contactNumber = contactNumber;
                        address.isDefault = Boolean.parseBoolean(isDefault);

                        contacts.add(address);

                    } while (cursor.moveToNext());
                }
            }
            finally {
                // Closing in finally releases the cursor even if reading a column throws partway
                // through the rows.
                if(cursor != null) cursor.close();
            }
        }
        return contacts;
    }
}
