/*
 * Describes one API request: an integer event code, up to three path segments, a page number and
 * an optional body. Each constructor sets the code plus one set of inputs. Fields a constructor
 * does not take keep Java defaults, null for references and 0 for page. Success and failure events
 * keep a reference to this object, so a result can be matched to its request.
 */
package com.rennetor.data.service.request;

import java.util.Map;

public final class RequestEvent {

	// Input data

	public String path1;
	public String path2;
	public String path3;

	public int page;

	/**
	 * Typed as Object so that any request model, such as a login request or an address, can be
	 * carried.
	 */
	public Object body;

	// Control params

	public int eventCode;

	private Map<String, String> parameters;

	private Map<String, Object> multiparts;

	public RequestEvent(int eventCode) {

		this.eventCode = eventCode;
	}

	public RequestEvent(int eventCode, String path1) {

		this.eventCode = eventCode;
		this.path1 = path1;
	}

	/**
	 * Leaves every path null, so the request is identified by code and page alone.
	 */
	public RequestEvent(int eventCode, int page) {

		this.eventCode = eventCode;
		this.page = page;
	}

	public RequestEvent(
			int eventCode,
			String path1, String path2) {

		this.eventCode = eventCode;
		this.path1 = path1;
		this.path2 = path2;
	}

	public RequestEvent(
			int eventCode,
			String path1, int page) {

		this.eventCode = eventCode;
		this.path1 = path1;
		this.page = page;
	}

	public RequestEvent(
			int eventCode,
			String path1, String path2, String path3,
			int page) {

		this.eventCode = eventCode;
		this.path1 = path1;
		this.path2 = path2;
		this.path3 = path3;
		this.page = page;
	}

	public RequestEvent(
			int eventCode,
			Object body) {

		this.eventCode = eventCode;
		this.body = body;
	}

	public RequestEvent(
			int eventCode,
			String path1,
			Object body) {

		this.eventCode = eventCode;
		this.path1 = path1;
		this.body = body;
	}

	/**
	 * Also prints the private parameter and multipart maps, which appear as null when unset.
	 */
	@Override
	public final String toString() {

		final StringBuilder sb = new StringBuilder("RequestEvent{");
		sb.append("mPath1='").append(path1).append('\'');
		sb.append(", mPath2='").append(path2).append('\'');
		sb.append(", mPath3='").append(path3).append('\'');
		sb.append(", mPage=").append(page);
		sb.append(", mBody=").append(body);
		sb.append(", mEventCode=").append(eventCode);
		sb.append(", mParameter=").append(parameters);
		sb.append(", mMultiparts=").append(multiparts);
		sb.append('}');

		return sb.toString();
	}
}
