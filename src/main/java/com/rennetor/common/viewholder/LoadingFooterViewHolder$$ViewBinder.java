/*
 * Assigns the progress bar and message text of the loading footer to the holder's fields, and
 * clears them on unbind.
 */
package com.rennetor.common.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class LoadingFooterViewHolder$$ViewBinder<T extends LoadingFooterViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_loading_footer_progressbar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.rennetor_view_loading_footer_progressbar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.rennetor_view_loading_footer_textview_message, "field 'mTextViewFooter'");
        target.mTextViewFooter = finder.castView(view, R.id.rennetor_view_loading_footer_textview_message, "field 'mTextViewFooter'");
    }

    @Override
    public void unbind(T target) {
        target.mProgressBar = null;
        target.mTextViewFooter = null;
    }
}
