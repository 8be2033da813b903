/*
 * Translates between Product objects and all twenty columns of the "products" table, including
 * _id. Since _id is a TEXT primary key with ON CONFLICT REPLACE, inserting a product whose id is
 * already stored replaces that row. Most fields pass through as strings. quantity becomes an int
 * on read, while is_featured and is_notifyme are written as booleans derived from "1" flags and
 * read back as strings. Cursors are closed in finally.
 */
package com.rennetor.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennetor.data.model.Product;
import com.rennetor.data.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a Mediator in converting of List of Product entities
 * onto List of Product POJOs & vice-versa.
 *
 * All App Products database operations to be routed via this Mediator
 */
public final class ProductDao extends EntityDao<Product> {

    public ProductDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    @Override
    protected final String getTableName() {
        return "products";
    }

    @Override
    protected final List<Product> toEntities(Cursor cursor) {
        List<Product> products = new ArrayList<>();
        try {
            // A null or empty cursor skips the loop and returns an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String categoryId = cursor.getString(cursor.getColumnIndex("category_id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String excerpt = cursor.getString(cursor.getColumnIndex("excerpt"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String quantity = cursor.getString(cursor.getColumnIndex("quantity"));
                    String quantityVariant = cursor.getString(cursor.getColumnIndex("quantity_variant"));
                    String currencyCode = cursor.getString(cursor.getColumnIndex("currency_code"));
                    String price = cursor.getString(cursor.getColumnIndex("price"));
                    String weight = cursor.getString(cursor.getColumnIndex("weight"));
                    String length = cursor.getString(cursor.getColumnIndex("length"));
                    String width = cursor.getString(cursor.getColumnIndex("width"));
                    String height = cursor.getString(cursor.getColumnIndex("height"));
                    String manufacturer = cursor.getString(cursor.getColumnIndex("manufacturer"));
                    String brand = cursor.getString(cursor.getColumnIndex("brand"));
                    String measurementUnit = cursor.getString(cursor.getColumnIndex("measurement_unit"));
                    // The two flags come back as stored text: a true written by toContentValues is
                    // read here as "1", and a false as "0".
                    String isFeatured = cursor.getString(cursor.getColumnIndex("is_featured"));
                    String isNotifyMe = cursor.getString(cursor.getColumnIndex("is_notifyme"));
                    String variantPattern = cursor.getString(cursor.getColumnIndex("variant_pattern"));
                    String featuredLabel = cursor.getString(cursor.getColumnIndex("featured_label"));

                    Product product = new Product();
                    product.id = id;
                    product.categoryId = categoryId;
                    product.name = name;
                    product.excerpt = excerpt;
                    product.description = description;
                    // parseInt throws NumberFormatException when the column is null or not a whole
                    // number. The exception then leaves this method after the finally closes the
                    // cursor, and no list is returned.
                    product.quantity = Integer.parseInt(quantity);
                    product.quantityVariant = quantityVariant;
                    // The currency_code column maps to the field named currency, not currencyCode.
                    product.currency = currencyCode;
                    product.price = price;
                    product.weight = weight;
                    product.length = length;
                    product.width = width;
                    product.height = height;
                    product.manufacturer = manufacturer;
                    product.brand = brand;
                    product.isFeatured = isFeatured;
                    product.measurementUnit = measurementUnit;
                    product.isNotifyMe = isNotifyMe;
                    product.variantPattern = variantPattern;
                    product.featuredLabel = featuredLabel;
                    products.add(product);
                } while (cursor.moveToNext());
            }
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return products;
    }

    @Override
    protected final ContentValues toContentValues(Product product) {
        ContentValues contentValues = new ContentValues();
        // _id is written explicitly, unlike in the category and image DAOs, so the caller's id
        // becomes the row key.
        contentValues.put("_id", product.id);
        contentValues.put("category_id", product.categoryId);
        contentValues.put("name", product.name);
        contentValues.put("excerpt", product.excerpt);
        contentValues.put("description", product.description);
        // quantity is an int but the column is TEXT, so SQLite stores it as text. For example, 5
        // becomes "5", which toEntities can parse back.
        contentValues.put("quantity", product.quantity);
        contentValues.put("quantity_variant", product.quantityVariant);
        contentValues.put("currency_code", product.currency);
        contentValues.put("price", product.price);
        contentValues.put("weight", product.weight);
        contentValues.put("length", product.length);
        contentValues.put("width", product.width);
        contentValues.put("height", product.height);
        contentValues.put("manufacturer", product.manufacturer);
        contentValues.put("brand", product.brand);
        contentValues.put("measurement_unit", product.measurementUnit);
        // isFeatured must be non-null, since equals is called on it; "1" maps to true and anything
        // else to false. SQLite keeps the boolean as 1 or 0, which the TEXT column holds as "1" or
        // "0".
        contentValues.put("is_featured", product.isFeatured.equals("1"));
        // Calling equals on the literal lets a null isNotifyMe store false.
        contentValues.put("is_notifyme", "1".equals(product.isNotifyMe));
        contentValues.put("variant_pattern", product.variantPattern);
        contentValues.put("featured_label", product.featuredLabel);
        return contentValues;
    }
}
