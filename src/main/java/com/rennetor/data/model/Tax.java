/*
 * Holds a tax setting read by Gson; inclusive is a boolean that stays false when its key is
 * missing.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class Tax {

  @SerializedName("inclusive")
  public boolean inclusive;
  @SerializedName("type")
  private String type;

  @Override
  public String toString() {
    return "Tax{" +
        "inclusive=" + inclusive +
        ", type='" + type + '\'' +
        '}';
  }
}
