/*
 * One payment method offered by a shop, as Gson reads it. Its channels, its method details and two
 * status objects are nested inside. The fields the app reads are public, while the shop, limit and
 * activation values are private and appear only in toString.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PaymentOption {
    @SerializedName("id") public String id;
    @SerializedName("shop_id") private String shopId;
    @SerializedName("payment_id") private String paymentId;
    @SerializedName("name") public String name;
    @SerializedName("amount_limit") private String amountLimit;
    @SerializedName("customer_notes") private String customerNotes;
    @SerializedName("status") private String status;
    @SerializedName("is_activatable") private String isActivatable;
    @SerializedName("is_activatable_message") private String isActivatableMessage;
    @SerializedName("merchant_id") private String merchantId;
    /**
     * Each element is a PaymentChannel. A missing payment_channel key leaves this list null.
     */
    @SerializedName("payment_channel") public List<PaymentChannel> paymentChannels;
    @SerializedName("payment") public PaymentOptionDetails paymentDetails;
    /**
     * settings and codStatus share the PaymentOptionStatus type but come from different keys,
     * settings and cod_status.
     */
    @SerializedName("settings") public PaymentOptionStatus settings;
    @SerializedName("cod_status") public PaymentOptionStatus codStatus;
    
    /**
     * Leaves out paymentDetails, settings and codStatus, and prints the channels under the key
     * paymentChannelList.
     */
    @Override public String toString() {
        return "PaymentOption{" + "id='" + id + '\'' + ", shopId='" + shopId + '\'' + ", paymentId='"
                + paymentId + '\'' + ", name='" + name + '\'' + ", amountLimit='" 
                + amountLimit + '\'' + ", customerNotes='" + customerNotes + '\'' 
                + ", status='" + status + '\'' + ", isActivatable='" + isActivatable + '\'' 
                + ", isActivatableMessage='" + isActivatableMessage + '\'' + ", merchantId='" 
                + merchantId + '\'' + ", paymentChannelList=" + paymentChannels + '}';
    }
}
