/*
 * Copies views from an inflated source into the fields of an OrderDetailsActivity and clears them
 * again. bind runs the same two steps for each of its eighteen fields: findRequiredView looks the
 * view up by resource id in source, then castView casts it to the field's declared type before it
 * is stored on target. The quoted field name passed with every call only feeds the message
 * ButterKnife raises when a lookup or cast fails. The calls must come in order: bind before the
 * activity reads the fields, unbind once it stops using them.
 */
package com.rennetor.orders.screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.orders.widget.DeliveryStatusView;
import com.rennetor.shoptv.R;

/**
 * The type parameter accepts OrderDetailsActivity or a subclass. The fields are assigned directly,
 * so they must stay visible to this class, which the activity's package-private declarations
 * allow.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups go through finder rather than through target, so source can be any object the finder
   * knows how to search. OrderDetailsActivity reaches this through ButterKnife.bind(this), which
   * passes the activity itself. The single view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When no view with this id exists in source, findRequiredView throws instead of returning
    // null. A layout that drops the id therefore fails here, at bind time, rather than later at
    // first use.
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_deliverystatus, "field 'mDeliveryStatusView'");
    // castView casts to the field's declared type, DeliveryStatusView here. A view of another
    // class under the same id makes it throw, with the same field name in the message.
    target.mDeliveryStatusView = finder.castView(view, R.id.rennetor_view_orderlist_item_deliverystatus, "field 'mDeliveryStatusView'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_trackingnumber, "field 'mTextViewOrderReferenceNumber'");
    target.mTextViewOrderReferenceNumber = finder.castView(view, R.id.rennetor_view_orderlist_item_trackingnumber, "field 'mTextViewOrderReferenceNumber'");
    view = finder.findRequiredView(source, R.id.rennetor_view_orderlist_item_textview_date, "field 'mTextViewOrderDate'");
    target.mTextViewOrderDate = finder.castView(view, R.id.rennetor_view_orderlist_item_textview_date, "field 'mTextViewOrderDate'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_header_textview_recipient_name, "field 'mTextViewRecipientName'");
    target.mTextViewRecipientName = finder.castView(view, R.id.rennetor_activity_orderdetails_header_textview_recipient_name, "field 'mTextViewRecipientName'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_header_textview_recipient_contactnumber, "field 'mTextViewRecipientContactNumber'");
    target.mTextViewRecipientContactNumber = finder.castView(view, R.id.rennetor_activity_orderdetails_header_textview_recipient_contactnumber, "field 'mTextViewRecipientContactNumber'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_header_textview_recipient_address, "field 'mTextViewRecipientAddress'");
    target.mTextViewRecipientAddress = finder.castView(view, R.id.rennetor_activity_orderdetails_header_textview_recipient_address, "field 'mTextViewRecipientAddress'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_header_textview_payment_status, "field 'mTextViewPaymentStatus'");
    target.mTextViewPaymentStatus = finder.castView(view, R.id.rennetor_activity_orderdetails_header_textview_payment_status, "field 'mTextViewPaymentStatus'");
    // mLayoutOrderItems is the container that OrderDetailsPresenter fills with one CartItemView
    // per ordered item.
    view = finder.findRequiredView(source, R.id.rennetor_activity_orderdetails_items_list, "field 'mLayoutOrderItems'");
    target.mLayoutOrderItems = finder.castView(view, R.id.rennetor_activity_orderdetails_items_list, "field 'mLayoutOrderItems'");
    // The breakdown rows bind label and value as separate fields. This lets showDiscountRow and
    // the presenter's tax branch hide or show both views of a row together.
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_subtotal, "field 'mTextViewSubTotal'");
    target.mTextViewSubTotal = finder.castView(view, R.id.rennetor_order_breakdown_textview_subtotal, "field 'mTextViewSubTotal'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_label_cart_discount, "field 'mTextViewCartDiscountLabel'");
    target.mTextViewCartDiscountLabel = finder.castView(view, R.id.rennetor_order_breakdown_textview_label_cart_discount, "field 'mTextViewCartDiscountLabel'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_cart_discount, "field 'mTextViewCartDiscount'");
    target.mTextViewCartDiscount = finder.castView(view, R.id.rennetor_order_breakdown_textview_cart_discount, "field 'mTextViewCartDiscount'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_label_shipping_fee, "field 'mTextViewShippingFeeLabel'");
    target.mTextViewShippingFeeLabel = finder.castView(view, R.id.rennetor_order_breakdown_textview_label_shipping_fee, "field 'mTextViewShippingFeeLabel'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_shipping_fee, "field 'mTextViewShippingFee'");
    target.mTextViewShippingFee = finder.castView(view, R.id.rennetor_order_breakdown_textview_shipping_fee, "field 'mTextViewShippingFee'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_label_shipping_discount, "field 'mTextViewShippingDiscountLabel'");
    target.mTextViewShippingDiscountLabel = finder.castView(view, R.id.rennetor_order_breakdown_textview_label_shipping_discount, "field 'mTextViewShippingDiscountLabel'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_shipping_discount, "field 'mTextViewShippingDiscount'");
    target.mTextViewShippingDiscount = finder.castView(view, R.id.rennetor_order_breakdown_textview_shipping_discount, "field 'mTextViewShippingDiscount'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_tax_label, "field 'mTextViewTaxLabel'");
    target.mTextViewTaxLabel = finder.castView(view, R.id.rennetor_order_breakdown_textview_tax_label, "field 'mTextViewTaxLabel'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_tax_value, "field 'mTextViewTaxValue'");
    target.mTextViewTaxValue = finder.castView(view, R.id.rennetor_order_breakdown_textview_tax_value, "field 'mTextViewTaxValue'");
    view = finder.findRequiredView(source, R.id.rennetor_order_breakdown_textview_grandtotal, "field 'mTextViewTotalAmount'");
    target.mTextViewTotalAmount = finder.castView(view, R.id.rennetor_order_breakdown_textview_grandtotal, "field 'mTextViewTotalAmount'");
  }

  /**
   * Nulling the fields drops the activity's references to the view tree. Code that reads these
   * fields after unbind gets null, so it must run before this call or check for null.
   */
  @Override public void unbind(T target) {
    target.mDeliveryStatusView = null;
    target.mTextViewOrderReferenceNumber = null;
    target.mTextViewOrderDate = null;
    target.mTextViewRecipientName = null;
    target.mTextViewRecipientContactNumber = null;
    target.mTextViewRecipientAddress = null;
    target.mTextViewPaymentStatus = null;
    target.mLayoutOrderItems = null;
    target.mTextViewSubTotal = null;
    target.mTextViewCartDiscountLabel = null;
    target.mTextViewCartDiscount = null;
    target.mTextViewShippingFeeLabel = null;
    target.mTextViewShippingFee = null;
    target.mTextViewShippingDiscountLabel = null;
    target.mTextViewShippingDiscount = null;
    target.mTextViewTaxLabel = null;
    target.mTextViewTaxValue = null;
    target.mTextViewTotalAmount = null;
  }
}
