package com.rennetor.data.service;

import com.rennetor.data.model.Cart;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// REQUEST_API_ADD_CART_ITEM
final class RennetorApiRequestService$22
  implements Callback<Cart>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$22(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<Cart> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  /**
   * The cart returned by the server is logged with its item count and then forwarded. No local
   * cart state is changed here.
   */
  public final void onResponse(Call<Cart> paramCall, Response<Cart> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      logging.util.Logger.log("REQUEST_API_ADD_CART_ITEM success cart # of items: " + paramResponse.body().amountProducts);
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    // Non-2xx replies go to the HTTP error handler with the original request event.
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
