/*
 * Binds the six @Bind views of OrderListView. Each one is found by id in source, failing with its
 * quoted field name if absent, and is then cast to the field's declared type. unbind nulls all six
 * so the view no longer holds them.
 */
package com.rennetor.orders.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.common.view.SpielView;
import com.rennetor.shoptv.R;

public class OrderListView$$ViewBinder<T extends OrderListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rennetor_view_orderlist_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.rennetor_view_orderlist_loading, "field 'mLayoutLoading'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_emptyview, "field 'mViewEmpty'");
    target.mViewEmpty = finder.castView(view, R.id.rennetor_view_orderlist_emptyview, "field 'mViewEmpty'");
    // mRecyclerView must really be a RecyclerView, and both SpielView fields SpielView instances,
    // or castView throws during bind.
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rennetor_view_orderlist_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_nointernetview, "field 'mViewNoInternet'");
    target.mViewNoInternet = finder.castView(view, R.id.rennetor_view_orderlist_nointernetview, "field 'mViewNoInternet'");
    // mToastNoInternet is the inline message that showNetworkErrorView shows in place of the full
    // no-internet view when orders are already listed.
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_textview_no_internet_message, "field 'mToastNoInternet'");
    target.mToastNoInternet = finder.castView(view, R.id.rennetor_view_orderlist_textview_no_internet_message, "field 'mToastNoInternet'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mLayoutLoading = null;
    target.mViewEmpty = null;
    target.mRecyclerView = null;
    target.mViewNoInternet = null;
    target.mToastNoInternet = null;
  }
}
