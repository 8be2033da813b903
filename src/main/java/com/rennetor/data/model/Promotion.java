/*
 * Holds a promotion as Gson reads it, including its target, value, limits, gift-card data, active
 * dates and a nested SubPromotion. Only isPercent and promoValue are public, so other code reads
 * just those two; every other field shows only in toString. All settings are Strings except
 * isActive, which is a boolean.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class Promotion {

  @SerializedName("id")
  private String id;
  @SerializedName("promotion_type_id")
  private String promotionTypeId;
  @SerializedName("product_ids")
  private String productIds;
  @SerializedName("name")
  private String name;
  @SerializedName("featured_label")
  private String featuredLabel;
  @SerializedName("promo_target")
  private String promoTarget;
  /**
   * A String, not a boolean, so callers compare its text; promoValue is text too, so any
   * arithmetic starts by parsing it, for example "10" to 10.
   */
  @SerializedName("is_percent")
  public String isPercent;
  @SerializedName("promo_value")
  public String promoValue;
  @SerializedName("promo_code")
  private String promoCode;
  @SerializedName("min_purchase_amt")
  private String minPurchaseAmt;
  @SerializedName("usage_limit")
  private String usageLimit;
  @SerializedName("limit_type")
  private String limitType;
  @SerializedName("set_quantity")
  private String setQuantity;
  @SerializedName("is_set_product_unique")
  private String isSetProductUnique;
  @SerializedName("has_timer")
  private String hasTimer;
  @SerializedName("gift_card_id")
  private String giftCardId;
  @SerializedName("gift_email")
  private String giftEmail;
  @SerializedName("gift_status")
  private String giftStatus;
  @SerializedName("gift_sent_at")
  private String giftSentAt;
  @SerializedName("gift_user_id")
  private String giftUserId;
  /**
   * Start and end dates are kept as raw text, so comparing them to a current time means parsing
   * them first.
   */
  @SerializedName("start_date")
  private String startDate;
  @SerializedName("end_date")
  private String endDate;
  /**
   * The only boolean here: a missing key leaves it false, and Gson also accepts the quoted strings
   * "true" and "false" for it.
   */
  @SerializedName("is_active")
  private boolean isActive;
  @SerializedName("is_exclude_products")
  private String isExcludeProducts;
  @SerializedName("exclude_product_ids")
  private String excludeProductIds;
  @SerializedName("allowed_deliveries")
  private String allowedDeliveries;
  /**
   * The nested promotion prints through SubPromotion.toString.
   */
  @SerializedName("promotion")
  private SubPromotion promotion;

  @Override
  public String toString() {
    // The text begins with PromotionData and labels featuredLabel as featureLabel and isActive as
    // isActivate.
    return "PromotionData{" +
        "id='" + id + '\'' +
        ", promotionTypeId='" + promotionTypeId + '\'' +
        ", productIds='" + productIds + '\'' +
        ", name='" + name + '\'' +
        ", featureLabel='" + featuredLabel + '\'' +
        ", promoTarget='" + promoTarget + '\'' +
        ", isPercent='" + isPercent + '\'' +
        ", promoValue='" + promoValue + '\'' +
        ", promoCode='" + promoCode + '\'' +
        ", minPurchaseAmt='" + minPurchaseAmt + '\'' +
        ", usageLimit='" + usageLimit + '\'' +
        ", limitType='" + limitType + '\'' +
        ", setQuantity='" + setQuantity + '\'' +
        ", isSetProductUnique='" + isSetProductUnique + '\'' +
        ", hasTimer='" + hasTimer + '\'' +
        ", giftCardId='" + giftCardId + '\'' +
        ", giftEmail='" + giftEmail + '\'' +
        ", giftStatus='" + giftStatus + '\'' +
        ", giftSentAt='" + giftSentAt + '\'' +
        ", giftUserId='" + giftUserId + '\'' +
        ", startDate='" + startDate + '\'' +
        ", endDate='" + endDate + '\'' +
        ", isActivate=" + isActive +
        ", isExcludeProducts='" + isExcludeProducts + '\'' +
        ", excludeProductIds='" + excludeProductIds + '\'' +
        ", allowedDeliveries='" + allowedDeliveries + '\'' +
        ", promotion=" + promotion +
        '}';
  }
}
