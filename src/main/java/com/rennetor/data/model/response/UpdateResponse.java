/*
 * Wrapper whose "main" JSON object Gson parses into an UpdateInfo.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

public final class UpdateResponse {

    @SerializedName("main")
    public UpdateInfo mainData;
}
