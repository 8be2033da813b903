package com.rennetor.data.service;

import com.rennetor.data.model.ShippingAddress2;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address-list callback that resets the address cache and then saves every returned address.
 */
final class RennetorApiRequestService$42 implements Callback<List<ShippingAddress2>> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$42(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<List<ShippingAddress2>> call, Response<List<ShippingAddress2>> response) {
        if (response.isSuccessful()) {
            // The reset runs first; if placed after the loop, it would act on the addresses this
            // response just saved.
            service.dataManager.addressCache.reset("");
            for (ShippingAddress2 address : response.body()) {
                service.dataManager.saveAddress(address);
            }
            // Listeners are notified only after every address is saved.
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    @Override
    public final void onFailure(Call<List<ShippingAddress2>> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
