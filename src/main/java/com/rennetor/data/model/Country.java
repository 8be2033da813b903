/*
 * Holds one country as a code and name pair, both filled by Gson from the country_code and
 * country_name keys.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class Country {

  @SerializedName("country_code")
  public String countryCode;
  @SerializedName("country_name")
  public String countryName;

  @Override
  public String toString() {
    return "Country{" +
        "countryCode='" + countryCode + '\'' +
        ", countryName='" + countryName + '\'' +
        '}';
  }
}
