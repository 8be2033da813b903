package com.rennetor.data.model;

import java.util.List;

/**
 * Only id and name are public. Flags such as isTaxEnabled, isCod and status are text, not
 * booleans, and so are fees and thresholds. Parse them before doing arithmetic.
 */
public final class DeliveryOption {

  @com.a.a.a.c_2(a = "id")
  public String id;
  @com.a.a.a.c_2(a = "name")
  public String name;
  /**
   * A list of codes, whereas allowedPaymentOptionIdList below is a single String.
   */
  @com.a.a.a.c_2(a = "allowed_country_code_list")
  private List<String> allowedCountryCodeList;
  @com.a.a.a.c_2(a = "shipper_id")
  private String shipperId;
  @com.a.a.a.c_2(a = "base_fee")
  private String baseFee;
  @com.a.a.a.c_2(a = "additional_fee")
  private String additionalFee;
  @com.a.a.a.c_2(a = "additional_fee_based_on")
  private String additionalFeeBasedOn;
  @com.a.a.a.c_2(a = "increase_per_unit_items")
  private String increasePerUnitItems;
  @com.a.a.a.c_2(a = "increase_per_unit_grams")
  private String increasePerUnitGrams;
  @com.a.a.a.c_2(a = "free_delivery_type")
  private String freeDeliveryType;
  @com.a.a.a.c_2(a = "free_delivery_min_items")
  private String freeDeliveryMinItems;
  @com.a.a.a.c_2(a = "free_delivery_min_grams")
  private String freeDeliveryMinGrams;
  /**
   * Amounts are text, and "9.90".compareTo("10.00") is positive. Parse before comparing with a
   * cart total.
   */
  @com.a.a.a.c_2(a = "free_delivery_min_cart_total")
  private String freeDeliveryMinCartTotal;
  @com.a.a.a.c_2(a = "is_tax_enabled")
  private String isTaxEnabled;
  /**
   * Text here, while Tax.inclusive is a boolean, so the two cannot be compared directly.
   */
  @com.a.a.a.c_2(a = "is_tax_inclusive")
  private String isTaxInclusive;
  @com.a.a.a.c_2(a = "tax_type")
  private String taxType;
  @com.a.a.a.c_2(a = "tax_amount")
  private String taxAmount;
  @com.a.a.a.c_2(a = "is_payment_option_lock")
  private String isPaymentOptionLock;
  @com.a.a.a.c_2(a = "allowed_payment_option_id_list")
  private String allowedPaymentOptionIdList;
  @com.a.a.a.c_2(a = "status")
  private String status;
  @com.a.a.a.c_2(a = "is_activatable")
  private String isActivatable;
  @com.a.a.a.c_2(a = "is_activatable_message")
  private String isActivatableMessage;
  @com.a.a.a.c_2(a = "is_cod")
  private String isCod;
  @com.a.a.a.c_2(a = "timeslot_enabled_at")
  private String timeslotEnabledAt;
  @com.a.a.a.c_2(a = "shop_schedule_id")
  private String shopScheduleId;
  @com.a.a.a.c_2(a = "sorting_order")
  private String sortingOrder;
  @com.a.a.a.c_2(a = "created_by")
  private String createdBy;
  @com.a.a.a.c_2(a = "updated_by")
  private String updatedBy;
  @com.a.a.a.c_2(a = "published_at")
  private String publishedAt;
  @com.a.a.a.c_2(a = "shop_pickup_address_id")
  private String shopPickupAddressId;
  @com.a.a.a.c_2(a = "shipper")
  private DeliveryShipper shipper;
  /**
   * Elements are typed Object, so reading one needs a cast or a type check.
   */
  @com.a.a.a.c_2(a = "shop_payments")
  private List<Object> shopPayments;
  @com.a.a.a.c_2(a = "payment_lock_status")
  private String paymentLockStatus;

  @Override
  public String toString() {
    // Prints shipper as deliveryShipper and shopPayments as shopPaymentList.
    return "DeliveryOption{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", allowedCountryCodeList=" + allowedCountryCodeList +
        ", shipperId='" + shipperId + '\'' +
        ", baseFee='" + baseFee + '\'' +
        ", additionalFee='" + additionalFee + '\'' +
        ", additionalFeeBasedOn='" + additionalFeeBasedOn + '\'' +
        ", increasePerUnitItems='" + increasePerUnitItems + '\'' +
        ", increasePerUnitGrams='" + increasePerUnitGrams + '\'' +
        ", freeDeliveryType='" + freeDeliveryType + '\'' +
        ", freeDeliveryMinItems='" + freeDeliveryMinItems + '\'' +
        ", freeDeliveryMinGrams='" + freeDeliveryMinGrams + '\'' +
        ", freeDeliveryMinCartTotal='" + freeDeliveryMinCartTotal + '\'' +
        ", isTaxEnabled='" + isTaxEnabled + '\'' +
        ", isTaxInclusive='" + isTaxInclusive + '\'' +
        ", taxType='" + taxType + '\'' +
        ", taxAmount='" + taxAmount + '\'' +
        ", isPaymentOptionLock='" + isPaymentOptionLock + '\'' +
        ", allowedPaymentOptionIdList='" + allowedPaymentOptionIdList + '\'' +
        ", status='" + status + '\'' +
        ", isActivatable='" + isActivatable + '\'' +
        ", isActivatableMessage='" + isActivatableMessage + '\'' +
        ", isCod='" + isCod + '\'' +
        ", timeslotEnabledAt='" + timeslotEnabledAt + '\'' +
        ", shopScheduleId='" + shopScheduleId + '\'' +
        ", sortingOrder='" + sortingOrder + '\'' +
        ", createdBy='" + createdBy + '\'' +
        ", updatedBy='" + updatedBy + '\'' +
        ", publishedAt='" + publishedAt + '\'' +
        ", shopPickupAddressId='" + shopPickupAddressId + '\'' +
        ", deliveryShipper=" + shipper +
        ", shopPaymentList=" + shopPayments +
        ", paymentLockStatus='" + paymentLockStatus + '\'' +
        '}';
  }
}
