/*
 * Binds SpielView's image, message text and action text fields by id and cast, and clears them on
 * unbind.
 */
package com.rennetor.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class SpielView$$ViewBinder<T extends SpielView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the three ids must exist in the inflated layout and match its field's widget type,
     * or binding throws.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_spiel_imageview_image, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.rennetor_view_spiel_imageview_image, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.rennetor_view_spiel_textview_spiel, "field 'mTextViewSpiel'");
        target.mTextViewSpiel = finder.castView(view, R.id.rennetor_view_spiel_textview_spiel, "field 'mTextViewSpiel'");
        view = finder.findRequiredView(source, R.id.rennetor_view_spiel_textview_action, "field 'mTextViewAction'");
        target.mTextViewAction = finder.castView(view, R.id.rennetor_view_spiel_textview_action, "field 'mTextViewAction'");
    }

    /**
     * Only the references are cleared. The click listener that SpielView set on the action view is
     * not removed here.
     */
    @Override public void unbind(T target) {
        target.mImageView = null;
        target.mTextViewSpiel = null;
        target.mTextViewAction = null;
    }
}
