package com.rennetor.data.remote.http;

import com.rennetor.data.model.api.request.CartItemRequest;

public final class RequestFactory {

  /** Static method which creates a request from three parameters **/
  public static CartItemRequest create(String requestKey,
                                       String requestValue, String userId) {

    CartItemRequest request = new CartItemRequest();
    // Argument order fixes the field mapping: requestKey to first, requestValue to second, userId
    // to third.
    request.first = requestKey;
    request.second= requestValue;
    request.third = userId;

    return request;
  }
}
