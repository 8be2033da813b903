/*
 * Binds the five views of an order list row to the fields of OrdersAdapterViewHolder by id through
 * ButterKnife's Finder, and nulls them all on unbind. Four views are cast to their field types.
 * The divider is stored as a plain View without a cast.
 */
package com.rennetor.orders.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.orders.widget.DeliveryStatusView;
import com.rennetor.shoptv.R;

public class OrdersAdapterViewHolder$$ViewBinder<T extends OrdersAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_deliverystatus, "field 'mDeliveryStatusView'");
    target.mDeliveryStatusView = finder.castView(view, R.id.rennetor_view_orderlist_item_deliverystatus, "field 'mDeliveryStatusView'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_parent, "field 'mLayoutParent'");
    // The view with this id must be a RelativeLayout; OrdersAdapter sets each row's click listener
    // on it.
    target.mLayoutParent = finder.castView(view, R.id.rennetor_view_orderlist_item_parent, "field 'mLayoutParent'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_trackingnumber, "field 'mTextViewOrderReferenceNumber'");
    target.mTextViewOrderReferenceNumber = finder.castView(view, R.id.rennetor_view_orderlist_item_trackingnumber, "field 'mTextViewOrderReferenceNumber'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_textview_date, "field 'mTextViewOrderDate'");
    target.mTextViewOrderDate = finder.castView(view, R.id.rennetor_view_orderlist_item_textview_date, "field 'mTextViewOrderDate'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_orders_item_divider, "field 'mDivider'");
    // mDivider is declared as View, so the found view is assigned directly; the adapter only
    // toggles its visibility.
    target.mDivider = view;
  }

  @Override public void unbind(T target) {
    target.mDeliveryStatusView = null;
    target.mLayoutParent = null;
    target.mTextViewOrderReferenceNumber = null;
    target.mTextViewOrderDate = null;
    target.mDivider = null;
  }
}
