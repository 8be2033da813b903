/*
 * Holds the views of one cart row and the listener that receives its taps. It also builds the
 * image URL that the adapter loads for an item.
 */
package com.rennetor.cart.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.data.model.CartItem;
import com.rennetor.shoptv.R;

public class CartViewHolder extends RecyclerView.ViewHolder {
    /**
     * onDeleteClicked receives the item itself, while onItemClicked receives only an adapter
     * position.
     */
    public interface CartViewHolderListener {
        void onDeleteClicked(CartItem item);

        void onItemClicked(int position);

    }

    @Bind(R.id.rennetor_view_cart_item_layout_root)
    RelativeLayout mLayoutParent;
    @Bind(R.id.rennetor_view_cart_item_imageview_product_image)
    ImageView mImageViewProductImage;
    @Bind(R.id.rennetor_view_cart_item_imageview_delete)
    ImageView mImageViewDelete;
    @Bind(R.id.rennetor_view_cart_item_name)
    TextView mTextViewName;
    @Bind(R.id.rennetor_view_cart_item_final_price)
    TextView mTextViewFinalPrice;
    @Bind(R.id.rennetor_view_cart_item_old_price)
    TextView mTextViewOldPrice;
    @Bind(R.id.rennetor_view_cart_item_quantity)
    TextView mTextViewQuantity;
    @Bind(R.id.rennetor_view_cart_item_variant)
    TextView mTextViewVariant;

    CartViewHolderListener listener;

    public CartViewHolder(View itemView, CartViewHolderListener cartListener) {
        super(itemView);
        this.listener = cartListener;
        // Binding runs in the constructor, so the view fields are set before onBindViewHolder
        // first uses them.
        ButterKnife.bind(this, itemView);
    }

    /**
     * A non-empty variant image wins; otherwise item.image is used. Either value is appended right
     * after the scheme, and a null image still yields a string, with "null" after the scheme.
     */
    static String buildImageUrl(CartItem item) {
        String productVariantImage = item.productVariantImage;
        if (!TextUtils.isEmpty(productVariantImage)) {
            return "http:" + productVariantImage;
        }

        return "http:" + item.image;
    }
}
