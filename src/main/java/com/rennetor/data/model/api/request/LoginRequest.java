/*
 * Gson body for a login, holding the email, the password and the shop id. Each key matches its
 * field name except shopId, which is sent as shop_id.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class LoginRequest {

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("shop_id")
    public String shopId;

    @Override
    public String toString() {
        return "LoginBody{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", shopId='" + shopId + '\'' +
                '}';
    }
}
