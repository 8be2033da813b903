/*
 * Fills CartView's thirteen view fields from the inflated layout and wires the start-shopping and
 * checkout buttons to CartView's click methods. bind finds each id with findRequiredView, which
 * fails with the quoted field description when the view is missing, then casts it to the field's
 * type with castView. unbind sets the same thirteen fields back to null.
 */
package com.rennetor.cart.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.common.view.SpielView;
import com.rennetor.shoptv.R;

/**
 * The type parameter lets this binder fill subclasses of CartView as well, since it only touches
 * fields that CartView declares.
 */
public class CartView$$ViewBinder<T extends CartView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in, and target receives them. Each field is
   * assigned in layout lookup order, one id at a time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_layout_checkout_button, "field 'mLayoutCartCheckoutButton'");
    target.mLayoutCartCheckoutButton = finder.castView(view, R.id.rennetor_view_cart_layout_checkout_button, "field 'mLayoutCartCheckoutButton'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_emptyview, "field 'mViewEmpty'");
    target.mViewEmpty = finder.castView(view, R.id.rennetor_view_cart_emptyview, "field 'mViewEmpty'");
    // This description names both the field and the click method, so a failure to find the view
    // reports both.
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_start_shopping_button, "field 'mButtonStartShopping' and method 'onClickStartShopping'");
    target.mButtonStartShopping = finder.castView(view, R.id.rennetor_view_cart_start_shopping_button, "field 'mButtonStartShopping'");
    // The listener goes on the view that was just found, which is the same object as
    // mButtonStartShopping. DebouncingOnClickListener filters repeat clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickStartShopping();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.rennetor_view_cart_loading, "field 'mLayoutLoading'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.rennetor_view_cart_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rennetor_view_cart_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_textview_total, "field 'mTextViewTotal'");
    target.mTextViewTotal = finder.castView(view, R.id.rennetor_view_cart_textview_total, "field 'mTextViewTotal'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_textview_button_checkout, "field 'mButtonCheckout' and method 'onClickCheckout'");
    target.mButtonCheckout = finder.castView(view, R.id.rennetor_view_cart_textview_button_checkout, "field 'mButtonCheckout'");
    // Checkout clicks pass through the same debounce, so a fast double tap sends one 501 request,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickCheckout();
      }
    });
    // This id comes from the shared submit-button progress layout, not from a cart-specific id.
    view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutLoadingButton'");
    target.mLayoutLoadingButton = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutLoadingButton'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_toast_success, "field 'mTextViewToastSuccess'");
    target.mTextViewToastSuccess = finder.castView(view, R.id.rennetor_view_cart_toast_success, "field 'mTextViewToastSuccess'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_toast_failed, "field 'mTextViewToastFailed'");
    target.mTextViewToastFailed = finder.castView(view, R.id.rennetor_view_cart_toast_failed, "field 'mTextViewToastFailed'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_nointernetview, "field 'mViewNoInternet'");
    target.mViewNoInternet = finder.castView(view, R.id.rennetor_view_cart_nointernetview, "field 'mViewNoInternet'");
    view = finder.findRequiredView(source, R.id.rennetor_view_cart_textview_no_internet_message, "field 'mToastNoInternet'");
    target.mToastNoInternet = finder.castView(view, R.id.rennetor_view_cart_textview_no_internet_message, "field 'mToastNoInternet'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLayoutCartCheckoutButton = null;
    target.mViewEmpty = null;
    target.mButtonStartShopping = null;
    target.mLayoutLoading = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTextViewTotal = null;
    target.mButtonCheckout = null;
    target.mLayoutLoadingButton = null;
    target.mTextViewToastSuccess = null;
    target.mTextViewToastFailed = null;
    target.mViewNoInternet = null;
    target.mToastNoInternet = null;
  }
}
