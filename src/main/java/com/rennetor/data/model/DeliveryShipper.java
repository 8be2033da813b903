/*
 * Holds the shipper nested in a DeliveryOption, filled by Gson from its JSON keys. Every field is
 * a private String with no accessor, so the name, tracking link and waybill numbers reach other
 * code only through toString.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class DeliveryShipper {

  @SerializedName("id")
  private String id;
  @SerializedName("name")
  private String name;
  @SerializedName("cname")
  private String cname;
  @SerializedName("description")
  private String description;
  @SerializedName("icon")
  private String icon;
  @SerializedName("tracking_url")
  private String trackingUrl;
  @SerializedName("allowed_domain_list")
  private String allowedDomainList;
  /**
   * Waybill numbers stay as text, so comparing them numerically needs parsing first; a missing key
   * leaves null.
   */
  @SerializedName("first_waybill_number")
  private String firstWaybillNumber;
  @SerializedName("current_waybill_number")
  private String currentWaybillNumber;
  @SerializedName("last_waybill_number")
  private String lastWaybillNumber;

  @Override
  public String toString() {
    return "DeliveryShipper{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", cname='" + cname + '\'' +
        ", description='" + description + '\'' +
        ", icon='" + icon + '\'' +
        ", trackingUrl='" + trackingUrl + '\'' +
        ", allowedDomainList='" + allowedDomainList + '\'' +
        ", firstWaybillNumber='" + firstWaybillNumber + '\'' +
        ", currentWaybillNumber='" + currentWaybillNumber + '\'' +
        ", lastWaybillNumber='" + lastWaybillNumber + '\'' +
        '}';
  }
}
