package com.rennetor.data.service;

import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a string list that is only relayed and never stored. The response body goes out in
 * the success event unchanged.
 */
final class RennetorApiRequestService$16
  implements Callback<List<String>>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$16(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<List<String>> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<List<String>> paramCall, Response<List<String>> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    // Any status outside 200–299 lands here, and the whole response is passed along.
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
