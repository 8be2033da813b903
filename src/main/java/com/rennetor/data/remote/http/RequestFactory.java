/*
 * Builds cart item requests by copying the shop, product and variant identifiers into a new
 * CartItemRequest's fields.
 */
package com.rennetor.data.remote.http;

import com.rennetor.data.model.api.request.CartItemRequest;

public final class RequestFactory {

  /** Static method which creates a request from three parameters **/
  public static CartItemRequest create(String shopId,
                                       String productId, String variantId) {

    // Null arguments are stored as given; no field is checked.
    CartItemRequest request = new CartItemRequest();
    request.shopId = shopId;
    request.productId = productId;
    request.variantId = variantId;

    return request;
  }
}
