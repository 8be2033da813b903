/*
 * Reacts to the host's request results on behalf of a CartItemUpdateDialog. It acts only on codes
 * 403 and 404 and ignores every other code.
 */
package com.rennetor.cart.dialog;

import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

public final class CartItemUpdateCallback implements ActivityContract.RequestListener {

    /**
     * The same host the dialog registers this callback with; the dialog reads this field to add
     * and remove the listener.
     */
    ActivityContract host;
    private CartItemUpdateDialog dialog;

    public CartItemUpdateCallback(ActivityContract host, CartItemUpdateDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    /**
     * A successful result for either code closes the dialog with no further checks.
     */
    @Override
    public void onServiceResult(RequestSuccessEvent event) {
        switch (event.eventCode) {
            case 403:
            case 404:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onServiceResponse(RequestFailureEvent event) {
        switch (event.eventCode) {
            case 403:
            case 404:
                // A network error closes the dialog. Any other failure restores the controls that
                // onClickUpdateCart disabled and shows the error text, so the user can retry or
                // close.
                if (event.isNetworkError) {
                    dialog.dismiss();
                } else {
                    dialog.setCancelable(true);
                    dialog.mImageViewClose.setEnabled(true);
                    dialog.mTextViewErrorSpiel.setVisibility(View.VISIBLE);
                    dialog.mTextViewUpdate.setVisibility(View.VISIBLE);
                    dialog.mLayoutSubmitProgressBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
