/*
 * Holds referrer details read by Gson; every field is a private String with no accessor, so the
 * data reaches other code only through toString, whose labels subscriptionCode and descriptions
 * differ from the field names.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class ProfileReferrerInfo {

  @SerializedName("id")
  private String id;
  @SerializedName("referrer_code")
  private String referrerCode;
  @SerializedName("subscription_group")
  private String subscriptionGroup;
  @SerializedName("description")
  private String description;

  @Override
  public String toString() {
    return "ProfileReferrerInfo{" +
        "id='" + id + '\'' +
        ", referrerCode='" + referrerCode + '\'' +
        ", subscriptionCode='" + subscriptionGroup + '\'' +
        ", descriptions='" + description + '\'' +
        '}';
  }

}
