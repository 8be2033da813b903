/*
 * Looks up the splash layout's logo image, progress bar and loading text by id and stores them in
 * the activity's fields. A missing id fails at bind time, and unbind nulls the same three fields.
 */
package com.rennetor.splash.screen;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_activity_splash_imageview_logo, "field 'mImageViewLogo'");
        // castView casts to the field's declared type, so a layout view of another type fails here
        // with the field name in the message.
        target.mImageViewLogo = finder.castView(view, R.id.rennetor_activity_splash_imageview_logo, "field 'mImageViewLogo'");
        view = finder.findRequiredView(source, R.id.rennetor_activity_splash_progressbar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.rennetor_activity_splash_progressbar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.rennetor_activity_splash_textview_loading, "field 'mTextViewLoading'");
        target.mTextViewLoading = finder.castView(view, R.id.rennetor_activity_splash_textview_loading, "field 'mTextViewLoading'");
    }

    @Override public void unbind(T target) {
        target.mImageViewLogo = null;
        target.mProgressBar = null;
        target.mTextViewLoading = null;
    }
}
