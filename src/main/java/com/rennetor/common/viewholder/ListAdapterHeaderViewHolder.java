/*
 * Holds the header row of a list, which combines a swipeable image banner with a sort spinner. The
 * constructor binds the views and applies the banner and sort switches. When sorting is on, a tap
 * on the spinner opens a SortOptionsDialog, and the dialog's choice comes back through the five
 * onSort methods. Each of those methods passes a numeric sort code to the SortChangeListener and
 * relabels the spinner. setUpBanners fills the banner from a list of image URLs.
 */
package com.rennetor.common.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.custom.CustomViewPager;
import com.rennetor.common.custom.PageIndicator;
import com.rennetor.common.custom.SortOptionsDialog;
import com.rennetor.common.view.StyledSortSpinner;
import com.rennetor.shop.adapter.ImagePagerAdapter;
import com.rennetor.shoptv.R;

import logging.util.Logger;

import java.util.List;

/**
 * Holder class for list header view.
 * View contains:
 * 1. banner
 * 2. sort spinner
 */
public class ListAdapterHeaderViewHolder extends RecyclerView.ViewHolder implements SortOptionsDialog.SortOptionsListener, StyledSortSpinner.SortSpinnerListener {

    @Bind(R.id.rennetor_view_banner_pageindicator)
    PageIndicator mPageIndicator;

    @Bind(R.id.rennetor_view_banner_viewpager)
    CustomViewPager mViewPagerBanner;

    @Bind(R.id.rennetor_view_banner_styledspinner)
    public StyledSortSpinner mStyledSpinnerSort;

    /**
     * Created only when the sort spinner is enabled; otherwise it stays null.
     */
    private SortOptionsDialog sortDialog;

    private SortChangeListener sortListener;

    private boolean bannersEnabled;

    private boolean sortEnabled;

    private boolean sortByLatest;

    /**
     * sortByLatest picks the initial label and dialog state: true means Latest, false means A to Z.
     */
    public ListAdapterHeaderViewHolder(final Context context, final View view,
                                       final boolean isBannersEnabled,
                                       final boolean isSortSpinnerEnabled,
                                       final boolean sortByLatest,
                                       final SortChangeListener listener) {
        super(view);

        // Binding comes first because every later step reads the bound views.
        ButterKnife.bind(this, view);

        bannersEnabled = isBannersEnabled;
        sortEnabled = isSortSpinnerEnabled;
        this.sortByLatest = sortByLatest;

        sortListener = listener;

        // Both branches end with the spinner hidden. The enabled branch first wires the listener,
        // the dialog and the starting label, so the spinner is ready once something makes it
        // visible.
        if (!sortEnabled) {
            hideSortSpinner();
        } else {
            mStyledSpinnerSort.setListener(this);
            sortDialog = new SortOptionsDialog(context, this, sortByLatest);
            if (sortByLatest) {
                mStyledSpinnerSort.setSortLabel("Sort : Latest");
            } else {
                mStyledSpinnerSort.setSortLabel("Sort : A to Z");
            }
            hideSortSpinner();
        }

        if (!bannersEnabled) {
            hideBanners();
        }
    }

    /**
     * Initialize banner set.
     */
    public final void setUpBanners(final Context context, final List<String> imageUrls) {
        Logger.info("at setUpBanners()...");

        // Initialize pager adapter
        ImagePagerAdapter bannerPagerAdapter = new ImagePagerAdapter(context, imageUrls, 0);

        // Set viewpager for banner
        mViewPagerBanner.setOffscreenPageLimit(imageUrls.size());
        mViewPagerBanner.setAdapter(bannerPagerAdapter);
        mPageIndicator.setPageCount(imageUrls.size());

        // Add page indicator change for the image pager
        mViewPagerBanner.addOnPageChangeListener(mPageIndicator);

        // The banner and indicator are shown here even if the holder was built with banners
        // disabled.
        mViewPagerBanner.setVisibility(View.VISIBLE);
        mPageIndicator.setVisibility(View.VISIBLE);
    }

    public final void setBannerScrollable(final boolean isEnabled) {
        mViewPagerBanner.setScrollingEnabled(isEnabled);
    }

    public final void hideBanners() {
        mViewPagerBanner.setVisibility(View.GONE);
        mPageIndicator.setVisibility(View.GONE);
    }

    public final void hideSortSpinner() {
        Logger.info("##HeaderViewHolder hideSortSpinner");
        mStyledSpinnerSort.setVisibility(View.GONE);
    }

    public final void enableSpinner() {
        Logger.debug("##HeaderViewHolder enableSpinner()");
        mStyledSpinnerSort.setSortEnabled(true);
    }

    /**
     * Opens the dialog created in the constructor, which exists only when sorting was enabled.
     */
    @Override
    public final void onSpinnerClick() {
        sortDialog.show();
    }

    /**
     * The sort codes run from 0 to 4 in the order Latest, A to Z, Z to A, Low to High, High to
     * Low. The listener is told first, and the spinner label changes after.
     */
    @Override
    public final void onSortLatest() {
        sortListener.onSortChanged(0);
        mStyledSpinnerSort.setSortLabel("Sort : Latest");
    }

    @Override
    public final void onSortAtoZ() {
        sortListener.onSortChanged(1);
        mStyledSpinnerSort.setSortLabel("Sort : A to Z");
    }

    @Override
    public final void onSortZtoA() {
        sortListener.onSortChanged(2);
        mStyledSpinnerSort.setSortLabel("Sort : Z to A");
    }

    @Override
    public final void onSortLowToHigh() {
        sortListener.onSortChanged(3);
        mStyledSpinnerSort.setSortLabel("Sort : Low to High");
    }

    @Override
    public final void onSortHighToLow() {
        sortListener.onSortChanged(4);
        mStyledSpinnerSort.setSortLabel("Sort : High to Low");
    }
}
