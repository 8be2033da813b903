/*
 * Declares the shop data operations that ShopRepositoryImpl provides: category, country, state and
 * product-option lookups from the local database, plus user, shop and reviewed-product state from
 * preferences.
 */
package com.rennetor.data.repository;

import com.rennetor.data.model.Category;
import com.rennetor.data.model.Country;
import com.rennetor.data.model.Shop;
import com.rennetor.data.model.Variant;
import com.rennetor.data.model.VariantPivot;
import com.rennetor.data.model.response.User;

import java.util.List;
import java.util.Set;

public interface ShopRepository {
    List<Category> getRootCategories();

    /**
     * parentId selects the children to list. The implementation puts an extra "All" entry built
     * from allValue and value in front when any children exist.
     */
    List<Category> getCategoriesWithAll(final int parentId, String allValue, String value);

    List<VariantPivot> getProductOptions(String productId, String value);

    void saveProductOptions(String productId, List<Variant> variants);

    String getCountryCode(String countryName);

    List<Country> getCountries();

    List<String> getStates();

    boolean isLoggedIn();

    User getUser();

    String getUserId();

    void clearUser();

    Shop getShop();

    String[] getSortedCountryNames();

    Set<String> getReviewedProducts();

    String getCountryName(String metaCountryCode);
}
