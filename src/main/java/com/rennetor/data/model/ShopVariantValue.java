/*
 * Holds a single variant value as text, read by Gson from the text key; ShopVariant lists these.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class ShopVariantValue {

  @SerializedName("text")
  public String text;

  @Override
  public String toString() {
    return "ShopVariantValue{" +
        "text='" + text + '\'' +
        '}';
  }
}
