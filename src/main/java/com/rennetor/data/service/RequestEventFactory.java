/*
 * Static helpers that build RequestEvent objects. Each pairs a fixed event code with the path
 * segments, page number or request body that the request needs.
 */
package com.rennetor.data.service;

import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.model.api.request.LoginRequest;
import com.rennetor.data.service.request.RequestEvent;

public final class RequestEventFactory {

	public static RequestEvent cancelEvent() {

		return new RequestEvent(-1000);
	}

	/**
	 * The caller's username is stored in the email field. The shop id is fixed here, not supplied
	 * by the caller.
	 */
	public static RequestEvent loginEvent(String username, String password) {

		LoginRequest loginRequest = new LoginRequest();

		loginRequest.email = username;
		loginRequest.password = password;
		loginRequest.shopId = "YOUR_CLIENT_ID";

		// The LoginRequest becomes the event body, and no path segments are set.
		return new RequestEvent(102, loginRequest);
	}

	public static RequestEvent getUserInfoEvent() {
		return new RequestEvent(103);
	}

	/**
	 * Fills path1 and page. path2, path3 and body stay null.
	 */
	public static RequestEvent productReviewsEvent(String path1, int page) {
		return new RequestEvent(308, path1, page);
	}

	public static RequestEvent productRatingEvent(String path1) {
		return new RequestEvent(310, path1);
	}

	public static RequestEvent createStatesRequest(String path1) {
		return new RequestEvent(204, path1);
	}

	public static RequestEvent categoryProductsEvent(
			String path1, String path2, String path3,
			int page) {
		return new RequestEvent(
				304,
				path1, path2, path3,
				page);
	}

	/**
	 * Only path2, path3 and page come from the caller. path1 is fixed by this method.
	 */
	public static RequestEvent sortedProductsEvent(String path2, String path3, int page) {
		return new RequestEvent(
				302,
				"", path2, path3,
				page);
	}

	public static RequestEvent searchEvent(String path1, String path2, String path3, int page) {
		return new RequestEvent(
				305,
				path1, path2, path3,
				page);
	}

	public static RequestEvent shopInfoEvent() {
		return new RequestEvent(201);
	}

	/**
	 * The address becomes the event body, with no path segments and page left at 0.
	 */
	public static RequestEvent createAddShippingAddressEvent(ProfileAddress shippingAddress) {
		return new RequestEvent(703, shippingAddress);
	}
}
