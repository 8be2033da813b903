/*
 * Gson body for starting a checkout, holding the shop id plus a return URL and a cancel URL
 * written under return_url and cancel_url.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class CheckoutRequest {

    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("return_url")
    public String returnUrl;

    @SerializedName("cancel_url")
    public String cancelUrl;

    @Override
    public String toString() {
        return "CheckoutProcessBody{" +
                "shopId='" + shopId + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", cancelUrl='" + cancelUrl + '\'' +
                '}';
    }
}
