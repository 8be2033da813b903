/*
 * Returns the result of a Retrofit call whose body is typed only as Object to
 * RennetorApiRequestService, tagged with the originating RequestEvent. A 2xx response is posted as
 * a RequestSuccessEvent. A non-2xx status goes to the service's HTTP error handler, and a
 * transport failure goes to its Retrofit error handler.
 */
package com.rennetor.data.service;

import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit: Callback handling object responses
 */
final class ObjectCallback implements Callback<Object> {

	final RennetorApiRequestService service;
	final RequestEvent requestEvent;


	ObjectCallback(RennetorApiRequestService service,
			RequestEvent requestEvent) {

		this.service = service;
		this.requestEvent = requestEvent;
	}

	@Override
	public final void onResponse(Call<Object> call, Response<Object> response) {

		// A 2xx status with an empty body still counts as success, and the null data is posted as
		// is.
		if (response.isSuccessful()) {
			RequestSuccessEvent requestSuccessEvent =
					new RequestSuccessEvent(response.body(), requestEvent);

			RennetorApiRequestService.postEvent(requestSuccessEvent);
		} else {
			service.handleHttpError(requestEvent, response);
		}
	}

	@Override
	public final void onFailure(Call<Object> call, Throwable t) {
		RennetorApiRequestService.handleRetrofitError(requestEvent, t);
	}
}
