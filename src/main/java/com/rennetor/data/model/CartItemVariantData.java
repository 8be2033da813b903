/*
 * Holds one variant entry of a cart line as Gson reads it; the ids and name are private and show
 * only in toString, and only the pivot is public.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class CartItemVariantData {

  @SerializedName("id")
  private int id;
  @SerializedName("shop_id")
  private int shopId;
  @SerializedName("product_id")
  private int productId;
  @SerializedName("name")
  private String name;
  @SerializedName("pivot")
  public VariantPivot pivot;

  @Override
  public String toString() {
    return "CartItemVariantData{" +
        "id=" + id +
        ", shopId=" + shopId +
        ", productId=" + productId +
        ", name='" + name + '\'' +
        ", pivot=" + pivot +
        '}';
  }
}
