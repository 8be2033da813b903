/*
 * Translates between Image objects and the product_id, size and url columns of the "product_image"
 * table, closing each cursor after reading. The table's _id is AUTOINCREMENT and the table has no
 * unique constraint. So toContentValues omits _id, and inserting the same image twice stores two
 * rows.
 */
package com.rennetor.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennetor.data.model.Image;
import com.rennetor.data.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a Mediator in converting of List of ProductImage entities
 * onto List of ProductImage POJOs & vice-versa.
 *
 * All App ProductImage database operations to be routed via this Mediator
 */
public final class ProductImageDao extends EntityDao<Image> {

    public ProductImageDao(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    @Override
    protected final String getTableName() {
        return "product_image";
    }

    @Override
    protected final List<Image> toEntities(Cursor cursor) {
        List<Image> productImages = new ArrayList<>();
        try {
            // A null or empty cursor returns an empty list; otherwise each row becomes one Image,
            // in cursor order.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String productId = cursor.getString(cursor.getColumnIndex("product_id"));
                    String size = cursor.getString(cursor.getColumnIndex("size"));
                    String url = cursor.getString(cursor.getColumnIndex("url"));

                    Image productImage = new Image();
                    productImage.productId = productId;
                    productImage.size = size;
                    productImage.url = url;
                    productImages.add(productImage);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return productImages;
    }

    @Override
    protected final ContentValues toContentValues(Image image) {
        // All three columns are NOT NULL. An Image with a null productId, size or url therefore
        // makes the helper's insert return -1, and nothing is stored.
        ContentValues contentValues = new ContentValues();
        contentValues.put("product_id", image.productId);
        contentValues.put("size", image.size);
        contentValues.put("url", image.url);
        return contentValues;
    }
}
