package com.rennetor.data.model;

import java.util.List;

/**
 * One cart line. productId, quantity and shopId are ints that stay 0 unless set. price, unitPrice
 * and unitDiscount are text.
 */
public final class CartItem {

  @com.a.a.a.c_2(a = "currency_code")
  public String currencyCode;
  @com.a.a.a.c_2(a = "image")
  public String image;
  /**
   * image and cartItemImages are separate fields, and this class does not choose between them.
   */
  @com.a.a.a.c_2(a = "images")
  public CartItemImages cartItemImages;
  @com.a.a.a.c_2(a = "name")
  public String name;
  @com.a.a.a.c_2(a = "price")
  public String price;
  @com.a.a.a.c_2(a = "product_id")
  public int productId;
  @com.a.a.a.c_2(a = "product_variant_id")
  public String productVariantId;
  @com.a.a.a.c_2(a = "quantity")
  public int quantity;
  @com.a.a.a.c_2(a = "shop_id")
  public int shopId;
  @com.a.a.a.c_2(a = "unit_discount")
  public String unitDiscount;
  @com.a.a.a.c_2(a = "unit_price")
  public String unitPrice;
  @com.a.a.a.c_2(a = "variant_data")
  public List<CartItemVariantData> variantData;
  @com.a.a.a.c_2(a = "weight")
  private String weight;
  @com.a.a.a.c_2(a = "product_variant_image")
  public String productVariantImage;
  @com.a.a.a.c_2(a = "rewards_id")
  public String rewardsId;

  @Override
  public String toString() {
    // rewardsId is not included in this output.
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
