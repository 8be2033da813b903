/*
 * Holds the views of one order list row and the click callback passed in by OrdersAdapter. The
 * constructor binds the annotated fields at once, so they are set before the adapter's first bind.
 * OnOrderClickListener is the callback the adapter invokes with the row's Order.
 */
package com.rennetor.orders.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.data.model.Order;
import com.rennetor.orders.widget.DeliveryStatusView;
import com.rennetor.shoptv.R;

public class OrdersAdapterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rennetor_view_orderlist_item_deliverystatus)
    DeliveryStatusView mDeliveryStatusView;
    @Bind(R.id.rennetor_view_orderlist_item_parent)
    RelativeLayout mLayoutParent;
    @Bind(R.id.rennetor_view_orderlist_item_trackingnumber)
    TextView mTextViewOrderReferenceNumber;
    @Bind(R.id.rennetor_view_orderlist_item_textview_date)
    TextView mTextViewOrderDate;
    @Bind(R.id.rennetor_activity_orders_item_divider)
    View mDivider;
    private OnOrderClickListener listener;

    public OrdersAdapterViewHolder(View itemView, OnOrderClickListener listener) {
        super(itemView);
        this.listener = listener;
        // Binding in the constructor sets each inflated row's fields once, not on every rebind by
        // the adapter.
        ButterKnife.bind(this, itemView);
    }

    /**
     * OrdersAdapter calls onOrderClick with the Order captured when the row was last bound.
     */
    public interface OnOrderClickListener {
        void onOrderClick(Order order);
    }
}
