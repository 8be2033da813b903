package com.rennetor.data.service;

import com.rennetor.data.model.Cart;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cart callback; the cart is forwarded to listeners and nothing is stored locally.
 */
final class RennetorApiRequestService$43 implements Callback<Cart> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$43(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<Cart> call, Response<Cart> response) {
        // 2xx statuses post success even when the body is absent.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Transport failures, with no status code.
     */
    @Override
    public final void onFailure(Call<Cart> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
