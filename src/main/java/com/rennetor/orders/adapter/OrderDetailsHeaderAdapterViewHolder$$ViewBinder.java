/*
 * Connects seven views of the order details header to the matching fields of
 * OrderDetailsHeaderAdapterViewHolder. Each step looks up a required view by id in the source and
 * casts it to the field's type. The first three ids are the ones the order list row uses. unbind
 * nulls all seven fields, so the holder keeps no view references.
 */
package com.rennetor.orders.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.orders.widget.DeliveryStatusView;
import com.rennetor.shoptv.R;

public class OrderDetailsHeaderAdapterViewHolder$$ViewBinder<T extends OrderDetailsHeaderAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field takes its value before the next
    // findRequiredView replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_deliverystatus, "field 'mDeliveryStatusView'");
    // castView converts to the field's declared type, so the view with this id must be a
    // DeliveryStatusView.
    target.mDeliveryStatusView = finder.castView(view, R.id.rennetor_view_orderlist_item_deliverystatus, "field 'mDeliveryStatusView'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_trackingnumber, "field 'mTextViewOrderReferenceNumber'");
    // mTextViewOrderReferenceNumber is filled from the trackingnumber id, the same id the order
    // list row binds to its reference number.
    target.mTextViewOrderReferenceNumber = finder.castView(view, R.id.rennetor_view_orderlist_item_trackingnumber, "field 'mTextViewOrderReferenceNumber'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_textview_date, "field 'mTextViewOrderDate'");
    target.mTextViewOrderDate = finder.castView(view, R.id.rennetor_view_orderlist_item_textview_date, "field 'mTextViewOrderDate'");
    // The remaining four ids come from the order details header layout itself rather than the
    // order list row.
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_header_textview_recipient_name, "field 'mTextViewRecipientName'");
    target.mTextViewRecipientName = finder.castView(view, R.id.rennetor_activity_orderdetails_header_textview_recipient_name, "field 'mTextViewRecipientName'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_header_textview_recipient_contactnumber, "field 'mTextViewRecipientContactNumber'");
    target.mTextViewRecipientContactNumber = finder.castView(view, R.id.rennetor_activity_orderdetails_header_textview_recipient_contactnumber, "field 'mTextViewRecipientContactNumber'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_header_textview_recipient_address, "field 'mTextViewRecipientAddress'");
    target.mTextViewRecipientAddress = finder.castView(view, R.id.rennetor_activity_orderdetails_header_textview_recipient_address, "field 'mTextViewRecipientAddress'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_header_textview_payment_status, "field 'mTextViewPaymentStatus'");
    target.mTextViewPaymentStatus = finder.castView(view, R.id.rennetor_activity_orderdetails_header_textview_payment_status, "field 'mTextViewPaymentStatus'");
  }

  /**
   * Each field set in bind is cleared here, in the same order.
   */
  @Override public void unbind(T target) {
    target.mDeliveryStatusView = null;
    target.mTextViewOrderReferenceNumber = null;
    target.mTextViewOrderDate = null;
    target.mTextViewRecipientName = null;
    target.mTextViewRecipientContactNumber = null;
    target.mTextViewRecipientAddress = null;
    target.mTextViewPaymentStatus = null;
  }
}
