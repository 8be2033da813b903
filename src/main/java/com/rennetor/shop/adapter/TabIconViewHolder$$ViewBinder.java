/*
 * Binds TabIconViewHolder's image and badge fields to the tab icon views by id, and nulls both on
 * unbind.
 */
package com.rennetor.shop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class TabIconViewHolder$$ViewBinder<T extends com.rennetor.shop.adapter.TabIconViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
                View view;
        // findRequiredView fails with the quoted description if the inflated tab icon layout lacks
        // the id, so both views must exist in it.
        view = finder.findRequiredView(source, R.id.rennetor_view_tab_icon_imageview, "field 'mImageViewTabIcon'");
        target.mImageViewTabIcon = finder.castView(view, R.id.rennetor_view_tab_icon_imageview, "field 'mImageViewTabIcon'");
        view = finder.findRequiredView(source, R.id.rennetor_view_tab_icon_badge, "field 'mTextViewBadge'");
        target.mTextViewBadge = finder.castView(view, R.id.rennetor_view_tab_icon_badge, "field 'mTextViewBadge'");
    }

    @Override public void unbind(T target) {
                target.mImageViewTabIcon = null;
        target.mTextViewBadge = null;

    }
}
