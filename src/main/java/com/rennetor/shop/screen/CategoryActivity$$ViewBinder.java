/*
 * Looks up eight views of a CategoryActivity by resource id and stores each in the matching field,
 * then clears the same fields on unbind. bind needs the activity's layout to be set already, since
 * every view is looked up as required. unbind nulls each field that bind set, so the activity
 * stops holding those views.
 */
package com.rennetor.shop.screen;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class CategoryActivity$$ViewBinder<T extends com.rennetor.shop.screen.CategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view in source by id and then casts it to the field's type. The
   * quoted field name only labels the error raised when the view is absent or of the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_logo, "field 'mImageViewToolbarLogo'");
    target.mImageViewToolbarLogo = finder.castView(view, R.id.rennetor_view_toolbar_logo, "field 'mImageViewToolbarLogo'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_category_textview_no_internet_message, "field 'mToastNoInternetMessage'");
    target.mToastNoInternetMessage = finder.castView(view, R.id.rennetor_activity_category_textview_no_internet_message, "field 'mToastNoInternetMessage'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_category_sort_bar_view, "field 'mSortBarView'");
    target.mSortBarView = finder.castView(view, R.id.rennetor_activity_category_sort_bar_view, "field 'mSortBarView'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_category_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rennetor_activity_category_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_category_recyclerview_search_results, "field 'mRecyclerViewProducts'");
    target.mRecyclerViewProducts = finder.castView(view, R.id.rennetor_activity_category_recyclerview_search_results, "field 'mRecyclerViewProducts'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_category_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.rennetor_activity_category_loading, "field 'mLayoutLoading'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_category_emptyview, "field 'mSpielViewEmpty'");
    target.mSpielViewEmpty = finder.castView(view, R.id.rennetor_activity_category_emptyview, "field 'mSpielViewEmpty'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_category_nointernetview, "field 'mSpielViewNoInternet'");
    target.mSpielViewNoInternet = finder.castView(view, R.id.rennetor_activity_category_nointernetview, "field 'mSpielViewNoInternet'");
  }

  /**
   * After this, the activity's view fields read null until bind runs again. Code that touches them
   * after unbind must check for that.
   */
  @Override public void unbind(T target) {
    target.mImageViewToolbarLogo = null;
    target.mToastNoInternetMessage = null;
    target.mSortBarView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewProducts = null;
    target.mLayoutLoading = null;
    target.mSpielViewEmpty = null;
    target.mSpielViewNoInternet = null;
  }
}
