/*
 * Gson body that carries only the shop id, sent as "shop_id", and whose toString labels it
 * CheckoutEraseBody.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class CheckoutCancelRequest {

    @SerializedName("shop_id")
    public String shopId;

    @Override
    public String toString() {
        return "CheckoutEraseBody{" +
                "shopId='" + shopId + '\'' +
                '}';
    }
}
