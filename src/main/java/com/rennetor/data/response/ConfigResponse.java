package com.rennetor.data.response;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.Product;

import java.util.List;

/**
 * One page of Product entries under data, with paging from BaseResponse.
 */
public final class ConfigResponse extends BaseResponse {

    @SerializedName("data")
    public List<Product> productList;

    @Override
    public String toString() {
        return "GetProductsResponse{" +
                "productList=" + productList +
                '}';
    }
}
