package com.rennetor.data.service;

import com.rennetor.data.model.Product;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a single product. Nothing is stored; the body is forwarded to subscribers in the
 * success event.
 */
final class RennetorApiRequestService$18
  implements Callback<Product>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$18(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  /**
   * Transport failures, such as no connection or a body that cannot be converted, arrive here
   * instead of in onResponse.
   */
  public final void onFailure(Call<Product> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<Product> paramCall, Response<Product> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
