package com.rennetor.data.service;

import com.rennetor.data.model.ShippingAddress2;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards one address as-is; there is no lookup on lookupKey and no save.
 */
final class RennetorApiRequestService$39 implements Callback<ShippingAddress2> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$39(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<ShippingAddress2> call, Response<ShippingAddress2> response) {
        // Non-2xx responses take the handleHttpError path with the event they belong to.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Reached when no response was received or converted.
     */
    @Override
    public final void onFailure(Call<ShippingAddress2> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
