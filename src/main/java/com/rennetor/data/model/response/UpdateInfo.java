/*
 * App update details parsed by Gson: the name, the version code, the minimum SDK and a download
 * URL. The whitelisted and mandatory flags arrive as ints rather than booleans.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

public final class UpdateInfo {

    @SerializedName("application_name")
    public String applicationName;

    @SerializedName("version_code")
    public int versionCode;

    @SerializedName("min_sdk_version")
    public int minSdkVersion;

    @SerializedName("is_whitelisted")
    public int isWhitelisted;

    @SerializedName("is_mandatory")
    public int isMandatory;

    @SerializedName("download_url")
    public String downloadUrl;
}
