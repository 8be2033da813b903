/*
 * Gson result holding a single integer rating, which stays 0 when the key is absent.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

public final class ProductRating {

    @SerializedName("rating")
    public int rating;
}
