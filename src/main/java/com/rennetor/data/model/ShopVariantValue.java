package com.rennetor.data.model;

/**
 * Holds only text. An unset value prints as text='null'.
 */
public final class ShopVariantValue {

  @com.a.a.a.c_2(a = "text")
  public String text;

  @Override
  public String toString() {
    return "ShopVariantValue{" +
        "text='" + text + '\'' +
        '}';
  }
}
