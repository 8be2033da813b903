package com.rennetor.data.model;

import java.util.List;

/**
 * id is a primitive int and stays 0 unless set. Every other field is text, a list or a nested
 * object.
 */
public final class Shop {

  @com.a.a.a.c_2(a = "id")
  public int id;
  @com.a.a.a.c_2(a = "user_id")
  private String userId;
  @com.a.a.a.c_2(a = "name")
  public String name;
  @com.a.a.a.c_2(a = "alias")
  private String alias;
  @com.a.a.a.c_2(a = "description")
  public String description;
  @com.a.a.a.c_2(a = "logo")
  public String logo;
  @com.a.a.a.c_2(a = "locale")
  private String locale;
  @com.a.a.a.c_2(a = "timezone")
  private String timezone;
  @com.a.a.a.c_2(a = "url")
  private String url;
  @com.a.a.a.c_2(a = "gnum_id")
  private String gnumId;
  @com.a.a.a.c_2(a = "default_email")
  public String defaultEmail;
  @com.a.a.a.c_2(a = "currency_code")
  public String currencyCode;
  @com.a.a.a.c_2(a = "country_code")
  public String countryCode;
  /**
   * This list is not included in toString output.
   */
  @com.a.a.a.c_2(a = "serviceable_country_list")
  public List<String> serviceableCountryList;
  @com.a.a.a.c_2(a = "custom_domain")
  private String customDomain;
  @com.a.a.a.c_2(a = "tt_url")
  private String ttUrl;
  @com.a.a.a.c_2(a = "currency")
  private Currency2 currency;
  /**
   * Elements of categories and currencies are typed Object, so reading one needs a cast or a type
   * check.
   */
  @com.a.a.a.c_2(a = "categories")
  private List<Object> categories;
  @com.a.a.a.c_2(a = "currencies")
  private List<Object> currencies;
  @com.a.a.a.c_2(a = "deliveries")
  private List<DeliveryOption> deliveries;
  @com.a.a.a.c_2(a = "payments")
  private List<PaymentOption> payments;
  @com.a.a.a.c_2(a = "app_aliases")
  private String appAliases;

  @Override
  public String toString() {
    // Prints under the label ShopInfo, with list fields under names such as categoryList and
    // deliveryOptionList.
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
