/*
 * Gson body naming a saved shipping address by id, where the Java name shippingAddressId maps to
 * the JSON key user_shipping_address_id.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class CheckoutShippingRequest {

    @SerializedName("user_shipping_address_id")
    public String shippingAddressId;

    @Override
    public String toString() {
        return "CheckoutShippingAddressBody{" +
                "shippingAddressId='" + shippingAddressId + '\'' +
                '}';
    }
}
