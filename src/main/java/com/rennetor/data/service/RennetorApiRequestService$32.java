package com.rennetor.data.service;

import com.rennetor.data.model.Cart;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart callback; each outcome is reported against the RequestEvent given at construction.
 */
final class RennetorApiRequestService$32 implements Callback<Cart> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$32(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<Cart> call, Response<Cart> response) {
        // Only 2xx reaches the success event; other codes go to handleHttpError.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Network or conversion errors, where no HTTP status exists.
     */
    @Override
    public final void onFailure(Call<Cart> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
