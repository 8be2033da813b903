/*
 * Error details with a message, a type string, a numeric code and a list of per-field errors,
 * either parsed by Gson or built through the constructor.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.FieldError;

import java.util.List;

public final class ApiError {

    @SerializedName("message")
    public String message;

    @SerializedName("type")
    private String type;

    @SerializedName("code")
    public int errorCode;

    @SerializedName("itemsError")
    public List<FieldError> data;

    /**
     * The argument order (type, code, message, list) differs from the field order, and itemsError
     * fills data, which maps to the "itemsError" key.
     */
    public ApiError(String type, int code, String message, List<FieldError> itemsError) {
        this.message = message;
        this.type = type;
        this.errorCode = code;
        this.data = itemsError;
    }
}
