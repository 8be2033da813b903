/*
 * One catalogue product as Gson parses it, with nested image groups, variants, variant data and
 * promotions filled in the same pass. Most values stay as text, sizes and prices included, while
 * quantity is an int. variantPattern has no JSON key of its own, so Gson's naming policy fills it,
 * or code sets it after parsing.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Product {
    @SerializedName("id") public String id;
    @SerializedName("category_id") public String categoryId;
    @SerializedName("name") public String name;
    @SerializedName("name_sef") public String nameSef;
    @SerializedName("excerpt") public String excerpt;
    @SerializedName("description") public String description;
    /**
     * Each ImageGroup holds its own list of Image, so the first picture is
     * images.get(0).images.get(0), and only when both lists are non-empty.
     */
    @SerializedName("images") public List<ImageGroup> images;
    /**
     * As an int, a missing or null quantity reads as 0, and a non-numeric string makes Gson throw
     * while parsing.
     */
    @SerializedName("quantity") public int quantity;
    @SerializedName("quantity_variant") public String quantityVariant;
    @SerializedName("quantity_min_oq") private String quantityMinOq;
    @SerializedName("quantity_max_oq") private String quantityMaxOq;
    @SerializedName("currency_code") public String currency;
    @SerializedName("price") public String price;
    @SerializedName("weight") public String weight;
    @SerializedName("length") public String length;
    @SerializedName("width") public String width;
    @SerializedName("height") public String height;
    @SerializedName("product_recommend") private String productRecommend;
    @SerializedName("manufacturer") public String manufacturer;
    @SerializedName("brand") public String brand;
    @SerializedName("is_featured") public String isFeatured;
    @SerializedName("is_notifyme") public String isNotifyMe;
    @SerializedName("measurement_attr_option") private String measurementAttrOption;
    @SerializedName("measurement_unit") public String measurementUnit;
    @SerializedName("variant_enabled_at") public String variantEnabledAt;
    @SerializedName("variant_data") public List<ShopVariant> variantData;
    /**
     * With List<Object>, Gson picks element types itself: a JSON object becomes a map and a JSON
     * number becomes a Double.
     */
    @SerializedName("shop_categories") private List<Object> shopCategories;
    @SerializedName("category_names") public String categoryNames;
    @SerializedName("variants") public List<Variant> variants;
    /**
     * This private list differs from the public promotion field below, which reads the single key
     * display_discounted_price. The list is shown only in toString.
     */
    @SerializedName("promotions") private List<Promotion> promotions;
    @SerializedName("display_discounted_price") public Promotion promotion;
    @SerializedName("featured_label") public String featuredLabel;
    @SerializedName("type") public String type;
    /**
     * With no SerializedName, this public field takes its key from Gson's naming policy or is set
     * after parsing.
     */
    public String variantPattern;

    @Override
    public String toString() {
        // Uses log keys that differ from the field names, such as imageLists, currencyCode,
        // promotionList and mVariantPattern.
        return "Product{" + "id='" + id + '\'' + ", categoryId='" + categoryId + '\''
                + ", name='" + name + '\'' + ", nameSef='" + nameSef + '\'' + ", excerpt='"
                + excerpt + '\'' + ", description='" + description + '\'' + ", imageLists="
                + images + ", quantity=" + quantity + ", quantityVariant='"
                + quantityVariant + '\'' + ", quantityMinOq='" + quantityMinOq + '\''
                + ", quantityMaxOq='" + quantityMaxOq + '\'' + ", currencyCode='"
                + currency + '\'' + ", price='" + price + '\'' + ", weight='" + weight
                + '\'' + ", length='" + length + '\'' + ", width='" + width + '\'' + ", height='"
                + height + '\'' + ", productRecommend='" + productRecommend + '\''
                + ", manufacturer='" + manufacturer + '\'' + ", brand='" + brand + '\''
                + ", isFeatured='" + isFeatured + '\'' + ", isNotifyMe='" + isNotifyMe + '\''
                + ", measurementAttrOption='" + measurementAttrOption + '\''
                + ", measurementUnit='" + measurementUnit + '\'' + ", variantEnabledAt='"
                + variantEnabledAt + '\'' + ", variantDataList=" + variantData
                + ", shopCategoryList=" + shopCategories + ", categoryNames='"
                + categoryNames + '\'' + ", variantList=" + variants
                + ", promotionList=" + promotions + ", displayDiscountedPrice="
                + promotion + ", featuredLabel='" + featuredLabel + '\''
                + ", mVariantPattern='" + variantPattern + '\'' + '}';
    }
}
