/*
 * Gson body that sends a shop id with a whole list of CartItem entries under the "items" key.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.CartItem;

import java.util.List;

public final class CartUpdateRequest {

    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("items")
    public List<CartItem> items;
}
