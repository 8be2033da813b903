/*
 * Gson body for posting a product review with a rating, a title, the review content and a source
 * string.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class ProductReviewRequest {

    /**
     * A primitive int, so a rating that was never set is sent as 0 rather than left out, and no
     * range is enforced here.
     */
    @SerializedName("rating")
    public int rating;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("source")
    public String source;

    @Override
    public String toString() {
        return "ReviewBody{" +
                "rating=" + rating +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
