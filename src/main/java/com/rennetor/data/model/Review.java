package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One product review. rating is an int, so a missing rating reads as 0, not null. writer carries the
 * reviewer's name fields.
 */
public final class Review {
    @SerializedName("id") private int reviewId;
    @SerializedName("product_id") public String productId;
    @SerializedName("user_id") public String userId;
    @SerializedName("rating") public int rating;
    @SerializedName("title") public String title;
    @SerializedName("content") public String content;
    @SerializedName("created_at") public String createdAt;
    @SerializedName("user") public ProductReviewer writer;

    @Override public String toString() {
        return "ProductReviewData{" + "id=" + reviewId + ", productId=" + productId
                + ", userId=" + userId + ", rating=" + rating + ", title='" + title 
                + '\'' + ", content='" + content + '\'' + ", createdAt='" + createdAt 
                + '\'' + ", user=" + writer + '}';
    }
}
