/*
 * Holds the two image links of a cart line, filled by Gson from the thumbnail and large keys; the
 * private thumbnail surfaces only in toString.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class CartItemImages {

  @SerializedName("thumbnail")
  private String thumbnail;
  @SerializedName("large")
  public String large;

  @Override
  public String toString() {
    return "CartItemImages{" +
        "thumbnailLink='" + thumbnail + '\'' +
        ", largeLink='" + large + '\'' +
        '}';
  }
}
