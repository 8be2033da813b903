/*
 * Gson model of a category menu; only menuItemList is public, and the private id, shop id and name
 * show only in toString.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.Category;

import java.util.List;

/**
 * A category menu: its own id, shop and name, plus its child items under menu_items.
 */
public final class CategoryListResponse {

    /**
     * Stays null, not empty, when menu_items is absent from the response.
     */
    @SerializedName("menu_items")
    public List<Category> menuItemList;

    @SerializedName("id")
    private String categoryId;

    @SerializedName("shop_id")
    private String shopId;

    @SerializedName("name")
    private String categoryName;

    /**
     * Prints the list through each Category's own toString.
     */
    @Override
    public String toString() {
        return "GetCategoriesResponse{" +
                "id='" + categoryId + '\'' +
                ", shopId='" + shopId + '\'' +
                ", name='" + categoryName + '\'' +
                ", menuItemList=" + menuItemList +
                '}';
    }
}
