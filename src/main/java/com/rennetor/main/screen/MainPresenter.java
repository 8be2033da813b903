/*
 * Keeps the cart tab's badge in step with request results for the main screen. Only event code 401
 * is acted on in either callback. A success carrying a Cart sets or clears the badge by its count,
 * and a failure with error code 460 clears it.
 */
package com.rennetor.main.screen;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.data.model.Cart;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

public final class MainPresenter implements ActivityContract.RequestListener {
    ActivityContract view;
    private MainActivity activity;

    public MainPresenter(MainActivity activity, ActivityContract view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent result) {
        switch (result.eventCode) {
            case 401:
                Cart cart = (Cart) result.data;
                // cartCount must parse as an integer: "3" shows badge text "3", while "0" or a
                // negative count clears the badge.
                if (Integer.parseInt(cart.cartCount) > 0) {
                    activity.cartTab.setBadgeText(cart.cartCount);
                } else {
                    activity.clearCartBadge();
                }
                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent response) {
        switch (response.eventCode) {
            case 401:
                // Other error codes for 401 leave the badge as it was.
                if (460 == response.errorCode) {
                    activity.clearCartBadge();
                }
                break;
        }
    }
}
