package com.rennetor.data.service;

import com.rennetor.data.model.ShippingAddress2;
import com.rennetor.data.model.response.User;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User profile callback. The user and each of its addresses are stored locally before the success
 * event is posted.
 */
final class RennetorApiRequestService$30
  implements Callback<User>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$30(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<User> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<User> paramCall, Response<User> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      ShopRepositoryImpl localShopRepositoryImpl = this.service.dataManager;
      // The user is saved first. Then each address gets its country name looked up from its
      // country code before it is stored.
      localShopRepositoryImpl.saveUser(paramResponse.body());
      for (ShippingAddress2 localShippingAddress2 : paramResponse.body().addresses)
      {
        // countryName is filled in locally from countryCode and is not taken from the reply.
        localShippingAddress2.countryName = localShopRepositoryImpl.getCountryName(localShippingAddress2.countryCode);
        localShopRepositoryImpl.saveProfileAddress(localShippingAddress2);
      }
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
