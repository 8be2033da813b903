/*
 * Holds a page's creation time as three values read by Gson. The date stays unparsed text, and all
 * fields are private, so only toString shows them.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class PageCreatedAt {
    @SerializedName("date") private String date;
    /**
     * As an int, a missing timezone_type reads as 0.
     */
    @SerializedName("timezone_type") private int timezoneType;
    @SerializedName("timezone") private String timezone;

    @Override
    public String toString() {
        return "PageCreatedAt{" + "date='" + date + '\'' + ", timezoneType=" + timezoneType
                + ", timezone='" + timezone + '\'' + '}';
    }
}
