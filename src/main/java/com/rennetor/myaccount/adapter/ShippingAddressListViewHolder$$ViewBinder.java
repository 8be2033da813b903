/*
 * Connects a ShippingAddressListViewHolder to its row view through ButterKnife: the name and
 * content text views are found by id, cast and stored in the holder, and the more button gets a
 * click listener that calls onClickMore.
 */
package com.rennetor.myaccount.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class ShippingAddressListViewHolder$$ViewBinder<T extends ShippingAddressListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when the row layout lacks the id, so
    // the layout and the holder's fields must stay in step.
    view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_name, "field 'mTextViewAddressName'");
    target.mTextViewAddressName = finder.castView(view, R.id.rennetor_view_shipping_address_name, "field 'mTextViewAddressName'");
    view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_content, "field 'mTextViewAddressContent'");
    target.mTextViewAddressContent = finder.castView(view, R.id.rennetor_view_shipping_address_content, "field 'mTextViewAddressContent'");
    view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_more, "method 'onClickMore'");
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap runs onClickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickMore(v);
      }
    });
  }

  /**
   * Only the two text view fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.mTextViewAddressName = null;
    target.mTextViewAddressContent = null;
  }
}
