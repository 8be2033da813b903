package com.rennetor.data.service;

import com.rennetor.data.model.PaymentOption;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Payment-option list callback; the options are posted to listeners and not stored here.
 */
final class RennetorApiRequestService$4 implements Callback<List<PaymentOption>> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$4(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<List<PaymentOption>> call, Response<List<PaymentOption>> response) {
        // An empty list is still a success; a 2xx without a body posts null.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Network-level failures, reported without a status.
     */
    @Override
    public final void onFailure(Call<List<PaymentOption>> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
