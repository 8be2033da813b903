package com.rennetor.data.service;

import com.rennetor.data.model.Review;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a single review. On success its product is marked as reviewed locally.
 */
final class RennetorApiRequestService$25
  implements Callback<Review>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$25(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<Review> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<Review> paramCall, Response<Review> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      // The product is marked before the event is posted, so subscribers already find it in the
      // reviewed set.
      this.service.dataManager.addReviewedProduct(paramResponse.body().productId);
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
