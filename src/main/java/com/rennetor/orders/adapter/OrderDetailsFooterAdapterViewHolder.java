/*
 * Holds the footer row of the order details list, whose one view is the grand-total TextView that
 * ButterKnife assigns from the annotated id.
 */
package com.rennetor.orders.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rennetor.shoptv.R;

public class OrderDetailsFooterAdapterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rennetor_order_breakdown_textview_grandtotal)
    TextView mTextViewTotalAmount;

    protected OrderDetailsFooterAdapterViewHolder(View itemView) {
        super(itemView);
    }
}
