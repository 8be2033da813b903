package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Paging fields shared by list responses, whose subclasses put the page's items under data. A
 * missing key leaves its int at 0, e.g. total 0 and totalPages 0.
 */
public abstract class BaseResponse {

    @SerializedName("total")
    public int total;

    @SerializedName("current_page")
    public int page;

    @SerializedName("last_page")
    public int totalPages;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("from")
    private int from;

    @SerializedName("to")
    private int to;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "total=" + total +
                ", perPage=" + perPage +
                ", currentPage=" + page +
                ", lastPage=" + totalPages +
                ", from=" + from +
                ", to=" + to +
                '}';
    }
}
