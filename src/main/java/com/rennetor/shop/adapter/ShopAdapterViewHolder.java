package com.rennetor.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.data.model.Product;
import com.rennetor.data.model.Promotion;
import com.rennetor.shoptv.R;

/**
 * ViewHolder implementation for a product item in the shop grid recyclerview
 */
public class ShopAdapterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rennetor_view_grid_item_parent)
    RelativeLayout mParentLayout;

    @Bind(R.id.rennetor_view_grid_item_imageview_thumbnail)
    ImageView mImageViewProductThumbnail;

    @Bind(R.id.rennetor_view_grid_item_textview_name)
    TextView mTextViewProductName;

    @Bind(R.id.rennetor_view_grid_item_textview_final_price)
    TextView mTextViewFinalPrice;

    @Bind(R.id.rennetor_view_grid_item_textview_old_price)
    TextView mTextViewOldPrice;

    @Bind(R.id.rennetor_view_grid_item_textview_featured_label)
    TextView mTextViewFeaturedLabel;

    /**
     * Constructor to initialize view holder
     */
    public ShopAdapterViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Method to calculate the final price after the promotion discount.
     * A promotion isPercent of "1" is a percentage discount, any other value is a fixed amount.
     */
    public static float calculateFinalPrice(Product product) {
        Promotion promotion = product.promotion;

        // Both price strings are parsed as floats, so a non-numeric or null price or promotion
        // value throws here. The promotion must be non-null, and ProductAdapter calls this only
        // when it is.
        float fPrice = Float.parseFloat(product.price);

        float fPercentage = Float.parseFloat(promotion.promoValue);

        // isPercent is compared as the string "1", so it must be non-null.
        if (promotion.isPercent.equals("1")) {
            // Example: price 200 with isPercent "1" and promoValue 15 gives 200 - 0.15 * 200 = 170.
            // Any other isPercent gives 200 - 15 = 185. No lower bound is applied.
            fPrice = (fPrice - (fPercentage / 100f) * fPrice);
        } else {
            fPrice = (fPrice - fPercentage);
        }

        return fPrice;
    }
}
