/*
 * Validation error parsed by Gson into a numeric code, a message read from "msg" and a list of
 * untyped params.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidationErrorResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;

    @SerializedName("param")
    public List<Object> params;
}
