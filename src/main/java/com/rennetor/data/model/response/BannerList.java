/*
 * Gson model whose banners list holds the parsed BannerItem entries; it stays null if the response
 * has no data key.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Banner list read from the data key.
 */
public final class BannerList {

    @SerializedName("data")
    public List<BannerItem> banners;

    @Override
    public String toString() {
        return "GetBannerResponse{" +
                "bannerDataList=" + banners +
                '}';
    }
}
