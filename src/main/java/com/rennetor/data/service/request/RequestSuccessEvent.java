/*
 * Pairs a response body with the RequestEvent that produced it. It copies the event code so
 * subscribers can tell results apart without the private request.
 */
package com.rennetor.data.service.request;

public final class RequestSuccessEvent {
	public Object data;
	public int eventCode;

	private RequestEvent requestEvent;

	/**
	 * A null requestEvent throws here. A null body is kept as is.
	 */
	public RequestSuccessEvent(Object object, RequestEvent requestEvent) {

		this.data = object;
		this.requestEvent = requestEvent;
		this.eventCode = requestEvent.eventCode;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("RequestSuccessEvent{");
		sb.append("mObject=").append(data);
		sb.append(", mEventCode=").append(eventCode);
		sb.append(", mRequestEvent=").append(requestEvent);
		sb.append('}');
		return sb.toString();
	}
}
