package com.rennetor.data.service;

import com.rennetor.data.model.ShippingAddress2;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address-list callback that resolves and saves each address; no cache reset is made here.
 */
final class RennetorApiRequestService$52 implements Callback<List<ShippingAddress2>> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$52(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<List<ShippingAddress2>> call, Response<List<ShippingAddress2>> response) {
        if (response.isSuccessful()) {
            for (ShippingAddress2 address : response.body()) {
                // Each address gets its resolvedValue before being saved, so the stored copy
                // carries it.
                address.resolvedValue = service.dataManager.resolveValue(address.lookupKey);
                service.dataManager.saveAddress(address);
            }
            // Listeners get the list only after all addresses are resolved and saved.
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
