package com.rennetor.data.model;

/**
 * All fields are private text, read only by toString here.
 */
public final class DeliveryShipper {

  @com.a.a.a.c_2(a = "id")
  private String id;
  @com.a.a.a.c_2(a = "name")
  private String name;
  @com.a.a.a.c_2(a = "cname")
  private String cname;
  @com.a.a.a.c_2(a = "description")
  private String description;
  @com.a.a.a.c_2(a = "icon")
  private String icon;
  @com.a.a.a.c_2(a = "tracking_url")
  private String trackingUrl;
  @com.a.a.a.c_2(a = "allowed_domain_list")
  private String allowedDomainList;
  /**
   * Waybill numbers are text, so numeric order needs parsing: "99".compareTo("100") is positive.
   */
  @com.a.a.a.c_2(a = "first_waybill_number")
  private String firstWaybillNumber;
  @com.a.a.a.c_2(a = "current_waybill_number")
  private String currentWaybillNumber;
  @com.a.a.a.c_2(a = "last_waybill_number")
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
