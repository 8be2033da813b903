/*
 * Gson-parsed result of processing a checkout. The numeric checkout id and the order number are
 * public, while the payment page URL and the message are private with no accessor in this class,
 * so only toString shows them.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

public final class CheckoutResponse {

    @SerializedName("id")
    public int checkoutId;

    @SerializedName("order_number")
    public String orderNumber;

    @SerializedName("payment_page_url")
    private String paymentPageUrl;

    @SerializedName("message")
    private String message;

    @Override
    public String toString() {
        return "GetProcessCheckoutResponse{" +
                "id=" + checkoutId +
                ", orderNumber='" + orderNumber + '\'' +
                ", paymentPageUrl='" + paymentPageUrl + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
