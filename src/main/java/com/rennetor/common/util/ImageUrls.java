package com.rennetor.common.util;

import com.rennetor.data.model.Image;
import com.rennetor.data.model.ImageGroup;
import com.rennetor.data.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides convenience methods for generating typical lists of image URLs.
 */
public final class ImageUrls {

    /**
     * Collects the url of every "original" <code>Image</code> in the given <code>ImageGroup</code>s, each prefixed with "http:".
     *
     * @param imageGroups a <code>List</code> of <code>ImageGroup</code> objects as obtained from the API
     * @return a <code>List</code> of image URLs
     */
    public static List<String> extractOriginalUrls(final List<ImageGroup> imageGroups) {
        // A null groups list gives an empty list, but a group with a null images list throws. URLs
        // follow group order, then image order within each group.
        List<String> imageUrls = new ArrayList<>();

        if (imageGroups != null) {
            for (ImageGroup imageGroup : imageGroups) {
                List<Image> imageList = imageGroup.images;
                for (int i = 0; i < imageList.size(); i++) {
                    Image image = imageList.get(i);
                    if ("original".equalsIgnoreCase(image.size)) {
                        imageUrls.add("http:" + image.url);
                    }
                }
            }
        }

        return imageUrls;
    }

    /**
     * Extracts the first <code>Image</code> object with "original" size, and returns its URL.
     *
     * @param imageList a <code>List</code> of <code>Image</code> objects
     * @return a <code>String</code> representing the URL of an <code>Image</code> object; empty <code>String</code> of none matching "original" is found
     */
    public static String firstOriginalUrl(final List<Image> imageList) {

        if (imageList != null) {
            for (Image image : imageList) {
                if ("original".equalsIgnoreCase(image.size)) {
                    return "http:" + image.url;
                }
            }
        }
        return "";
    }


    /**
     * Extracts the first image URLs from a <code>List</code> of <code>Product</code> objects.
     * <p>
     * For each Product, the first Image of its first ImageGroup is used when its size is 'original'.
     * Products without image groups contribute an empty string.
     *
     * @param productList a {@link List} of {@link Product} objects
     * @return a {@link List} of url values of "original" Image objects
     */
    public static List<String> extractFirstImageUrls(final List<Product> productList) {
        // Only the first image of the first group is checked. When it is not "original", nothing
        // is added, so the result can be shorter than the product list. An empty images list
        // throws IndexOutOfBoundsException, and no "http:" prefix is added here.
        List<String> correctImageUrlList = new ArrayList<>();
        if (productList != null) {
            for (Product product : productList) {
                if ((null != product.images) && (product.images.size() > 0)) {
                    List<ImageGroup> imageGroupList = product.images;
                    ImageGroup imageGroup = imageGroupList.get(0);

                    List<Image> imageList = imageGroup.images;

                    Image image = imageList.get(0);
                    if ("original".equalsIgnoreCase(image.size)) {
                        correctImageUrlList.add(image.url);
                    }
                } else {
                    correctImageUrlList.add("");
                }
            }
        }
        return correctImageUrlList;
    }

}
