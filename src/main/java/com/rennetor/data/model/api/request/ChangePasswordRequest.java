/*
 * Gson body for a password change, carrying the user and shop ids, the current password and the
 * new password twice, each under its own snake_case key.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class ChangePasswordRequest {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("current_pass")
    public String currentPassword;

    @SerializedName("new_pass")
    public String newPassword;

    /**
     * Set separately from newPassword, and nothing in this class makes the two match, so the
     * caller fills both.
     */
    @SerializedName("new_pass_confirmation")
    public String newPasswordConfirmation;

    @SerializedName("shop_id")
    public String shopId;

    @Override
    public String toString() {
        return "ChangePasswordBody{" +
                "userId='" + userId + '\'' +
                ", currentPassword='" + currentPassword + '\'' +
                ", newPassword='" + newPassword + '\'' +
                ", newPasswordConfirmation='" + newPasswordConfirmation + '\'' +
                ", shopId='" + shopId + '\'' +
                '}';
    }
}
