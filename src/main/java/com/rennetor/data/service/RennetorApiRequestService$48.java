package com.rennetor.data.service;

import com.rennetor.data.model.response.OrderListResponse;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Order-list callback that also drops its call from the service's pendingCalls.
 */
final class RennetorApiRequestService$48 implements Callback<OrderListResponse> {
    final RennetorApiRequestService service;
    final Call pendingCall;
    final RequestEvent requestEvent;

    RennetorApiRequestService$48(RennetorApiRequestService service, Call call, RequestEvent requestEvent) {
        this.service = service;
        this.pendingCall = call;
        this.requestEvent = requestEvent;
    }

    @Override
    public final void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
        // Removes the constructor's call, not this argument, before any event is dispatched.
        service.pendingCalls.remove(this.pendingCall);
        if (response.isSuccessful()) {
            RennetorApiRequestService.postEvent(new RequestSuccessEvent(response.body(), requestEvent));
        } else {
            service.handleHttpError(requestEvent, response);
        }
    }

    @Override
    public final void onFailure(Call<OrderListResponse> call, Throwable throwable) {
        // Failures also remove it, so no finished call stays in pendingCalls.
        service.pendingCalls.remove(this.pendingCall);
        RennetorApiRequestService.handleRetrofitError(requestEvent, throwable);
    }
}
