package com.rennetor.data.service;

import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback with an untyped body. Whatever the converter produced is passed through in the success
 * event without inspection.
 */
final class RennetorApiRequestService$27
  implements Callback<Object>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$27(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<Object> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<Object> paramCall, Response<Object> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    // Non-2xx statuses go to the HTTP error handler with the original request event.
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
