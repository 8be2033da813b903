/*
 * Gson request body for one cart item, holding the shop, product, variant and reward ids plus a
 * quantity and remarks, each written under its snake_case key.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class CartItemRequest {

    @SerializedName("shop_id")
    public String shopId;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("product_variant_id")
    public String variantId;

    /**
     * Quantity is a String, so Gson sends it as a JSON string such as "2" rather than a number,
     * and the caller formats it.
     */
    @SerializedName("quantity")
    public String quantity;

    @SerializedName("rewards_id")
    public String rewardsId;

    @SerializedName("remarks")
    public String remarks;

    @Override
    public String toString() {
        return "CartItemBody{" +
                "shopId='" + shopId + '\'' +
                ", productId='" + productId + '\'' +
                ", variantId='" + variantId + '\'' +
                ", quantity='" + quantity + '\'' +
                ", rewardsId='" + rewardsId + '\'' +
                '}';
    }
}
