/*
 * Gson body for choosing a payment method, with the shop id, the shop's payment method id under
 * shop_payment_id and a nested PaymentChannel under payment_data.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.PaymentChannel;

public final class PaymentMethodRequest {

    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("shop_payment_id")
    public String paymentMethodId;

    /**
     * Gson writes this as a nested JSON object, and toString embeds PaymentChannel's own toString.
     */
    @SerializedName("payment_data")
    public PaymentChannel paymentChannel;

    @Override
    public String toString() {
        return "CheckoutPaymentMethodBody{" +
                "shopId='" + shopId + '\'' +
                ", paymentMethodId='" + paymentMethodId + '\'' +
                ", paymentChannel=" + paymentChannel +
                '}';
    }
}
