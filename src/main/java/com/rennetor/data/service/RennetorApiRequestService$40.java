package com.rennetor.data.service;

import com.rennetor.data.model.ShippingAddress2;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single-address callback with pure forwarding: nothing is cached or resolved.
 */
final class RennetorApiRequestService$40 implements Callback<ShippingAddress2> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$40(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<ShippingAddress2> call, Response<ShippingAddress2> response) {
        // Both the success and error paths keep the original RequestEvent, so results stay tied to
        // their request.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * No HTTP response exists here.
     */
    @Override
    public final void onFailure(Call<ShippingAddress2> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
