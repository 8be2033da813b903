package com.rennetor.data.model;

/**
 * Every field but isActive and promotion holds text, including flags such as isPercent and
 * hasTimer. Test those flag values as strings, not booleans.
 */
public final class Promotion {

  @com.a.a.a.c_2(a = "id")
  private String id;
  @com.a.a.a.c_2(a = "promotion_type_id")
  private String promotionTypeId;
  /**
   * A single String, not a list. This class never splits it into separate ids.
   */
  @com.a.a.a.c_2(a = "product_ids")
  private String productIds;
  @com.a.a.a.c_2(a = "name")
  private String name;
  @com.a.a.a.c_2(a = "featured_label")
  private String featuredLabel;
  @com.a.a.a.c_2(a = "promo_target")
  private String promoTarget;
  /**
   * isPercent and promoValue are the only public fields. Every other field is read only by
   * toString here.
   */
  @com.a.a.a.c_2(a = "is_percent")
  public String isPercent;
  @com.a.a.a.c_2(a = "promo_value")
  public String promoValue;
  @com.a.a.a.c_2(a = "promo_code")
  private String promoCode;
  @com.a.a.a.c_2(a = "min_purchase_amt")
  private String minPurchaseAmt;
  @com.a.a.a.c_2(a = "usage_limit")
  private String usageLimit;
  @com.a.a.a.c_2(a = "limit_type")
  private String limitType;
  @com.a.a.a.c_2(a = "set_quantity")
  private String setQuantity;
  @com.a.a.a.c_2(a = "is_set_product_unique")
  private String isSetProductUnique;
  @com.a.a.a.c_2(a = "has_timer")
  private String hasTimer;
  @com.a.a.a.c_2(a = "gift_card_id")
  private String giftCardId;
  @com.a.a.a.c_2(a = "gift_email")
  private String giftEmail;
  @com.a.a.a.c_2(a = "gift_status")
  private String giftStatus;
  @com.a.a.a.c_2(a = "gift_sent_at")
  private String giftSentAt;
  @com.a.a.a.c_2(a = "gift_user_id")
  private String giftUserId;
  @com.a.a.a.c_2(a = "start_date")
  private String startDate;
  @com.a.a.a.c_2(a = "end_date")
  private String endDate;
  @com.a.a.a.c_2(a = "is_active")
  private boolean isActive;
  @com.a.a.a.c_2(a = "is_exclude_products")
  private String isExcludeProducts;
  @com.a.a.a.c_2(a = "exclude_product_ids")
  private String excludeProductIds;
  @com.a.a.a.c_2(a = "allowed_deliveries")
  private String allowedDeliveries;
  @com.a.a.a.c_2(a = "promotion")
  private SubPromotion promotion;

  @Override
  public String toString() {
    // Prints under the label PromotionData, with isActive shown as isActivate.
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
