/*
 * Attaches the account screen's container and its six content views to MyAccountActivity by id,
 * casting each to the field's declared type. Unlike the form binders, it sets up no click
 * handlers, and unbind nulls the same seven fields. The activity later detaches these content
 * views from its container and adds them back, so these fields are what keep them reachable while
 * they sit outside the layout between swaps.
 */
package com.rennetor.myaccount.screen;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so each of these ids must be in the activity layout when bind
    // runs, even for views first shown later.
    view = finder.findRequiredView(source, R.id.rennetor_activity_my_account_layout, "field 'mLayoutMain'");
    target.mLayoutMain = finder.castView(view, R.id.rennetor_activity_my_account_layout, "field 'mLayoutMain'");
    // Casting here means a layout element whose class differs from the field's type fails at bind
    // time rather than when that view is first swapped in.
    view = finder.findRequiredView(source, R.id.rennetor_activity_my_account_main_view, "field 'mViewMain'");
    target.mViewMain = finder.castView(view, R.id.rennetor_activity_my_account_main_view, "field 'mViewMain'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_my_account_edit_view, "field 'mViewEditProfile'");
    target.mViewEditProfile = finder.castView(view, R.id.rennetor_activity_my_account_edit_view, "field 'mViewEditProfile'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_my_account_shipping_address_list, "field 'mViewShippingAddresses'");
    target.mViewShippingAddresses = finder.castView(view, R.id.rennetor_activity_my_account_shipping_address_list, "field 'mViewShippingAddresses'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_my_account_shipping_address_add, "field 'mViewShippingAddressAdd'");
    target.mViewShippingAddressAdd = finder.castView(view, R.id.rennetor_activity_my_account_shipping_address_add, "field 'mViewShippingAddressAdd'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_my_account_shipping_address_edit, "field 'mViewShippingAddressEdit'");
    target.mViewShippingAddressEdit = finder.castView(view, R.id.rennetor_activity_my_account_shipping_address_edit, "field 'mViewShippingAddressEdit'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_my_account_change_password, "field 'mViewChangePassword'");
    target.mViewChangePassword = finder.castView(view, R.id.rennetor_activity_my_account_change_password, "field 'mViewChangePassword'");
  }

  /**
   * All seven fields are cleared; after this the activity no longer holds any of the views it
   * swaps in and out.
   */
  @Override public void unbind(T target) {
    target.mLayoutMain = null;
    target.mViewMain = null;
    target.mViewEditProfile = null;
    target.mViewShippingAddresses = null;
    target.mViewShippingAddressAdd = null;
    target.mViewShippingAddressEdit = null;
    target.mViewChangePassword = null;
  }
}
