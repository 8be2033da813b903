/*
 * Gson body for choosing a delivery method, with the shop id, the shop's delivery option id, the
 * selected service and a delivery date, all sent as strings.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class DeliveryMethodRequest {

    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("shop_delivery_id")
    public String deliveryId;

    @SerializedName("selected_service")
    public String selectedService;

    @SerializedName("selected_delivery_date")
    public String deliveryDate;

    public String remarks;
    public String instructions;

    @Override
    public String toString() {
        return "CheckoutDeliveryMethodBody{" +
                "shopId='" + shopId + '\'' +
                ", deliveryId='" + deliveryId + '\'' +
                ", selectedService='" + selectedService + '\'' +
                ", deliveryDate='" + deliveryDate + '\'' +
                '}';
    }
}
