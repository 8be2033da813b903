package com.rennetor.data.service;

import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback whose untyped body is only forwarded; its side effect is clearing the local user on
 * success.
 */
final class RennetorApiRequestService$31
  implements Callback<Object>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$31(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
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
      // Local user data is cleared only after a 2xx reply. On a transport failure or HTTP error it
      // stays in place.
      this.service.dataManager.clearUser();
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
