package com.rennetor.data.service;

import com.rennetor.data.model.DeliveryOption;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for delivery options. The list is not persisted here; it is handed to subscribers as
 * the body of the success event.
 */
final class RennetorApiRequestService$2
  implements Callback<List<DeliveryOption>>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$2(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<List<DeliveryOption>> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<List<DeliveryOption>> paramCall, Response<List<DeliveryOption>> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    // Non-2xx replies go to the HTTP error handler together with the request event that started
    // the call.
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
