/*
 * Fills the five view fields of ProductReviewListView. bind finds each id in the source and casts
 * the view to the field's type, throwing with the quoted field name when a view is missing or of
 * another type; unbind nulls every field.
 */
package com.rennetor.productdetails.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.common.view.SpielView;
import com.rennetor.shoptv.R;

public class ProductReviewListView$$ViewBinder<T extends ProductReviewListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_product_review_list_textview_no_internet_message, "field 'mTextViewNoInternet'");
    target.mTextViewNoInternet = finder.castView(view, R.id.rennetor_view_product_review_list_textview_no_internet_message, "field 'mTextViewNoInternet'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_review_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rennetor_view_product_review_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_review_list_recyclerview, "field 'mRecyclerViewReviewList'");
    target.mRecyclerViewReviewList = finder.castView(view, R.id.rennetor_view_product_review_list_recyclerview, "field 'mRecyclerViewReviewList'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_review_list_nointernetview, "field 'mSpielViewNoInternet'");
    target.mSpielViewNoInternet = finder.castView(view, R.id.rennetor_view_product_review_list_nointernetview, "field 'mSpielViewNoInternet'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_review_list_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.rennetor_view_product_review_list_loading, "field 'mLayoutLoading'");
  }

  /**
   * After this, showReviews and onActionClick, which change these views' visibility, would meet
   * null fields.
   */
  @Override public void unbind(T target) {
    target.mTextViewNoInternet = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewReviewList = null;
    target.mSpielViewNoInternet = null;
    target.mLayoutLoading = null;
  }
}
