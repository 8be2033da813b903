/*
 * One image entry, a size and a url read by Gson and shared by FeedItem and ImageGroup. productId
 * has no SerializedName, so its key follows Gson's naming policy, and because it is public, code
 * can also set it.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class Image {
    @SerializedName("size") public String size;
    @SerializedName("url") public String url;
    public String productId;

    @Override public String toString() {
        return "ProductImage{" + "size='" + size + '\'' + ", url='"
                + url + '\'' + ", productId='" + productId + '\'' + '}';
    }
}
