/*
 * Shows an untitled, non-cancelable dialog whose retry button dismisses it and then hands control
 * to the listener given at construction. The show and isShowing overrides only add debug logging
 * around the base behaviour.
 */
package com.rennetor.splash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.shoptv.R;
import logging.util.Logger;

public class NoInternetDialog extends Dialog {

    public interface RetryListener {
        void onRetryClick();
    }

    private RetryListener listener;

    public NoInternetDialog(Context context, RetryListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rennetor_view_dialog_no_internet);
        // Binding after setContentView is what lets the retry click reach onClickRetry. Because of
        // setCancelable(false), the back key does not close the dialog, so the user leaves it
        // through retry.
        ButterKnife.bind(this);
        this.setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        Logger.debug("##DEV dialog.show() triggered");
    }

    @Override
    public boolean isShowing() {
        Logger.debug("##DEV dialog.isShowing() : " + super.isShowing());
        return super.isShowing();
    }

    @OnClick(R.id.rennetor_layout_dialog_no_internet_retry)
    public void onClickRetry() {
        dismiss();
        listener.onRetryClick();
    }
}
