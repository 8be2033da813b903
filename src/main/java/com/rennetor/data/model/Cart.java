/*
 * Holds a shopping cart as Gson reads it from JSON, where each field is filled from the key named
 * in its @SerializedName annotation. Every amount is a String, so totals must be parsed before any
 * arithmetic; Gson also accepts a JSON number for a String field and keeps its digits as text.
 * Line items and tax settings arrive as their own model objects, and toString prints them through
 * their own toString methods.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Cart {

  @SerializedName("currency_code")
  public String currencyCode;
  /**
   * The count is also a String, so an absent key leaves null rather than 0.
   */
  @SerializedName("cart_count")
  public String cartCount;
  @SerializedName("amount_products")
  public String amountProducts;
  @SerializedName("amount_cart_discount")
  public String amountCartDiscount;
  @SerializedName("amount_delivery_discount")
  public String amountDeliveryDiscount;
  @SerializedName("amount_payment_discount")
  public String amountPaymentDiscount;
  @SerializedName("amount_tax")
  public String amountTax;
  @SerializedName("amount_delivery")
  public String amountDelivery;
  @SerializedName("amount_total")
  public String amountTotal;
  @SerializedName("items")
  public List<CartItem> items;
  @SerializedName("delivery_address")
  private ProfileAddress deliveryAddress;
  @SerializedName("delivery_method_name")
  public String deliveryMethodName;
  @SerializedName("tax")
  public Tax tax;

  @Override
  public String toString() {
    return "Cart{" +
        "currencyCode='" + currencyCode + '\'' +
        ", cartCount='" + cartCount + '\'' +
        ", amountProducts='" + amountProducts + '\'' +
        ", amountCartDiscount='" + amountCartDiscount + '\'' +
        ", amountDeliveryDiscount='" + amountDeliveryDiscount + '\'' +
        ", amountPaymentDiscount='" + amountPaymentDiscount + '\'' +
        ", amountTax='" + amountTax + '\'' +
        ", amountDelivery='" + amountDelivery + '\'' +
        ", amountTotal='" + amountTotal + '\'' +
        ", items=" + items +
        ", deliveryAddress=" + deliveryAddress +
        ", deliveryMethodName='" + deliveryMethodName + '\'' +
        ", tax=" + tax +
        '}';
  }
}
