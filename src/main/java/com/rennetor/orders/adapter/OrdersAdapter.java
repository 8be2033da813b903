/*
 * Feeds a RecyclerView with one row per Order from the public orders list, plus an optional
 * loading footer after the last order. footerState decides whether that footer slot exists.
 * getItemViewType marks the slot as type 2, onCreateViewHolder returns the single footer holder
 * for that type, and onBindViewHolder fills only order rows. Callers change the footer through
 * setFooterState, which also refreshes the whole list.
 */
package com.rennetor.orders.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennetor.common.util.DateFormatter;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.data.model.Order;
import com.rennetor.shoptv.R;

import java.util.ArrayList;
import java.util.List;

public final class OrdersAdapter
      extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public List<Order> orders;
   private OrdersAdapterViewHolder.OnOrderClickListener listener;
   private LayoutInflater inflater;
   private LoadingFooterViewHolder footer;

   /**
    * 0 means no footer. Any other value adds the footer slot and is passed to the footer holder as
    * its state.
    */
   private int footerState;

   public OrdersAdapter(Context mContext, OrdersAdapterViewHolder.OnOrderClickListener listener,
         LoadingFooterViewHolder footer) {
      this.listener = listener;
      this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.footer = footer;
      this.orders = new ArrayList<>();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder vh;
      switch (viewType) {
         case 2: { // footer
            // The same footer instance passed to the constructor is returned every time instead of
            // a newly inflated view.
            vh = footer;
            break;
         }
         default: {
            View v = inflater.inflate(R.layout.rennetor_view_orderlist_item, parent, false);
            vh = new OrdersAdapterViewHolder(v, listener);
            break;
         }
      }
      return vh;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The footer holder is not an OrdersAdapterViewHolder and is skipped, so its content changes
      // only through setFooterState.
      if (holder instanceof OrdersAdapterViewHolder) {
         final Order order = orders.get(position);
         // Only the last order hides its divider. With 3 orders, positions 0 and 1 show it and
         // position 2 does not, whether or not the footer follows.
         boolean showDivider = orders.size() - 1 != position;
         OrdersAdapterViewHolder itemHolder = (OrdersAdapterViewHolder) holder;
         itemHolder.mDeliveryStatusView.setStatus(order.deliveryStatusText);
         itemHolder.mTextViewOrderReferenceNumber.setText("Order #" + order.referenceNumber);
         itemHolder.mTextViewOrderDate.setText(
               DateFormatter.toLongDate(order.createdAt));
         if (showDivider) {
            itemHolder.mDivider.setVisibility(View.VISIBLE);
         } else {
            itemHolder.mDivider.setVisibility(View.GONE);
         }
         // A new click listener is set on each bind and captures this row's order, so a recycled
         // row reports the order it was last bound to.
         itemHolder.mLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               listener.onOrderClick(order);
            }
         });
      }
   }

   @Override
   public final int getItemCount() {
      // The count includes the footer slot unless footerState is 0. For example, 3 orders give a
      // count of 4 with a footer.
      return footerState != 0 ? orders.size() + 1 : orders.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // 2 is the footer type, 1 a regular order row
      return isFooterPosition(position) ? 2 : 1;
   }

   private boolean isFooterPosition(int position) {
      // With 3 orders and a nonzero footerState, only position 3 is the footer; with footerState
      // 0, no position is.
      return position == orders.size() && footerState != 0;
   }

   public final void setFooterState(int state) {
      footerState = state;
      footer.setState(footerState);
      // The whole list is refreshed because the item count changes when the footer appears or
      // disappears.
      notifyDataSetChanged();
   }
}
