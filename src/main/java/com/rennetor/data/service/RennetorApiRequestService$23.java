package com.rennetor.data.service;

import com.rennetor.data.model.response.BannerList;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// REQUEST_API_GET_BANNERS
final class RennetorApiRequestService$23
  implements Callback<BannerList>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$23(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<BannerList> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<BannerList> paramCall, Response<BannerList> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      // A 2xx reply with no body is treated as an error. It is logged and falls through to the
      // HTTP error handler, so subscribers never get a success event with a null banner list.
      if (paramResponse.body() != null)
      {
        logging.util.Logger.log("REQUEST_API_GET_BANNERS succeeded!");
        RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
        return;
      }
      logging.util.Logger.log("REQUEST_API_GET_BANNERS empty!");
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
