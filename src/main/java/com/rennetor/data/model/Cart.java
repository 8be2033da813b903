package com.rennetor.data.model;

import java.util.List;

/**
 * Cart totals are all text, next to its items, delivery and tax. Nothing here checks or computes
 * them, so amountTotal is whatever value was set.
 */
public final class Cart {

  @com.a.a.a.c_2(a = "currency_code")
  public String currencyCode;
  @com.a.a.a.c_2(a = "cart_count")
  public String cartCount;
  @com.a.a.a.c_2(a = "amount_products")
  public String amountProducts;
  @com.a.a.a.c_2(a = "amount_cart_discount")
  public String amountCartDiscount;
  @com.a.a.a.c_2(a = "amount_delivery_discount")
  public String amountDeliveryDiscount;
  @com.a.a.a.c_2(a = "amount_payment_discount")
  public String amountPaymentDiscount;
  @com.a.a.a.c_2(a = "amount_tax")
  public String amountTax;
  @com.a.a.a.c_2(a = "amount_delivery")
  public String amountDelivery;
  @com.a.a.a.c_2(a = "amount_total")
  public String amountTotal;
  @com.a.a.a.c_2(a = "items")
  public List<CartItem> items;
  @com.a.a.a.c_2(a = "delivery_address")
  private ShippingAddress2 deliveryAddress;
  @com.a.a.a.c_2(a = "delivery_method_name")
  public String deliveryMethodName;
  @com.a.a.a.c_2(a = "tax")
  public Tax tax;

  @Override
  public String toString() {
    // Prints every field, including deliveryAddress. items and tax print through their own
    // toString.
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
