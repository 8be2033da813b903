/*
 * Wraps the list of Image read from the image key. Product keeps a list of these groups, so
 * product images nest two levels deep.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ImageGroup {
    @SerializedName("image") public List<Image> images;

    @Override
    public String toString() {
        return "ProductImageList{" + "imageList=" + images + '}';
    }
}
