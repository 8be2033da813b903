package com.rennetor.data.remote.http;

import com.rennetor.data.model.api.request.CartItemRequest;

public final class RequestFactory {

  /** Static method which creates a request from three parameters **/
  public static CartItemRequest create(String requestKey,
                                       String requestValue, String userId) {

    CartItemRequest request = new CartItemRequest();
    // Argument order fixes the field mapping: requestKey to shopId, requestValue to productId, userId
    // to variantId.
    request.shopId = requestKey;
    request.productId = requestValue;
    request.variantId = userId;

    return request;
  }
}
