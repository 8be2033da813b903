package com.rennetor.data.service;

import com.rennetor.data.model.Order;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import logging.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order callback that logs which path a response took before dispatching it.
 */
final class RennetorApiRequestService$49 implements Callback<Order> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$49(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<Order> call, Response<Order> response) {
        if (response.isSuccessful()) {
            Logger.log("##RenneTorService REQUEST succeeded");
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
            // The return keeps a successful response out of handleHttpError.
            return;
        }
        // Reached only for non-2xx statuses.
        Logger.log("##RenneTorService REQUEST succeeded but with error code");
        service.handleHttpError(requestEvent, response);
    }

    /**
     * Transport failures are not logged here, unlike responses.
     */
    @Override
    public final void onFailure(Call<Order> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
