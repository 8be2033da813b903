/*
 * Hooks the no-internet dialog's retry view to its onClickRetry method through a debouncing click
 * listener. No field holds a view, so unbind has nothing to clear, and a layout without that id
 * fails at bind time.
 */
package com.rennetor.splash.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class NoInternetDialog$$ViewBinder<T extends NoInternetDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_layout_dialog_no_internet_retry, "method 'onClickRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickRetry();
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
