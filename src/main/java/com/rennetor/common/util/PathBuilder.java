package com.rennetor.common.util;

import com.rennetor.data.model.CartItemVariantData;
import com.rennetor.data.model.VariantAttribute;

import java.util.Iterator;
import java.util.List;

public final class PathBuilder {

    /**
     * Joins each attribute's pivot value with "/"; for example, values A, B and C give "A/B/C". A
     * null or empty list gives "", and a null pivot throws.
     */
    public static String buildCategoryPath(List<CartItemVariantData> attrs) {
        String categoryPath = "";
        if (attrs == null || attrs.isEmpty()) {
            return categoryPath;
        }

        for (final CartItemVariantData attr : attrs) {
            categoryPath += attr.pivot.value + "/";
        }

        // Drops the slash appended after the last value. The list is non-empty here, so there is
        // always one to drop.
        if (!categoryPath.isEmpty()) {
            categoryPath = categoryPath.substring(0, categoryPath.length() - 1);
        }
        return categoryPath;
    }

    /**
     * Creates a breadcrumb path from the given {@link VariantAttribute}s.
     * <p>
     * The format is "asset 1/asset2/asset3/.../asset n" where "asset n" represents the last asset in the "trail", and "asset 1" is the first asset.
     * <p>
     * An empty string is returned, if the incoming List is <code>null</code> or empty.
     *
     * @param variantAttributeList a list of VariantAttribute objects, each representing an asset on the path
     * @return a string formatted as above
     */
    public static String buildBreadcrumbPath(List<VariantAttribute> variantAttributeList) {
        String breadcrumbPath = "";
        if (variantAttributeList == null || variantAttributeList.isEmpty()) {
            return breadcrumbPath;
        }

        // Joins values the same way as buildCategoryPath, over VariantAttribute instead.
        for (final VariantAttribute attr : variantAttributeList) {
            breadcrumbPath += attr.pivot.value + "/";
        }

        if (!breadcrumbPath.isEmpty()) {
            breadcrumbPath = breadcrumbPath.substring(0, breadcrumbPath.length() - 1);
        }
        return breadcrumbPath;
    }
}
