/*
 * Envelope that Gson reads from an error body, whose single "error" object holds the ApiError
 * details.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("error")
    public ApiError errorResponse;

    @Override
    public String toString() {
        return "GetRetrofitError{" +
                "errorResponse=" + errorResponse +
                '}';
    }
}
