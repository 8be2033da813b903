package com.rennetor.data.service;

import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a list of locale strings. Failures, HTTP errors and successes are each
 * reported with the original request event.
 */
final class RennetorApiRequestService$15
  implements Callback<List<String>>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$15(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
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
      // Locales are stored before posting, so a subscriber reacting to the event finds them
      // already saved.
      ShopRepositoryImpl localShopRepositoryImpl = this.service.dataManager;
      List<String> localList = paramResponse.body();
      localShopRepositoryImpl.localeDao.saveLocales(localList);
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
