/*
 * Binds five FeedListView fields to views found by id in the source through ButterKnife's Finder.
 * findRequiredView fails when an id is absent. castView converts each view to the field's declared
 * type. unbind sets the same fields back to null.
 */
package com.rennetor.feed.screen;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class FeedListView$$ViewBinder<T extends com.rennetor.feed.screen.FeedListView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local variable is reused for each lookup. Each view is fetched and then cast into
    // its field, and the quoted field name is used in the error message if the lookup fails.
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_feed_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rennetor_view_feed_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_view_feed_list_recyclerview, "field 'mRecyclerViewFeed'");
    target.mRecyclerViewFeed = finder.castView(view, R.id.rennetor_view_feed_list_recyclerview, "field 'mRecyclerViewFeed'");
    view = finder.findRequiredView(source, R.id.rennetor_view_feed_list_nointernetview, "field 'mViewNoInternet'");
    target.mViewNoInternet = finder.castView(view, R.id.rennetor_view_feed_list_nointernetview, "field 'mViewNoInternet'");
    view = finder.findRequiredView(source, R.id.rennetor_view_feed_list_textview_no_internet_message, "field 'mToastViewNoInternet'");
    target.mToastViewNoInternet = finder.castView(view, R.id.rennetor_view_feed_list_textview_no_internet_message, "field 'mToastViewNoInternet'");
    view = finder.findRequiredView(source, R.id.rennetor_view_feed_list_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.rennetor_view_feed_list_loading, "field 'mLayoutLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set in bind, so the target no longer holds the views after unbinding.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewFeed = null;
    target.mViewNoInternet = null;
    target.mToastViewNoInternet = null;
    target.mLayoutLoading = null;
  }
}
