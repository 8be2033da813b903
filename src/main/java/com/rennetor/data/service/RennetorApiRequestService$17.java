package com.rennetor.data.service;

import com.rennetor.data.model.response.GenericResponse;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a call tracked in the service's pending calls. It is removed on every outcome, so a
 * finished call never stays listed there.
 */
final class RennetorApiRequestService$17
  implements Callback<GenericResponse>
{
  final RennetorApiRequestService service;
  
  final Call pendingCall;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$17(RennetorApiRequestService paramRennetorApiRequestService, Call paramCall, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.pendingCall = paramCall;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<GenericResponse> paramCall, Throwable paramThrowable)
  {
    this.service.pendingCalls.remove(this.pendingCall);
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<GenericResponse> paramCall, Response<GenericResponse> paramResponse)
  {
    // The call is removed before the status check, so the success path and the HTTP error path
    // both release it.
    this.service.pendingCalls.remove(this.pendingCall);
    if (paramResponse.isSuccessful())
    {
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
