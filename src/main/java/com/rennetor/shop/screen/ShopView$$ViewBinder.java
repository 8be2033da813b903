/*
 * Butter Knife's binder for ShopView: bind looks up each of the six ids in the inflated source,
 * casts the found view to its field's type and stores it on the target, and unbind sets the same
 * six fields back to null. The ids match ShopView's @Bind annotations one to one, so the two lists
 * have to change together.
 */
package com.rennetor.shop.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.common.view.SpielView;
import com.rennetor.shoptv.R;

// Generated code from Butter Knife. Do not modify!
public class ShopView$$ViewBinder<T extends com.rennetor.shop.screen.ShopView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing, and castView does
   * the same when the view's type differs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    ((T) target).mSwipeRefreshLayout = ((SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.rennetor_view_shop_swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.rennetor_view_shop_swiperefreshlayout, "field 'mSwipeRefreshLayout'"));
    ((T) target).mRecyclerViewProducts = ((RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rennetor_view_shop_recyclerview_products, "field 'mRecyclerViewProducts'"), R.id.rennetor_view_shop_recyclerview_products, "field 'mRecyclerViewProducts'"));
    ((T) target).mViewEmpty = ((SpielView) finder.castView(finder.findRequiredView(source, R.id.rennetor_view_shop_emptyview, "field 'mViewEmpty'"), R.id.rennetor_view_shop_emptyview, "field 'mViewEmpty'"));
    ((T) target).mViewNoInternet = ((SpielView) finder.castView(finder.findRequiredView(source, R.id.rennetor_view_shop_nointernetview, "field 'mViewNoInternet'"), R.id.rennetor_view_shop_nointernetview, "field 'mViewNoInternet'"));
    ((T) target).mToastNoInternet = ((TextView) finder.castView(finder.findRequiredView(source, R.id.rennetor_view_shop_textview_no_internet_message, "field 'mToastNoInternet'"), R.id.rennetor_view_shop_textview_no_internet_message, "field 'mToastNoInternet'"));
    ((T) target).mLayoutLoading = ((LinearLayout) finder.castView(finder.findRequiredView(source, R.id.rennetor_view_shop_loading, "field 'mLayoutLoading'"), R.id.rennetor_view_shop_loading, "field 'mLayoutLoading'"));
  }

  /**
   * After unbind the fields are null, so ShopView code touching them would fail until bound again.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewProducts = null;
    target.mViewEmpty = null;
    target.mViewNoInternet = null;
    target.mToastNoInternet = null;
    target.mLayoutLoading = null;
  }
}
