/*
 * Binds the grand-total text view of the order details footer to mTextViewTotalAmount through
 * ButterKnife's Finder, and clears that field again on unbind.
 */
package com.rennetor.orders.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class OrderDetailsFooterAdapterViewHolder$$ViewBinder<T extends OrderDetailsFooterAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted field description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_grandtotal, "field 'mTextViewTotalAmount'");
    target.mTextViewTotalAmount = finder.castView(view, R.id.rennetor_order_breakdown_textview_grandtotal, "field 'mTextViewTotalAmount'");
  }

  @Override public void unbind(T target) {
    // Nulling the field drops the holder's reference to the view.
    target.mTextViewTotalAmount = null;
  }
}
