/*
 * Holds one product variant as Gson reads it, tying its price, quantity and image groups to
 * attributes whose pivot carries the value.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Variant {

  @SerializedName("id")
  public String id;
  @SerializedName("hash_attr")
  private String hashAttr;
  @SerializedName("product_id")
  private String productId;
  @SerializedName("sku")
  private String sku;
  @SerializedName("price")
  public String price;
  /**
   * Stock is an int here but a String in VariantPivot.
   */
  @SerializedName("quantity")
  public int quantity;
  /**
   * Declared as ArrayList rather than List, so Gson creates an ArrayList here and code may rely on
   * that type.
   */
  @SerializedName("images")
  public ArrayList<ImageGroup> images;
  @SerializedName("attrs")
  public List<VariantAttribute> attrs;
  @SerializedName("variant_value")
  public String variantValue;

  @Override
  public String toString() {
    return "Variant{" +
        "id='" + id + '\'' +
        ", hashAttr='" + hashAttr + '\'' +
        ", productId='" + productId + '\'' +
        ", sku='" + sku + '\'' +
        ", price='" + price + '\'' +
        ", quantity=" + quantity +
        ", imageList=" + images +
        ", attributeList=" + attrs +
        ", variantValue='" + variantValue + '\'' +
        '}';
  }
}
