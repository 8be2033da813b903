/*
 * Holds one delivery method of a shop as Gson reads it from JSON; Shop keeps a list of these. Only
 * id and name are public, so other code reads just those two, while the fee, free-delivery, tax,
 * payment-lock and status settings surface only through toString. Every scalar value is held as a
 * String, flags and counts included, so any check on them means comparing or parsing text.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DeliveryOption {

  @SerializedName("id")
  public String id;
  @SerializedName("name")
  public String name;
  /**
   * Kept as a list of codes, unlike allowedPaymentOptionIdList below, which is a single String.
   */
  @SerializedName("allowed_country_code_list")
  private List<String> allowedCountryCodeList;
  @SerializedName("shipper_id")
  private String shipperId;
  /**
   * The fee settings stay as unparsed text; a missing key leaves null, not zero.
   */
  @SerializedName("base_fee")
  private String baseFee;
  @SerializedName("additional_fee")
  private String additionalFee;
  @SerializedName("additional_fee_based_on")
  private String additionalFeeBasedOn;
  @SerializedName("increase_per_unit_items")
  private String increasePerUnitItems;
  @SerializedName("increase_per_unit_grams")
  private String increasePerUnitGrams;
  @SerializedName("free_delivery_type")
  private String freeDeliveryType;
  @SerializedName("free_delivery_min_items")
  private String freeDeliveryMinItems;
  @SerializedName("free_delivery_min_grams")
  private String freeDeliveryMinGrams;
  @SerializedName("free_delivery_min_cart_total")
  private String freeDeliveryMinCartTotal;
  /**
   * Flags such as is_tax_enabled arrive as Strings, so a value is tested as text rather than as a
   * boolean; Tax, by contrast, keeps inclusive as a boolean.
   */
  @SerializedName("is_tax_enabled")
  private String isTaxEnabled;
  @SerializedName("is_tax_inclusive")
  private String isTaxInclusive;
  @SerializedName("tax_type")
  private String taxType;
  @SerializedName("tax_amount")
  private String taxAmount;
  @SerializedName("is_payment_option_lock")
  private String isPaymentOptionLock;
  /**
   * One String rather than a list, so if it holds several ids the reader must split them.
   */
  @SerializedName("allowed_payment_option_id_list")
  private String allowedPaymentOptionIdList;
  @SerializedName("status")
  private String status;
  @SerializedName("is_activatable")
  private String isActivatable;
  @SerializedName("is_activatable_message")
  private String isActivatableMessage;
  @SerializedName("is_cod")
  private String isCod;
  @SerializedName("timeslot_enabled_at")
  private String timeslotEnabledAt;
  @SerializedName("shop_schedule_id")
  private String shopScheduleId;
  @SerializedName("sorting_order")
  private String sortingOrder;
  @SerializedName("created_by")
  private String createdBy;
  @SerializedName("updated_by")
  private String updatedBy;
  @SerializedName("published_at")
  private String publishedAt;
  @SerializedName("shop_pickup_address_id")
  private String shopPickupAddressId;
  /**
   * The shipper arrives as its own nested object and prints through DeliveryShipper.toString.
   */
  @SerializedName("shipper")
  private DeliveryShipper shipper;
  /**
   * The element type is Object, so Gson by default builds generic values for each entry: maps for
   * JSON objects, Doubles for numbers and lists for arrays.
   */
  @SerializedName("shop_payments")
  private List<Object> shopPayments;
  @SerializedName("payment_lock_status")
  private String paymentLockStatus;

  @Override
  public String toString() {
    // Some labels in this text differ from the field names, such as deliveryShipper for shipper
    // and shopPaymentList for shopPayments.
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
