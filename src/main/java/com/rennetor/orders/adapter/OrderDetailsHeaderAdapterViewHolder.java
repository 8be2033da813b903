/*
 * Holds the views of the order details header row: delivery status, order reference and date, the
 * recipient's details and payment status. Its package-private fields are assigned by the matching
 * ViewBinder in the same package.
 */
package com.rennetor.orders.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rennetor.orders.widget.DeliveryStatusView;
import com.rennetor.shoptv.R;

public class OrderDetailsHeaderAdapterViewHolder extends RecyclerView.ViewHolder {

    /**
     * The first three bindings reuse ids from the order list row, so the header layout must
     * contain views with those ids and matching types.
     */
    @Bind(R.id.rennetor_view_orderlist_item_deliverystatus)
    DeliveryStatusView mDeliveryStatusView;
    @Bind(R.id.rennetor_view_orderlist_item_trackingnumber)
    TextView mTextViewOrderReferenceNumber;
    @Bind(R.id.rennetor_view_orderlist_item_textview_date)
    TextView mTextViewOrderDate;
    @Bind(R.id.rennetor_activity_orderdetails_header_textview_recipient_name)
    TextView mTextViewRecipientName;
    @Bind(R.id.rennetor_activity_orderdetails_header_textview_recipient_contactnumber)
    TextView mTextViewRecipientContactNumber;
    @Bind(R.id.rennetor_activity_orderdetails_header_textview_recipient_address)
    TextView mTextViewRecipientAddress;
    @Bind(R.id.rennetor_activity_orderdetails_header_textview_payment_status)
    TextView mTextViewPaymentStatus;

    protected OrderDetailsHeaderAdapterViewHolder(View itemView) {
        super(itemView);
    }
}
