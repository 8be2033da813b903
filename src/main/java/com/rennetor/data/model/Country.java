package com.rennetor.data.model;

/**
 * Both fields are text and stay null until set.
 */
public final class Country {

  @com.a.a.a.c_2(a = "country_code")
  public String countryCode;
  @com.a.a.a.c_2(a = "country_name")
  public String countryName;

  @Override
  public String toString() {
    return "Country{" +
        "countryCode='" + countryCode + '\'' +
        ", countryName='" + countryName + '\'' +
        '}';
  }
}
