/*
 * Gson fills the list from the data key.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.FeedItem;

import java.util.List;

/**
 * One page of FeedItem entries. The paging fields come from BaseResponse.
 */
public final class FeedListResponse extends BaseResponse {

    @SerializedName("data")
    public List<FeedItem> pageList;

    @Override
    public String toString() {
        // The label differs from the class name, and only the list is printed, not the paging
        // fields.
        return "GetPagesResponse{" +
                "pageList=" + pageList +
                '}';
    }
}
