/*
 * Hooks the popup's edit and delete views to onClickEdit and onClickDelete on the popup, each
 * through a debouncing click listener.
 */
package com.rennetor.myaccount.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class ShippingAddressPopupWindow$$ViewBinder<T extends ShippingAddressPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the popup layout, or binding throws, quoting the method description.
    view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_popup_edit, "method 'onClickEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_popup_delete, "method 'onClickDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickDelete();
      }
    });
  }

  /**
   * Nothing to clear, since the popup keeps no bound view fields.
   */
  @Override public void unbind(T target) {
  }
}
