package com.rennetor.data.service;

import com.rennetor.data.model.ShippingAddress2;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address-list callback; the list is only forwarded, nothing is written to dataManager.
 */
final class RennetorApiRequestService$37 implements Callback<List<ShippingAddress2>> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$37(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<List<ShippingAddress2>> call, Response<List<ShippingAddress2>> response) {
        // The success event carries the list as parsed; a 2xx with no body passes null.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Errors before any response arrive here and skip handleHttpError.
     */
    @Override
    public final void onFailure(Call<List<ShippingAddress2>> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
