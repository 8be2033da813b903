package com.rennetor.data.service;

import com.rennetor.data.model.ShippingAddress2;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single-address callback that forwards the result without caching it or filling resolvedValue.
 */
final class RennetorApiRequestService$38 implements Callback<ShippingAddress2> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$38(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<ShippingAddress2> call, Response<ShippingAddress2> response) {
        // Only 2xx statuses count as success; the body may still be null.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Transport or parsing failure, with no status code.
     */
    @Override
    public final void onFailure(Call<ShippingAddress2> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
