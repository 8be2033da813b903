package com.rennetor.data.service;

import com.rennetor.data.model.Country;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the country list. Transport failures and non-2xx replies each go to their
 * own handler, and both carry the originating request event.
 */
final class RennetorApiRequestService$14
  implements Callback<List<Country>>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$14(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<List<Country>> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<List<Country>> paramCall, Response<List<Country>> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      // Countries are saved before the success event is posted, so subscribers that read the DAO
      // on that event already see the new list.
      ShopRepositoryImpl localShopRepositoryImpl = this.service.dataManager;
      List<Country> localList = paramResponse.body();
      localShopRepositoryImpl.countryDao.saveCountries(localList);
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
