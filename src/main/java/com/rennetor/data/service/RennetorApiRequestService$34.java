package com.rennetor.data.service;

import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * String callback; success posts the body text as-is, tagged with its originating RequestEvent.
 */
final class RennetorApiRequestService$34 implements Callback<String> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$34(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        // Non-2xx statuses never reach RequestSuccessEvent; the service's handler gets the whole
        // response.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * No HTTP status exists on this path.
     */
    @Override
    public final void onFailure(Call<String> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
