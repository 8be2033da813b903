/*
 * Holds one variant attribute read by Gson; its id and name show only in toString, and the public
 * pivot links it to a variant.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class VariantAttribute {

  @SerializedName("id")
  private String id;
  @SerializedName("name")
  private String name;
  @SerializedName("pivot")
  public VariantPivot pivot;

  @Override
  public String toString() {
    return "VariantAttribute{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", pivot=" + pivot +
        '}';
  }
}
