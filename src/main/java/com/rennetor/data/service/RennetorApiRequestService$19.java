package com.rennetor.data.service;

import com.rennetor.data.model.response.ConfigResponse;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Config callback tracked in pending calls. The call is dropped from that collection on success,
 * on HTTP error and on transport failure.
 */
final class RennetorApiRequestService$19
  implements Callback<ConfigResponse>
{
  final RennetorApiRequestService service;
  
  final Call pendingCall;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$19(RennetorApiRequestService paramRennetorApiRequestService, Call paramCall, RequestEvent paramRequestEvent)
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
      // The config is saved before the event is posted, so subscribers see the stored config when
      // they react to it.
      RennetorApiRequestService.saveConfig(this.service, paramResponse.body().config);
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
