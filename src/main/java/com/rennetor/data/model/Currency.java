package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A Gson model whose private String fields are filled by reflection from a currency's JSON keys;
 * no setter or getter is declared, so toString is the only code here that reads them, and every
 * value, symbols and numbers alike, stays as the text the JSON gave.
 */
public final class Currency {

  @SerializedName("currency_name")
  private String currencyName;
  @SerializedName("currency_code")
  private String currencyCode;
  @SerializedName("symbol_left")
  private String symbolLeft;
  @SerializedName("symbol_right")
  private String symbolRight;
  @SerializedName("decimal_place")
  private String decimalPlace;
  /**
   * The field name exchangeRate differs from its annotation name exchange_value.
   */
  @SerializedName("exchange_value")
  private String exchangeRate;

  @Override
  public String toString() {
    // Prints under the label Currency. decimalPlace is text, so parse it before using it as a
    // digit count.
    return "Currency{" +
        "currencyName='" + currencyName + '\'' +
        ", currencyCode='" + currencyCode + '\'' +
        ", symbolLeft='" + symbolLeft + '\'' +
        ", symbolRight='" + symbolRight + '\'' +
        ", decimalPlace='" + decimalPlace + '\'' +
        ", exchangeRate='" + exchangeRate + '\'' +
        '}';
  }
}
