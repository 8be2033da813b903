package com.rennetor.data.service;

import com.rennetor.data.model.Shop;
import com.rennetor.data.prefs.PreferenceStore;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the shop. On success the shop fields and serviceable country codes are written to
 * preferences before the event is posted.
 */
final class RennetorApiRequestService$28
  implements Callback<Shop>
{
  final RennetorApiRequestService service;
  
  final RequestEvent requestEvent;
  
  RennetorApiRequestService$28(RennetorApiRequestService paramRennetorApiRequestService, RequestEvent paramRequestEvent)
  {
    this.service = paramRennetorApiRequestService;
    this.requestEvent = paramRequestEvent;
  }
  
  public final void onFailure(Call<Shop> paramCall, Throwable paramThrowable)
  {
    RennetorApiRequestService.handleRetrofitError(this.requestEvent, paramThrowable);
  }
  
  public final void onResponse(Call<Shop> paramCall, Response<Shop> paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      ShopRepositoryImpl localShopRepositoryImpl = this.service.dataManager;
      Shop localShop = paramResponse.body();
      PreferenceStore localPrefs = localShopRepositoryImpl.prefs;
      // The scalar shop fields are put into one batch and applied together.
      localPrefs.editor.putInt("com.rennetor.shoptv.PREF_SHOP_ID", localShop.id);
      localPrefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_NAME", localShop.name);
      localPrefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_EMAIL", localShop.defaultEmail);
      localPrefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_DESCRIPTION", localShop.description);
      localPrefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_LOGO_URL", localShop.logo);
      localPrefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_COUNTRY_CODE", localShop.countryCode);
      localPrefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_CURRENCY_CODE", localShop.currencyCode);
      localPrefs.editor.apply();
      List<String> localList = localShop.serviceableCountryList;
      // clear the stored codes before writing the new set
      localPrefs.editor.putStringSet("com.rennetor.shoptv.PREF_SERVICEABLE_COUNTRY_CODES", null);
      localPrefs.editor.commit();
      // The set is read back after the clear has been committed, so it starts from whatever is
      // still stored. A null result is replaced with an empty set so the loop has a set to add to.
      Set<String> localSet = localPrefs.getServiceableCountryCodes();
      if (localSet == null) {
        localSet = new HashSet<String>();
      }
      for (String str : localList) {
        localSet.add(str);
      }
      // The codes are kept in a set, so duplicate codes in the response collapse into one entry.
      localPrefs.editor.putStringSet("com.rennetor.shoptv.PREF_SERVICEABLE_COUNTRY_CODES", localSet);
      localPrefs.editor.commit();
      // The event is posted only after both preference writes, so subscribers see the updated shop
      // data.
      RennetorApiRequestService.postEvent(new RequestSuccessEvent(paramResponse.body(), this.requestEvent));
      return;
    }
    this.service.handleHttpError(this.requestEvent, paramResponse);
  }
}
