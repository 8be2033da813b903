/*
 * One line of an order as Gson parses it: the product bought, its chosen variant attributes, the
 * quantity and prices, its size and weight, and any delivery schedule slot. Only the fields meant
 * for display are public. The ids, dimensions and schedule values are private and surface only in
 * toString. Every scalar here is a String, and Gson keeps a JSON number as its text, so callers
 * parse quantity and prices themselves.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderItem {
    @SerializedName("id") private String itemId;
    @SerializedName("order_id") private String orderId;
    @SerializedName("tracking_id") private String trackingId;
    @SerializedName("product_id") private String productId;
    @SerializedName("product_variant_id") private String productVariantId;
    /**
     * Each chosen attribute arrives as one VariantAttribute. A missing variant_data key leaves
     * this null.
     */
    @SerializedName("variant_data") public List<VariantAttribute> variantDataList;
    @SerializedName("image") public String image;
    @SerializedName("name") public String name;
    /**
     * These values are text, for example "2" and "10.50", so any sum needs parsing first.
     * currencyCode is held apart from the amounts, so format the two together.
     */
    @SerializedName("quantity") public String quantity;
    @SerializedName("currency_code")public String currencyCode;
    @SerializedName("unit_price") public String unitPrice;
    @SerializedName("unit_discount") private String unitDiscount;
    @SerializedName("price") public String price;
    @SerializedName("weight") private String weight;
    @SerializedName("length_value") private String lengthValue;
    @SerializedName("width_value") private String widthValue;
    @SerializedName("height_value") private String heightValue;
    @SerializedName("measurement_unit") private String measurementUnit;
    @SerializedName("promotion_applied") private String promotionApplied;
    @SerializedName("shop_schedule_id") private String shopScheduleId;
    @SerializedName("schedule_date") private String scheduleDate;
    @SerializedName("schedule_timeslot") private String scheduleTimeslot;
    @SerializedName("schedule_slot_order") private String scheduleSlotOrder;
    @SerializedName("stock_returned_at") private String stockReturnedAt;
    
    /**
     * Prints every field, the private ones included, so this is the only view of ids, dimensions
     * and schedule values.
     */
    @Override public String toString() {
        return "OrderItem{" + "id='" + itemId + '\'' + ", orderId='" + orderId + '\'' 
                + ", trackingId='" + trackingId + '\'' + ", productId='" + productId + '\'' 
                + ", productVariantId='" + productVariantId + '\'' 
                + ", variantDataList=" + variantDataList + ", image='" + image + '\'' 
                + ", name='" + name + '\'' + ", quantity='" + quantity + '\'' 
                + ", currencyCode='" + currencyCode + '\'' + ", unitPrice='" + unitPrice 
                + '\'' + ", unitDiscount='" + unitDiscount + '\'' 
                + ", price='" + price + '\'' + ", weight='" + weight + '\'' 
                + ", lengthValue='" + lengthValue + '\'' + ", widthValue='" + widthValue 
                + '\'' + ", heightValue='" + heightValue + '\'' 
                + ", measurementUnit='" + measurementUnit + '\'' 
                + ", promotionApplied='" + promotionApplied + '\'' 
                + ", shopScheduleId='" + shopScheduleId + '\'' 
                + ", scheduleDate='" + scheduleDate + '\'' 
                + ", scheduleTimeslot='" + scheduleTimeslot + '\'' 
                + ", scheduleSlotOrder='" + scheduleSlotOrder + '\'' 
                + ", stockReturnedAt='" + stockReturnedAt + '\'' 
                + '}';
    }
}
