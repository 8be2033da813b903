package com.rennetor.data.model;

public final class Tax {

  /**
   * Primitive boolean, so it is never null and stays false unless set.
   */
  @com.a.a.a.c_2(a = "inclusive")
  public boolean inclusive;
  @com.a.a.a.c_2(a = "type")
  private String type;

  @Override
  public String toString() {
    return "Tax{" +
        "inclusive=" + inclusive +
        ", type='" + type + '\'' +
        '}';
  }
}
