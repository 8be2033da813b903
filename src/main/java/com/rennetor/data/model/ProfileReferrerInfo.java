package com.rennetor.data.model;

public final class ProfileReferrerInfo {

  @com.a.a.a.c_2(a = "id")
  private String id;
  @com.a.a.a.c_2(a = "referrer_code")
  private String referrerCode;
  @com.a.a.a.c_2(a = "subscription_group")
  private String subscriptionGroup;
  @com.a.a.a.c_2(a = "description")
  private String description;

  @Override
  public String toString() {
    // In this output, subscriptionGroup appears under the label subscriptionCode and description
    // under descriptions.
    return "ProfileReferrerInfo{" +
        "id='" + id + '\'' +
        ", referrerCode='" + referrerCode + '\'' +
        ", subscriptionCode='" + subscriptionGroup + '\'' +
        ", descriptions='" + description + '\'' +
        '}';
  }

}
