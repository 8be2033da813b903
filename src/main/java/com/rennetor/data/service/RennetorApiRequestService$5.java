package com.rennetor.data.service;

import com.rennetor.data.model.Cart;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart callback with plain routing: a success event or handleHttpError.
 */
final class RennetorApiRequestService$5 implements Callback<Cart> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$5(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<Cart> call, Response<Cart> response) {
        // Success means a 2xx status; the Cart may be null when no body is sent.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Called without any response, so no status is available.
     */
    @Override
    public final void onFailure(Call<Cart> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
