package com.rennetor.data.service;

import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a String result: 2xx to a success event, anything else to handleHttpError.
 */
final class RennetorApiRequestService$35 implements Callback<String> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$35(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        // Success is decided by status code alone; an empty body still counts.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Failures without a response, such as network errors.
     */
    @Override
    public final void onFailure(Call<String> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
