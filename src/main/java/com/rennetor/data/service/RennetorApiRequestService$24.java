package com.rennetor.data.service;

import com.rennetor.data.model.Review;
import com.rennetor.data.model.response.CartResponse;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a paged response that holds reviews. The call is tracked in pending calls and
 * removed on every outcome.
 */
final class RennetorApiRequestService$24
  implements Callback<CartResponse>
{
  final RennetorApiRequestService service;
  
  final Call pendingCall;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$24(RennetorApiRequestService paramRennetorApiRequestService, Call paramCall, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.pendingCall = paramCall;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<CartResponse> paramCall, Throwable paramThrowable)
  {
    this.service.pendingCalls.remove(this.pendingCall);
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<CartResponse> paramCall, Response<CartResponse> paramResponse)
  {
    this.service.pendingCalls.remove(this.pendingCall);
    if (paramResponse.isSuccessful())
    {
      CartResponse localCartResponse = paramResponse.body();
      ArrayList<Review> localReviews = localCartResponse.reviews;
      // The page number is copied from the request onto the response, so subscribers can tell
      // which page arrived.
      localCartResponse.page = this.requestEvent.page;
      // remember which products the current user has already reviewed
      for (Review localReview : localReviews)
      {
        // Only reviews whose user id equals the current user's are recorded. A review with a null
        // user id never matches.
        if (this.service.dataManager.getUserId().equals(localReview.userId)) {
          this.service.dataManager.addReviewedProduct(localReview.productId);
        }
      }
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(localCartResponse, this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
