/*
 * Holds the promotion type nested in a Promotion, read by Gson. Every field is a private String
 * with no accessor, so its name, app alias and the product, cart, delivery and payment targets
 * surface only through toString, which Promotion.toString calls in turn.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class SubPromotion {

  @SerializedName("id")
  private String id;
  @SerializedName("app_alias")
  private String appAlias;
  @SerializedName("name")
  private String name;
  @SerializedName("target_product")
  private String targetProduct;
  @SerializedName("target_cart")
  private String targetCart;
  @SerializedName("target_delivery")
  private String targetDelivery;
  @SerializedName("target_payment")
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
