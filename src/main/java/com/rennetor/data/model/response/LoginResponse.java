/*
 * Gson model that reads the token key of a login reply; token stays null if the key is absent.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Login result holding only the token.
 */
public final class LoginResponse {

    @SerializedName("token")
    public String token;

    @Override
    public String toString() {
        return "LogInResponse{" +
                "token='" + token + '\'' +
                '}';
    }
}
