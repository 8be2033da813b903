/*
 * Binds DeliveryStatusView's icon and status text fields to their views by id, and sets both
 * fields back to null on unbind.
 */
package com.rennetor.orders.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DeliveryStatusView$$ViewBinder<T extends DeliveryStatusView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the id is missing, and the quoted description names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_deliverystatus_imageview_icon, "field 'mImageViewIcon'");
    target.mImageViewIcon = finder.castView(view, R.id.rennetor_view_orderlist_deliverystatus_imageview_icon, "field 'mImageViewIcon'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_deliverystatus_textview_status, "field 'mTextViewStatus'");
    target.mTextViewStatus = finder.castView(view, R.id.rennetor_view_orderlist_deliverystatus_textview_status, "field 'mTextViewStatus'");
  }

  @Override public void unbind(T target) {
    target.mImageViewIcon = null;
    target.mTextViewStatus = null;
  }
}
