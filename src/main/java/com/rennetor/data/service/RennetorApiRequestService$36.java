package com.rennetor.data.service;

import com.rennetor.data.model.response.User;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User callback that also stores the returned user before announcing success.
 */
final class RennetorApiRequestService$36 implements Callback<User> {
    final RennetorApiRequestService service;
    final RequestEvent requestEvent;

    RennetorApiRequestService$36(RennetorApiRequestService service, RequestEvent requestEvent) {
        this.service = service;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<User> call, Response<User> response) {
        if (response.isSuccessful()) {
            // Saved before posting, so subscribers reading dataManager already see the new user.
            service.dataManager.saveUser(response.body());
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    /**
     * On transport failure the stored user is left untouched.
     */
    @Override
    public final void onFailure(Call<User> call, Throwable throwable) {
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
