/*
 * Holds one address row's views and forwards taps on its more button to a listener, tagged with
 * the position the adapter last bound to it.
 */
package com.rennetor.myaccount.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.shoptv.R;

public class ShippingAddressListViewHolder extends RecyclerView.ViewHolder {

    public interface OnMoreClickListener {
        void onMoreClick(View view, int position);
    }

    private OnMoreClickListener listener;
    /**
     * Written by the adapter on every bind; package-private so the adapter can set it directly.
     */
    int position;
    Context context;

    @Bind(R.id.rennetor_view_shipping_address_name)
    TextView mTextViewAddressName;

    @Bind(R.id.rennetor_view_shipping_address_content)
    TextView mTextViewAddressContent;

    public ShippingAddressListViewHolder(Context context, View view, OnMoreClickListener listener) {
        super(view);
        // Binding in the constructor fills the text view fields before the adapter's first bind
        // writes to them.
        ButterKnife.bind(this, view);
        this.context = context;
        this.listener = listener;
    }

    @OnClick(R.id.rennetor_view_shipping_address_more)
    public void onClickMore(View view) {
        // Reports the stored position rather than asking the RecyclerView, so it is only as
        // current as the last bind.
        listener.onMoreClick(view, position);
    }
}
