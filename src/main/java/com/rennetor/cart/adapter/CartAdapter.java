/*
 * Shows cart items as rows in a RecyclerView, each with a product image, name, quantity, price and
 * variant text. The adapter inflates a row layout into a CartViewHolder, whose view fields are
 * filled by its binder, and then onBindViewHolder fills those views from the CartItem at that
 * position. Delete taps pass the bound item to the listener given to the constructor. Row taps
 * pass the row's current position to that same listener.
 */
package com.rennetor.cart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.RequestCreator;
import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.common.util.PathBuilder;
import com.rennetor.data.model.CartItem;
import com.rennetor.data.model.CartItemVariantData;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.shoptv.R;

import java.util.ArrayList;
import java.util.List;

public final class CartAdapter extends RecyclerView.Adapter {

    /**
     * Handed to every holder this adapter creates, and also called directly for row taps.
     */
    CartViewHolder.CartViewHolderListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read directly by getItemCount and onBindViewHolder; callers that change this list must
     * notify the adapter so the affected rows bind again.
     */
    public List<CartItem> items;

    public CartAdapter(Context context, CartViewHolder.CartViewHolderListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.rennetor_view_cart_item, viewGroup, false);
        return new CartViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CartViewHolder holder = (CartViewHolder) viewHolder;
        final CartItem item = items.get(position);

        RequestCreator imageRequest = RennetorClient.getInstance(context)
                .picasso
                .load(CartViewHolder.buildImageUrl(item));
        // fit() waits for the image view's measured size, and centerCrop needs that size to crop
        // to.
        imageRequest.fit();
        imageRequest.centerCrop()
                .placeholder(R.drawable.rennetor_common_default_product_image)
                .error(R.drawable.rennetor_common_default_product_image)
                .into(holder.mImageViewProductImage, null);

        holder.mTextViewName.setText(item.name);
        holder.mTextViewQuantity.setText("QTY: " + item.quantity);

        // The undiscounted total is unitPrice times quantity, multiplied in float and widened to
        // double: "12.50" and 3 give 37.5, passed on as "37.5" before formatting.
        String oldTtlPrice = String.valueOf((double) (Float.valueOf(item.unitPrice) * Float.valueOf(item.quantity)));
        oldTtlPrice = CurrencyFormatter.formatAmount(oldTtlPrice);
        String newTtlPrice = CurrencyFormatter.formatAmount(item.price);

        // The formatted strings are compared, so the struck-through old total appears only when it
        // differs from item.price once both are formatted.
        if (oldTtlPrice.equals(newTtlPrice)) {
            holder.mTextViewOldPrice.setVisibility(View.GONE);
        } else {
            holder.mTextViewOldPrice.setVisibility(View.VISIBLE);
            holder.mTextViewOldPrice.setText("(" + item.currencyCode + " " + oldTtlPrice + ")");
            // The strike-through flag is ORed onto the view's existing paint flags, so the others
            // are kept.
            holder.mTextViewOldPrice.setPaintFlags(holder.mTextViewOldPrice.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.mTextViewFinalPrice.setText(item.currencyCode + " " + newTtlPrice);

        List<CartItemVariantData> variants = item.variantData;
        // The text is cleared for an item without variants, so a recycled row doesn't keep the
        // previous item's variant text.
        if (variants != null && !variants.isEmpty()) {
            holder.mTextViewVariant.setText(PathBuilder.buildCategoryPath(variants));
        } else {
            holder.mTextViewVariant.setText("");
        }

        // Listeners are set on every bind and replace those left from the row's previous item;
        // delete reports the item captured at bind time.
        holder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.listener.onDeleteClicked(item);
            }
        });

        holder.mLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position now, as rows below a removed one move without being bound again.
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the row has been removed or is waiting for layout, so the tap
                // is dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(adapterPosition);
                }
            }
        });
    }
}
