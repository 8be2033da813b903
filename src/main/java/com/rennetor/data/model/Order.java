/*
 * Holds a placed order as Gson reads it, with the same amount breakdown as Cart plus status texts,
 * a creation time, line items and a recipient. Money, ids and the creation time are all Strings,
 * so sorting by date or summing totals means parsing first. The order id, shop id, tracking id,
 * remarks and points are private with no accessor and appear only in toString.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Order {

  @SerializedName("id")
  private String orderId;
  @SerializedName("shop_id")
  private String shopId;
  /**
   * The public reference comes from the number key, while the id key goes to the private orderId.
   */
  @SerializedName("number")
  public String referenceNumber;
  @SerializedName("tracking_id")
  private String trackingId;
  @SerializedName("currency_code")
  public String currencyCode;
  @SerializedName("amount_products")
  public String amountProducts;
  @SerializedName("amount_cart_discount")
  public String amountCartDiscount;
  @SerializedName("amount_delivery_discount")
  public String amountDeliveryDiscount;
  /**
   * Unlike in Cart, this discount is private, so only the other amounts can be read from outside.
   */
  @SerializedName("amount_payment_discount")
  private String amountPaymentDiscount;
  @SerializedName("amount_tax")
  public String amountTax;
  @SerializedName("amount_delivery")
  public String amountDelivery;
  @SerializedName("amount_total")
  public String amountTotal;
  @SerializedName("other_data")
  public OrderOtherData otherData;
  @SerializedName("payment_status_text")
  public String paymentStatusText;
  @SerializedName("delivery_status_text")
  public String deliveryStatusText;
  @SerializedName("created_at")
  public String createdAt;
  @SerializedName("remarks")
  private String remarks;
  @SerializedName("items")
  public List<OrderItem> items;
  /**
   * A ShippingAddress, while Cart uses ProfileAddress.
   */
  @SerializedName("recipient")
  public ShippingAddress recipient;
  @SerializedName("points")
  private String loyaltyPoints;

  @Override
  public String toString() {
    // Some labels differ from the fields: amountTotal prints as totalPrice, createdAt as orderDate
    // and items as itemList.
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
