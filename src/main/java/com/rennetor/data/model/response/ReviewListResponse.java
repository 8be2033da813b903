/*
 * Gson fills the reviews and the status from their keys.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.Review;

import java.util.ArrayList;

/**
 * One page of Review entries under data, with paging from BaseResponse.
 */
public final class ReviewListResponse extends BaseResponse {

    @SerializedName("data")
    public ArrayList<Review> reviews;
    /**
     * With no SerializedName it is read under its own field name when Gson uses default naming,
     * and it stays 0 when no key fills it.
     */
    public int reviewCount;
    @SerializedName("status")
    public int status;

    @Override
    public String toString() {
        // Only the reviews are printed.
        return "GetProductReviewsResponse{" +
                "reviewDataList=" + reviews +
                '}';
    }
}
