package com.rennetor.data.service;

import com.rennetor.data.model.response.ConfigResponse;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Config callback whose call is tracked in pending calls. It is released from there whether the
 * call succeeds, fails at HTTP level or fails in transport.
 */
final class RennetorApiRequestService$20
  implements Callback<ConfigResponse>
{
  final RennetorApiRequestService service;
  
  final Call pendingCall;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$20(RennetorApiRequestService paramRennetorApiRequestService, Call paramCall, RequestEvent paramRequestEvent)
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
      // Saving happens before posting, so anything triggered by the success event reads the new
      // config.
      RennetorApiRequestService.saveConfig(this.service, paramResponse.body().config);
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
