package com.rennetor.data.model;

/**
 * Type of Promotion.promotion. The four target fields are text, not booleans. All fields are
 * private and read only by toString.
 */
public final class SubPromotion {

  @com.a.a.a.c_2(a = "id")
  private String id;
  @com.a.a.a.c_2(a = "app_alias")
  private String appAlias;
  @com.a.a.a.c_2(a = "name")
  private String name;
  @com.a.a.a.c_2(a = "target_product")
  private String targetProduct;
  @com.a.a.a.c_2(a = "target_cart")
  private String targetCart;
  @com.a.a.a.c_2(a = "target_delivery")
  private String targetDelivery;
  @com.a.a.a.c_2(a = "target_payment")
  private String targetPayment;

  @Override
  public String toString() {
    return "SubPromotion{" +
        "id='" + id + '\'' +
        ", appAlias='" + appAlias + '\'' +
        ", name='" + name + '\'' +
        ", targetProduct='" + targetProduct + '\'' +
        ", targetCart='" + targetCart + '\'' +
        ", targetDelivery='" + targetDelivery + '\'' +
        ", targetPayment='" + targetPayment + '\'' +
        '}';
  }
}
