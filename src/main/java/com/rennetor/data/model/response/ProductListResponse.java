/*
 * Gson fills the product list from the data key.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.Product;

import java.util.List;

/**
 * One page of Product entries under data, with paging from BaseResponse.
 */
public final class ProductListResponse extends BaseResponse {

    @SerializedName("data")
    public List<Product> products;

    @Override
    public String toString() {
        // Prints a label that differs from the class name and leaves out the paging fields.
        return "GetProductsResponse{" +
                "productList=" + products +
                '}';
    }
}
