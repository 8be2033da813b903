package com.rennetor.data.service;

import com.rennetor.data.model.response.LoginResponse;
import com.rennetor.data.prefs.PreferenceStore;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login callback. The token from the reply is stored under the user token key before the success
 * event goes out, so subscribers reacting to it find the token stored.
 */
final class RennetorApiRequestService$29
  implements Callback<LoginResponse>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$29(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<LoginResponse> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<LoginResponse> paramCall, Response<LoginResponse> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      ShopRepositoryImpl localShopRepositoryImpl = this.service.dataManager;
      String str = paramResponse.body().token;
      PreferenceStore localPrefs = localShopRepositoryImpl.prefs;
      localPrefs.editor.putString("com.rennetor.shoptv.PREF_USER_TOKEN", str);
      localPrefs.editor.apply();
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    // On a failed login nothing is written, so any previously stored token stays in place.
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
