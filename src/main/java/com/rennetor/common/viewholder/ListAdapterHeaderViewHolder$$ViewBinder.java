/*
 * Assigns the banner pager, its page indicator and the sort spinner of a list header view to the
 * holder's fields, and clears them again on unbind.
 */
package com.rennetor.common.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class ListAdapterHeaderViewHolder$$ViewBinder<T extends ListAdapterHeaderViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_banner_pageindicator, "field 'mPageIndicator'");
        target.mPageIndicator = finder.castView(view, R.id.rennetor_view_banner_pageindicator, "field 'mPageIndicator'");
        view = finder.findRequiredView(source, R.id.rennetor_view_banner_viewpager, "field 'mViewPagerBanner'");
        target.mViewPagerBanner = finder.castView(view, R.id.rennetor_view_banner_viewpager, "field 'mViewPagerBanner'");
        view = finder.findRequiredView(source, R.id.rennetor_view_banner_styledspinner, "field 'mStyledSpinnerSort'");
        target.mStyledSpinnerSort = finder.castView(view, R.id.rennetor_view_banner_styledspinner, "field 'mStyledSpinnerSort'");
    }

    @Override
    public void unbind(T target) {
        target.mPageIndicator = null;
        target.mViewPagerBanner = null;
        target.mStyledSpinnerSort = null;
    }
}
