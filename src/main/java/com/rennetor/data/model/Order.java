package com.rennetor.data.model;

import java.util.List;

/**
 * Carries the same amount fields as Cart, all as text, plus status texts, items and a recipient.
 */
public final class Order {

  /**
   * Some field names differ from their annotation names: orderId is id, referenceNumber is number,
   * loyaltyPoints is points.
   */
  @com.a.a.a.c_2(a = "id")
  private String orderId;
  @com.a.a.a.c_2(a = "shop_id")
  private String shopId;
  @com.a.a.a.c_2(a = "number")
  public String referenceNumber;
  @com.a.a.a.c_2(a = "tracking_id")
  private String trackingId;
  @com.a.a.a.c_2(a = "currency_code")
  public String currencyCode;
  @com.a.a.a.c_2(a = "amount_products")
  public String amountProducts;
  @com.a.a.a.c_2(a = "amount_cart_discount")
  public String amountCartDiscount;
  @com.a.a.a.c_2(a = "amount_delivery_discount")
  public String amountDeliveryDiscount;
  @com.a.a.a.c_2(a = "amount_payment_discount")
  private String amountPaymentDiscount;
  @com.a.a.a.c_2(a = "amount_tax")
  public String amountTax;
  @com.a.a.a.c_2(a = "amount_delivery")
  public String amountDelivery;
  @com.a.a.a.c_2(a = "amount_total")
  public String amountTotal;
  @com.a.a.a.c_2(a = "other_data")
  public OrderOtherData otherData;
  @com.a.a.a.c_2(a = "payment_status_text")
  public String paymentStatusText;
  @com.a.a.a.c_2(a = "delivery_status_text")
  public String deliveryStatusText;
  @com.a.a.a.c_2(a = "created_at")
  public String createdAt;
  @com.a.a.a.c_2(a = "remarks")
  private String remarks;
  @com.a.a.a.c_2(a = "items")
  public List<OrderItem> items;
  /**
   * A ShippingAddress, while Cart uses ShippingAddress2.
   */
  @com.a.a.a.c_2(a = "recipient")
  public ShippingAddress recipient;
  @com.a.a.a.c_2(a = "points")
  private String loyaltyPoints;

  @Override
  public String toString() {
    // Some labels differ from field names, e.g. amountTotal prints as totalPrice and createdAt as
    // orderDate.
    return "Order{" +
        "orderId='" + orderId + '\'' +
        ", shopId='" + shopId + '\'' +
        ", referenceNumber='" + referenceNumber + '\'' +
        ", trackingId='" + trackingId + '\'' +
        ", currencyCode='" + currencyCode + '\'' +
        ", amountProducts='" + amountProducts + '\'' +
        ", amountCartDiscount='" + amountCartDiscount + '\'' +
        ", amountDeliveryDiscount='" + amountDeliveryDiscount + '\'' +
        ", amountPaymentDiscount='" + amountPaymentDiscount + '\'' +
        ", amountTax='" + amountTax + '\'' +
        ", amountDelivery='" + amountDelivery + '\'' +
        ", totalPrice='" + amountTotal + '\'' +
        ", otherData=" + otherData +
        ", paymentStatus='" + paymentStatusText + '\'' +
        ", deliveryStatus='" + deliveryStatusText + '\'' +
        ", orderDate='" + createdAt + '\'' +
        ", customerRemarks='" + remarks + '\'' +
        ", itemList=" + items +
        ", recipient=" + recipient +
        ", loyaltyPoints='" + loyaltyPoints + '\'' +
        '}';
  }
}
