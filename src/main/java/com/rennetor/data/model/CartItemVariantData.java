package com.rennetor.data.model;

public final class CartItemVariantData {

  @com.a.a.a.c_2(a = "id")
  private int id;
  @com.a.a.a.c_2(a = "shop_id")
  private int shopId;
  @com.a.a.a.c_2(a = "product_id")
  private int productId;
  @com.a.a.a.c_2(a = "name")
  private String name;
  /**
   * Same VariantPivot type as VariantAttribute.pivot. The other fields are private and read only
   * by toString.
   */
  @com.a.a.a.c_2(a = "pivot")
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
