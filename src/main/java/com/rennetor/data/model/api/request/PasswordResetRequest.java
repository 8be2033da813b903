/*
 * Gson body for asking for a password reset, identified only by the account email and the shop id,
 * under "email" and "shop_id".
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class PasswordResetRequest {

    @SerializedName("email")
    public String email;

    @SerializedName("shop_id")
    public String shopId;

    @Override
    public String toString() {
        return "ResetPasswordBody{" +
                "email='" + email + '\'' +
                ", shopId='" + shopId + '\'' +
                '}';
    }
}
