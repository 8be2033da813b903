/*
 * Translates between VariantPivot objects and the "product_variant" table, including its _id.
 * Reading builds each VariantPivot through its constructor and closes the cursor; writing takes
 * the id from productVariantId. Because _id is a TEXT primary key with ON CONFLICT REPLACE,
 * inserting a variant whose id is already stored replaces that row.
 */
package com.rennetor.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennetor.data.model.VariantPivot;
import com.rennetor.data.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a Mediator in converting of List of ProductVariant entities
 * onto List of ProductVariant POJOs & vice-versa.
 *
 * All App ProductVariant database operations to be routed via this Mediator
 */
public final class ProductVariantDao extends EntityDao<VariantPivot> {

    public ProductVariantDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    @Override
    protected final String getTableName() {
        return "product_variant";
    }

    @Override
    protected final List<VariantPivot> toEntities(Cursor cursor) {
        List<VariantPivot> productVariants = new ArrayList<>();
        try {
            // moveToFirst is false for an empty cursor, so no object is built and the list stays
            // empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    String productId = cursor.getString(cursor.getColumnIndex("product_id"));
                    String price = cursor.getString(cursor.getColumnIndex("price"));
                    String quantity = cursor.getString(cursor.getColumnIndex("quantity"));

                    // Arguments go in the order _id, value, product_id, price, quantity. All are
                    // strings, so swapping two would mix up fields without any error.
                    VariantPivot productVariant = new VariantPivot(id, value, productId, price, quantity);
                    productVariants.add(productVariant);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return productVariants;
    }

    @Override
    protected final ContentValues toContentValues(VariantPivot productVariant) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", productVariant.productVariantId);
        contentValues.put("value", productVariant.value);
        contentValues.put("product_id", productVariant.productId);
        contentValues.put("price", productVariant.price);
        // Price and quantity stay strings here with no parsing, unlike quantity in ProductDao.
        contentValues.put("quantity", productVariant.quantity);
        return contentValues;
    }
}
