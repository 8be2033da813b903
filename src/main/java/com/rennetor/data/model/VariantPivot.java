/*
 * Holds the link between a variant and an attribute value, filled either by Gson from JSON or by
 * the constructor.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class VariantPivot {

  @SerializedName("product_variant_id")
  public String productVariantId;
  @SerializedName("product_attr_id")
  private String productAttrId;
  @SerializedName("value")
  public String value;
  public String productId;
  public String price;
  public String quantity;

  /**
   * The constructor leaves productAttrId null; since there is no no-argument constructor, Gson
   * creates instances without running this one.
   */
  public VariantPivot(final String productVariantId, final String value, final String productId,
      final String price, final String quantity) {
    this.productVariantId = productVariantId;
    this.value = value;
    this.productId = productId;
    this.price = price;
    this.quantity = quantity;
  }

  @Override
  public String toString() {
    return "VariantPivot{" +
        "productVariantId='" + productVariantId + '\'' +
        ", productAttrId='" + productAttrId + '\'' +
        ", value='" + value + '\'' +
        ", productId='" + productId + '\'' +
        ", price='" + price + '\'' +
        ", quantity='" + quantity + '\'' +
        '}';
  }
}
