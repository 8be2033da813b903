/*
 * Holds one named variant of a shop product with its list of values, filled by Gson; the ids are
 * private ints that stay 0 when absent and appear only in toString, whose text begins with
 * ShopVariantData.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ShopVariant {

  @SerializedName("id")
  private int id;
  @SerializedName("shop_id")
  private int shopId;
  @SerializedName("product_id")
  private int productId;
  @SerializedName("name")
  public String name;
  @SerializedName("values")
  public List<ShopVariantValue> values;

  @Override
  public String toString() {
    return "ShopVariantData{" +
        "id=" + id +
        ", shopId=" + shopId +
        ", productId=" + productId +
        ", name='" + name + '\'' +
        ", variantValueList=" + values +
        '}';
  }
}
