/*
 * Connects a ProductSearchActivity to the views in its layout and disconnects it again. bind looks
 * up each view id through the Finder, casts the view to the field's type and stores it in one of
 * seven fields on the target. unbind sets the same seven fields back to null. The activity calls
 * ButterKnife.bind(this) in onCreate right after setContentView, so these lookups run against the
 * layout that has just been inflated.
 */
package com.rennetor.shop.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.common.view.SortBarView;
import com.rennetor.common.view.SpielView;
import com.rennetor.shoptv.R;

/**
 * T is bounded by ProductSearchActivity so the assignments below can write its fields directly,
 * which requires those fields to stay non-private and in this package.
 */
public class ProductSearchActivity$$ViewBinder<T extends com.rennetor.shop.screen.ProductSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused for each lookup, and each cast result is assigned before the next
   * lookup starts.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if an id is absent from the layout.
    // Every bound view must therefore exist in rennetor_activity_product_search.
    view = finder.findRequiredView(source, R.id.rennetor_activity_product_search_sort_bar_view, "field 'mSortBarView'");
    // castView converts the found View to the declared field type, so a layout element of a
    // different type fails here with the same field text instead of failing later.
    target.mSortBarView = finder.castView(view, R.id.rennetor_activity_product_search_sort_bar_view, "field 'mSortBarView'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_product_search_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rennetor_activity_product_search_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_product_recyclerview_search_results, "field 'mRecyclerViewSearchResults'");
    target.mRecyclerViewSearchResults = finder.castView(view, R.id.rennetor_activity_product_recyclerview_search_results, "field 'mRecyclerViewSearchResults'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_product_search_emptyview, "field 'mSpielViewEmpty'");
    target.mSpielViewEmpty = finder.castView(view, R.id.rennetor_activity_product_search_emptyview, "field 'mSpielViewEmpty'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_product_search_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.rennetor_activity_product_search_loading, "field 'mLayoutLoading'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_product_search_nointernetview, "field 'mSpielViewNoInternet'");
    target.mSpielViewNoInternet = finder.castView(view, R.id.rennetor_activity_product_search_nointernetview, "field 'mSpielViewNoInternet'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_product_search_textview_no_internet_message, "field 'mToastNoInternetMessage'");
    target.mToastNoInternetMessage = finder.castView(view, R.id.rennetor_activity_product_search_textview_no_internet_message, "field 'mToastNoInternetMessage'");
  }

  /**
   * Sets every bound view field to null. Any later use of these views, as in showLoading or
   * onRefresh, would then throw a NullPointerException.
   */
  @Override public void unbind(final T target) {
    target.mSortBarView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewSearchResults = null;
    target.mSpielViewEmpty = null;
    target.mLayoutLoading = null;
    target.mSpielViewNoInternet = null;
    target.mToastNoInternetMessage = null;
  }
}
