/*
 * Carries a failed request's outcome: the originating RequestEvent and its code, plus an error
 * code, texts, extra data and flags for network and token errors. The constructor sets only
 * eventCode. The other public fields start at 0, null or false for the caller to fill.
 */
package com.rennetor.data.service.request;

public final class RequestFailureEvent {
	public int eventCode;

	public int errorCode;

	public String spiel;

	public String message;

	public Object data;

	public boolean isNetworkError;

	public boolean isTokenError;

	private RequestEvent requestEvent;

	/**
	 * requestEvent must not be null, because its event code is read here.
	 */
	public RequestFailureEvent(RequestEvent requestEvent) {

		this.requestEvent = requestEvent;
		this.eventCode = requestEvent.eventCode;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("RequestFailureEvent{");
		sb.append("isNetworkError=").append(isNetworkError);
		sb.append(", isTokenError=").append(isTokenError);
		sb.append(", mEventCode=").append(eventCode);
		sb.append(", mErrorCode=").append(errorCode);
		sb.append(", mSpiel='").append(spiel).append('\'');
		sb.append(", mMessage='").append(message).append('\'');
		sb.append(", mObject=").append(data);
		sb.append(", mRequestEvent=").append(requestEvent);
		sb.append('}');
		return sb.toString();
	}
}
