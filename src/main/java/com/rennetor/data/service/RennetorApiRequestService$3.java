package com.rennetor.data.service;

import com.rennetor.data.model.Cart;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart callback that only relays. The cart body is posted in the success event and is not stored
 * here.
 */
final class RennetorApiRequestService$3
  implements Callback<Cart>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$3(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<Cart> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<Cart> paramCall, Response<Cart> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    // Non-2xx replies go to the HTTP error handler with the original request event.
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
