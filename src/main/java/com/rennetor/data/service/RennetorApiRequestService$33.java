package com.rennetor.data.service;

import com.rennetor.data.model.response.User;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User callback; the body is passed on unchanged and is not saved locally here.
 */
final class RennetorApiRequestService$33 implements Callback<User> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$33(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<User> call, Response<User> response) {
        // A 2xx status with an empty body still posts success, carrying null.
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * Transport failures go to the static handler, without any response.
     */
    @Override
    public final void onFailure(Call<User> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
