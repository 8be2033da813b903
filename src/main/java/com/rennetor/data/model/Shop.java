/*
 * Holds a shop's profile as Gson reads it, with its currency and country codes, serviceable
 * countries and nested lists of categories, currencies, delivery options and payment options. The
 * id, name, description, logo, default email, the two codes and the country list are public; the
 * rest, including the delivery and payment lists, are private and show only in toString.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Shop {

  /**
   * The id is an int, so a missing key gives 0; shop_id is likewise read into an int in CartItem
   * but into a String in Order.
   */
  @SerializedName("id")
  public int id;
  @SerializedName("user_id")
  private String userId;
  @SerializedName("name")
  public String name;
  @SerializedName("alias")
  private String alias;
  @SerializedName("description")
  public String description;
  @SerializedName("logo")
  public String logo;
  @SerializedName("locale")
  private String locale;
  @SerializedName("timezone")
  private String timezone;
  @SerializedName("url")
  private String url;
  @SerializedName("gnum_id")
  private String gnumId;
  @SerializedName("default_email")
  public String defaultEmail;
  @SerializedName("currency_code")
  public String currencyCode;
  @SerializedName("country_code")
  public String countryCode;
  @SerializedName("serviceable_country_list")
  public List<String> serviceableCountryList;
  @SerializedName("custom_domain")
  private String customDomain;
  @SerializedName("tt_url")
  private String ttUrl;
  @SerializedName("currency")
  private Currency currency;
  /**
   * With Object elements, Gson by default builds generic maps, Doubles and lists rather than model
   * types.
   */
  @SerializedName("categories")
  private List<Object> categories;
  @SerializedName("currencies")
  private List<Object> currencies;
  @SerializedName("deliveries")
  private List<DeliveryOption> deliveries;
  @SerializedName("payments")
  private List<PaymentOption> payments;
  @SerializedName("app_aliases")
  private String appAliases;

  @Override
  public String toString() {
    // The text begins with ShopInfo and prints the delivery and payment lists through each
    // element's toString.
    return "ShopInfo{" +
        "id=" + id +
        ", userId='" + userId + '\'' +
        ", name='" + name + '\'' +
        ", alias='" + alias + '\'' +
        ", description='" + description + '\'' +
        ", logo='" + logo + '\'' +
        ", locale='" + locale + '\'' +
        ", timeZone='" + timezone + '\'' +
        ", url='" + url + '\'' +
        ", gnumId='" + gnumId + '\'' +
        ", defaultEmail='" + defaultEmail + '\'' +
        ", currencyCode='" + currencyCode + '\'' +
        ", countryCode='" + countryCode + '\'' +
        ", customDomain='" + customDomain + '\'' +
        ", ttUrl='" + ttUrl + '\'' +
        ", currency=" + currency +
        ", categoryList=" + categories +
        ", currencyItemList=" + currencies +
        ", deliveryOptionList=" + deliveries +
        ", paymentOptionList=" + payments +
        ", appAliases='" + appAliases + '\'' +
        '}';
  }
}
