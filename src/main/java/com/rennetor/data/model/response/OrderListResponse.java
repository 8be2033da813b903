/*
 * Paged order list in which BaseResponse adds the paging numbers and this class adds the orders
 * under "data". Its toString prints only the list and leaves out the paging fields.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.Order;

import java.util.List;

public final class OrderListResponse extends BaseResponse {

    @SerializedName("data")
    public List<Order> orderList;

    @Override
    public String toString() {
        return "GetOrdersResponse{" +
                "orderList=" + orderList +
                '}';
    }
}
