/*
 * Holds one cart line as Gson reads it, and Cart collects these in its items list. Prices and
 * discounts stay as Strings, while the product id, shop id and quantity are ints.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CartItem {

  @SerializedName("currency_code")
  public String currencyCode;
  @SerializedName("image")
  public String image;
  @SerializedName("images")
  public CartItemImages cartItemImages;
  @SerializedName("name")
  public String name;
  @SerializedName("price")
  public String price;
  /**
   * An int field stays 0 when its key is absent, so a missing id cannot be told from an id of 0;
   * Gson also reads a quoted number such as "12" into it.
   */
  @SerializedName("product_id")
  public int productId;
  @SerializedName("product_variant_id")
  public String productVariantId;
  @SerializedName("quantity")
  public int quantity;
  @SerializedName("shop_id")
  public int shopId;
  @SerializedName("unit_discount")
  public String unitDiscount;
  @SerializedName("unit_price")
  public String unitPrice;
  @SerializedName("variant_data")
  public List<CartItemVariantData> variantData;
  /**
   * Private with no accessor, so the weight shows only through toString.
   */
  @SerializedName("weight")
  private String weight;
  @SerializedName("product_variant_image")
  public String productVariantImage;
  @SerializedName("rewards_id")
  public String rewardsId;

  @Override
  public String toString() {
    return "CartItem{" +
        "currencyCode='" + currencyCode + '\'' +
        ", image='" + image + '\'' +
        ", cartItemImages=" + cartItemImages +
        ", name='" + name + '\'' +
        ", price='" + price + '\'' +
        ", productId=" + productId +
        ", productVariantId='" + productVariantId + '\'' +
        ", quantity=" + quantity +
        ", shopId=" + shopId +
        ", unitDiscount='" + unitDiscount + '\'' +
        ", unitPrice='" + unitPrice + '\'' +
        ", variantDataList=" + variantData +
        ", weight='" + weight + '\'' +
        ", productVariantImage='" + productVariantImage + '\'' +
        '}';
  }
}
