package com.rennetor.data.model;

import java.util.List;

/**
 * id, shopId and productId are primitive ints that stay 0 unless set. values is null until
 * assigned.
 */
public final class ShopVariant {

  @com.a.a.a.c_2(a = "id")
  private int id;
  @com.a.a.a.c_2(a = "shop_id")
  private int shopId;
  @com.a.a.a.c_2(a = "product_id")
  private int productId;
  @com.a.a.a.c_2(a = "name")
  public String name;
  @com.a.a.a.c_2(a = "values")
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
