/*
 * Gson model of one banner entry, filled from the src and link keys of a parsed response.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One banner: the image source and its link.
 */
public final class BannerItem {

    @SerializedName("src")
    public String src;

    /**
     * Private, and read only by toString in this class.
     */
    @SerializedName("link")
    private String link;

    @Override
    public String toString() {
        return "BannerData{" +
                "src='" + src + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
