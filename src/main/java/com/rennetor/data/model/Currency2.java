package com.rennetor.data.model;

public final class Currency2 {

  @com.a.a.a.c_2(a = "currency_name")
  private String currencyName;
  @com.a.a.a.c_2(a = "currency_code")
  private String currencyCode;
  @com.a.a.a.c_2(a = "symbol_left")
  private String symbolLeft;
  @com.a.a.a.c_2(a = "symbol_right")
  private String symbolRight;
  @com.a.a.a.c_2(a = "decimal_place")
  private String decimalPlace;
  /**
   * The field name exchangeRate differs from its annotation name exchange_value.
   */
  @com.a.a.a.c_2(a = "exchange_value")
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
