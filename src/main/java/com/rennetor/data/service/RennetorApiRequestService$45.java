package com.rennetor.data.service;

import com.rennetor.data.model.ShippingAddress2;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single-address callback that fills resolvedValue from lookupKey, saves the address, then posts
 * it.
 */
final class RennetorApiRequestService$45 implements Callback<ShippingAddress2> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$45(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<ShippingAddress2> call, Response<ShippingAddress2> response) {
        if (response.isSuccessful()) {
            // Set before saving and posting, so both the stored copy and listeners get the
            // resolved value.
            response.body().resolvedValue = service.dataManager.resolveValue(response.body().lookupKey);
            service.dataManager.saveAddress(response.body());
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * On failure nothing is resolved or saved.
     */
    @Override
    public final void onFailure(Call<ShippingAddress2> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
