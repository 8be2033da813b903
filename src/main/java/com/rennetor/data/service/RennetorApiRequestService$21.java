package com.rennetor.data.service;

import com.rennetor.data.model.response.ConfigResponse;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Config callback tracked in pending calls. The call leaves that collection on every path before
 * any handler runs.
 */
final class RennetorApiRequestService$21
  implements Callback<ConfigResponse>
{
  final RennetorApiRequestService service;
  
  final Call pendingCall;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$21(RennetorApiRequestService paramRennetorApiRequestService, Call paramCall, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.pendingCall = paramCall;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<ConfigResponse> paramCall, Throwable paramThrowable)
  {
    this.service.pendingCalls.remove(this.pendingCall);
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<ConfigResponse> paramCall, Response<ConfigResponse> paramResponse)
  {
    this.service.pendingCalls.remove(this.pendingCall);
    if (paramResponse.isSuccessful())
    {
      // The config is written before the success event, so subscribers never observe the event
      // ahead of the stored config.
      RennetorApiRequestService.saveConfig(this.service, paramResponse.body().config);
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
