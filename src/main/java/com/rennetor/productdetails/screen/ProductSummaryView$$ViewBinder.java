/*
 * Connects a ProductSummaryView to its layout: bind looks up each view by resource id through the
 * ButterKnife Finder, casts it to the type of the matching field and stores it there, and puts
 * debounced click listeners on the views whose taps the target handles. unbind is the counterpart
 * and sets every field that bind filled back to null. The Finder hides where the views come from,
 * so the same code serves whatever source object it is given. findRequiredView fails with the
 * quoted description when an id has no view, and that text names the field or method that needed
 * it.
 */
package com.rennetor.productdetails.screen;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.common.custom.CustomViewPager;
import com.rennetor.common.custom.PageIndicator;
import com.rennetor.productdetails.widget.ReviewStarRatingView;
import com.rennetor.shoptv.R;

/**
 * The type bound T is ProductSummaryView or a subclass, so every field written here is one that
 * class declares; those fields have package access, which is what lets this class in the same
 * package assign them directly.
 */
public class ProductSummaryView$$ViewBinder<T extends ProductSummaryView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required, so the layout under source must contain all of these ids; the
     * first missing one stops binding with an exception, and the fields after it stay unset.
     */
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView returns the raw view and castView checks it against the field type,
        // reporting the same id and description if the view is of another class; the quoted field
        // name exists only for that error message.
        target.mNestedScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_scrollview, "field 'mNestedScrollView'"), R.id.rennetor_view_product_summary_scrollview, "field 'mNestedScrollView'");
        target.mTextViewToastSuccess = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_textview_added_to_cart, "field 'mTextViewToastSuccess'"), R.id.rennetor_view_product_summary_textview_added_to_cart, "field 'mTextViewToastSuccess'");
        target.mTextViewToastFailed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_textview_toast_failed, "field 'mTextViewToastFailed'"), R.id.rennetor_view_product_summary_textview_toast_failed, "field 'mTextViewToastFailed'");
        target.mTextViewToastNoInternet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_textview_toast_no_internet_message, "field 'mTextViewToastNoInternet'"), R.id.rennetor_view_product_summary_textview_toast_no_internet_message, "field 'mTextViewToastNoInternet'");
        target.mTextViewProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_product_name, "field 'mTextViewProductName'"), R.id.rennetor_view_product_summary_product_name, "field 'mTextViewProductName'");
        target.mTextViewProductFinalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_final_price, "field 'mTextViewProductFinalPrice'"), R.id.rennetor_view_product_summary_final_price, "field 'mTextViewProductFinalPrice'");
        target.mTextViewProductOldPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_old_price, "field 'mTextViewProductOldPrice'"), R.id.rennetor_view_product_summary_old_price, "field 'mTextViewProductOldPrice'");
        target.mTextViewProductDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_description, "field 'mTextViewProductDescription'"), R.id.rennetor_view_product_summary_description, "field 'mTextViewProductDescription'");
        target.mLayoutVariant = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_variant_layout, "field 'mLayoutVariant'"), R.id.rennetor_view_product_summary_variant_layout, "field 'mLayoutVariant'");
        // ProductSummaryView.setWidgets later adds mPageIndicator as a page-change listener on
        // mViewPager, so both must be bound before that method runs.
        target.mViewPager = (CustomViewPager) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_banner_viewpager, "field 'mViewPager'"), R.id.rennetor_view_banner_viewpager, "field 'mViewPager'");
        target.mPageIndicator = (PageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_banner_pageindicator, "field 'mPageIndicator'"), R.id.rennetor_view_banner_pageindicator, "field 'mPageIndicator'");
        // For a view with both a field and a click method, the description names both, so a
        // missing id reports every member that depended on it; the single lookup feeds both the
        // cast and the listener.
        View view = (View) finder.findRequiredView(source, R.id.rennetor_view_product_detail_button_plus, "field 'mButtonPlus' and method 'onClickPlus'");
        target.mButtonPlus = (Button) finder.castView(view, R.id.rennetor_view_product_detail_button_plus, "field 'mButtonPlus'");
        // DebouncingOnClickListener lets doClick through for one tap and ignores further taps
        // until it re-enables itself from a runnable posted to the view, which keeps a quick burst
        // of taps from running onClickPlus more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view) {
                // target is the final parameter captured by the listener, so the tap reaches the
                // instance passed to this bind call even after bind has returned.
                target.onClickPlus();
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.rennetor_view_product_detail_button_minus, "field 'mButtonMinus' and method 'onClickMinus'");
        target.mButtonMinus = (Button) finder.castView(view2, R.id.rennetor_view_product_detail_button_minus, "field 'mButtonMinus'");
        // Same pattern as plus; onClickMinus in the view does the bounds checks on the quantity
        // text itself.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view) {
                target.onClickMinus();
            }
        });
        target.mEditTextProductQuantity = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_detail_edittext_quantity, "field 'mEditTextProductQuantity'"), R.id.rennetor_view_product_detail_edittext_quantity, "field 'mEditTextProductQuantity'");
        target.mLayoutViewAllReviewsLink = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_review_all_layout, "field 'mLayoutViewAllReviewsLink'"), R.id.rennetor_view_product_summary_review_all_layout, "field 'mLayoutViewAllReviewsLink'");
        target.mLayoutViewFullDescriptionLink = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_view_all_layout, "field 'mLayoutViewFullDescriptionLink'"), R.id.rennetor_view_product_summary_view_all_layout, "field 'mLayoutViewFullDescriptionLink'");
        // This link's field and handler share one view; onClickViewAllReviews in the view falls
        // back to onClickWriteReview while the review preview is hidden, so this tap can end in
        // either action.
        View view3 = (View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_view_all_reviews, "field 'mTextViewViewAll' and method 'onClickViewAllReviews'");
        target.mTextViewViewAll = (TextView) finder.castView(view3, R.id.rennetor_view_product_summary_view_all_reviews, "field 'mTextViewViewAll'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view) {
                target.onClickViewAllReviews();
            }
        });
        // The add-to-cart view starts the cart request through the target; the out-of-stock and
        // not-available views below are bound as fields only, with no click handler.
        View view4 = (View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_textview_add_to_cart, "field 'mButtonAddToCart' and method 'onClickAddToCart'");
        target.mButtonAddToCart = (Button) finder.castView(view4, R.id.rennetor_view_product_summary_textview_add_to_cart, "field 'mButtonAddToCart'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view) {
                target.onClickAddToCart();
            }
        });
        target.mButtonOutOfStock = (Button) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_textview_out_of_stock, "field 'mButtonOutOfStock'"), R.id.rennetor_view_product_summary_textview_out_of_stock, "field 'mButtonOutOfStock'");
        target.mButtonNotAvailable = (Button) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_textview_not_available, "field 'mButtonNotAvailable'"), R.id.rennetor_view_product_summary_textview_not_available, "field 'mButtonNotAvailable'");
        target.mLayoutSubmitProgressBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'"), R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
        target.mLayoutReviewPreview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_review_preview, "field 'mLayoutReviewPreview'"), R.id.rennetor_view_product_summary_review_preview, "field 'mLayoutReviewPreview'");
        // The divider field is typed View, so the found view is stored without a castView check.
        target.mViewReviewPreviewDivider = (View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_review_divider, "field 'mViewReviewPreviewDivider'");
        target.mLayoutReviewHeader = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_layout_product_review_item_header, "field 'mLayoutReviewHeader'"), R.id.rennetor_layout_product_review_item_header, "field 'mLayoutReviewHeader'");
        target.mProductRating = (ReviewStarRatingView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_review_list_header_rating, "field 'mProductRating'"), R.id.rennetor_view_product_review_list_header_rating, "field 'mProductRating'");
        // This handler is the same target method that onClickViewAllReviews calls as its fallback.
        View view5 = (View) finder.findRequiredView(source, R.id.rennetor_view_product_review_list_header_write, "field 'mHeaderTextViewWriteAReview' and method 'onClickWriteReview'");
        target.mHeaderTextViewWriteAReview = (TextView) finder.castView(view5, R.id.rennetor_view_product_review_list_header_write, "field 'mHeaderTextViewWriteAReview'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view) {
                target.onClickWriteReview();
            }
        });
        target.mImageViewLoadingPreview = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_imageview_loading_preview, "field 'mImageViewLoadingPreview'"), R.id.rennetor_view_product_summary_imageview_loading_preview, "field 'mImageViewLoadingPreview'");
        ((View) finder.findRequiredView(source, R.id.rennetor_view_product_summary_view_all_details, "method 'onClickViewAllDetails'")).setOnClickListener(new DebouncingOnClickListener() {
            // The view-all-details view is bound only for its click and has no field, so unbind
            // below has nothing of it to clear.
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view) {
                target.onClickViewAllDetails();
            }
        });
    }

    /**
     * Listeners set in bind stay on the views; only the 27 field references are dropped, after
     * which code on the target that reads these fields must not run.
     */
    @Override
    public void unbind(T target) {
        target.mNestedScrollView = null;
        target.mTextViewToastSuccess = null;
        target.mTextViewToastFailed = null;
        target.mTextViewToastNoInternet = null;
        target.mTextViewProductName = null;
        target.mTextViewProductFinalPrice = null;
        target.mTextViewProductOldPrice = null;
        target.mTextViewProductDescription = null;
        target.mLayoutVariant = null;
        target.mViewPager = null;
        target.mPageIndicator = null;
        target.mButtonPlus = null;
        target.mButtonMinus = null;
        target.mEditTextProductQuantity = null;
        target.mLayoutViewAllReviewsLink = null;
        target.mLayoutViewFullDescriptionLink = null;
        target.mTextViewViewAll = null;
        target.mButtonAddToCart = null;
        target.mButtonOutOfStock = null;
        target.mButtonNotAvailable = null;
        target.mLayoutSubmitProgressBar = null;
        target.mLayoutReviewPreview = null;
        target.mViewReviewPreviewDivider = null;
        target.mLayoutReviewHeader = null;
        target.mProductRating = null;
        target.mHeaderTextViewWriteAReview = null;
        target.mImageViewLoadingPreview = null;
    }
}
