/*
 * Fills one row of a cart or order list with a product image, a shortened name, the quantity, the
 * variant text and the prices. The constructor inflates the row layout and binds the child views,
 * and either setCartItem or setOrderItem then fills them. The two paths match except for the image
 * source and how the variant text is built. Each one uses a private setPrice overload that shows a
 * struck-through pre-discount total when it differs from the charged price.
 */
package com.rennetor.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.common.util.PathBuilder;
import com.rennetor.data.model.CartItem;
import com.rennetor.data.model.CartItemVariantData;
import com.rennetor.data.model.OrderItem;
import com.rennetor.data.model.VariantAttribute;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.shoptv.R;

import java.util.List;

public class CartItemView extends LinearLayout   {

    /**
     * Kept so setCartItem and setOrderItem can reach the shared image loader through
     * RennetorClient.getInstance.
     */
    private Context context;

    @Bind(R.id.rennetor_view_checkout_cart_item_imageview_product_image)        ImageView       mImageViewProductImage;
    @Bind(R.id.rennetor_view_checkout_cart_item_name)                           TextView        mTextViewCartItemName;
    @Bind(R.id.rennetor_view_checkout_cart_item_final_price)                    TextView        mTextViewFinalPrice;
    @Bind(R.id.rennetor_view_checkout_cart_item_old_price)                      TextView        mTextViewOldPrice;
    @Bind(R.id.rennetor_view_checkout_cart_item_quantity)                       TextView        mTextViewCartItemQuantity;
    @Bind(R.id.rennetor_view_checkout_cart_item_variant)                        TextView        mTextViewCartItemVariants;
    @Bind(R.id.rennetor_view_checkout_cart_item_divider)                        View            mViewDivider;


    /**
     * Inflating into this and binding must happen before either setter runs, because the setters
     * write straight into the bound fields.
     */
    public CartItemView(Context context) {
        super(context);

        this.context = context;

        inflate(getContext(), R.layout.rennetor_view_checkout_cart_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Uses the variant image when it is non-empty and the base product image otherwise, and adds
     * the "http:" prefix to whichever is chosen. The shared default drawable is shown while
     * loading and on error. A name longer than 18 characters becomes its first 18 characters plus
     * "...", so a 20-character name shows as 21 characters, while an 18-character name is left as
     * it is.
     */
    public void setCartItem(CartItem cartItem) {

        RennetorClient.getInstance(context).picasso
                .load(TextUtils.isEmpty(cartItem.productVariantImage) ? "http:" + cartItem.image : "http:" + cartItem.productVariantImage)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.rennetor_common_default_product_image)
                .error(R.drawable.rennetor_common_default_product_image)
                .into(mImageViewProductImage);

        // Cart item name
        if (cartItem.name.length() > 18)
            mTextViewCartItemName.setText(cartItem.name.substring(0, 18) + "...");
        else
            mTextViewCartItemName.setText(cartItem.name);


        mTextViewCartItemQuantity.setText("QTY: " + cartItem.quantity);

        // Cart item price
        setPrice(cartItem);

        // A null or empty variant list clears the text explicitly, so a reused row does not keep a
        // previous item's variants.
        List<CartItemVariantData> variants = cartItem.variantData;
        if (variants != null && !variants.isEmpty()) {
            String breadcrumb = PathBuilder.buildCategoryPath(variants);
            mTextViewCartItemVariants.setText(breadcrumb);
        } else {
            mTextViewCartItemVariants.setText("");
        }
    }

    /**
     * Mirrors setCartItem, but the image always comes from orderItem.image and the variant text is
     * built from VariantAttribute entries with buildBreadcrumbPath.
     */
    public void setOrderItem(OrderItem orderItem) {

        RennetorClient.getInstance(context).picasso
                .load("http:" + orderItem.image)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.rennetor_common_default_product_image)
                .error(R.drawable.rennetor_common_default_product_image)
                .into(mImageViewProductImage);

        // Cart item name
        if (orderItem.name.length() > 18)
            mTextViewCartItemName.setText(orderItem.name.substring(0, 18) + "...");
        else
            mTextViewCartItemName.setText(orderItem.name);


        mTextViewCartItemQuantity.setText("QTY: " + orderItem.quantity);

        // Cart item price
        setPrice(orderItem);

        List<VariantAttribute> variants = orderItem.variantDataList;
        if (variants != null && !variants.isEmpty()) {
            String breadcrumb = PathBuilder.buildBreadcrumbPath(variants);
            mTextViewCartItemVariants.setText(breadcrumb);
        } else {
            mTextViewCartItemVariants.setText("");
        }
    }

    /**
     * Both values go through CurrencyFormatter.formatAmount before they are compared, so the check
     * is made on the formatted strings and not on the raw numbers.
     */
    private void setPrice(CartItem cartItem) {

        // The undiscounted total is computed in float and widened to double only to turn it into a
        // string. For example, quantity 2 and unit price 150 give "300.0", which is then
        // formatted.
        float quantity = Float.valueOf(cartItem.quantity).floatValue();
        String total = CurrencyFormatter.formatAmount(String.valueOf((double) (quantity * Float.valueOf(cartItem.unitPrice).floatValue())));
        String price = CurrencyFormatter.formatAmount(cartItem.price);

        // If the formatted total matches the formatted price, there is no discount to show and the
        // old-price view is removed from the layout. If they differ, for example a total of 300
        // against a price of 250, the total is shown in brackets with the currency code.
        if (total.equals(price)) {
            mTextViewOldPrice.setVisibility(View.GONE);
        } else {
            mTextViewOldPrice.setVisibility(View.VISIBLE);
            mTextViewOldPrice.setText("(" + cartItem.currencyCode + " " + total + ")");
            // The strike-through flag is only ever added and never cleared, but the view is hidden
            // whenever there is no differing total to show.
            mTextViewOldPrice.setPaintFlags(mTextViewOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The final price is always shown as the currency code, a space and the formatted price,
        // whichever branch ran.
        mTextViewFinalPrice.setText(cartItem.currencyCode + " " + price);
    }

    /**
     * The same comparison and display as the CartItem overload, using the order item's quantity,
     * unit price, price and currency code.
     */
    private void setPrice(OrderItem orderItem) {

        float quantity = Float.valueOf(orderItem.quantity).floatValue();
        String total = CurrencyFormatter.formatAmount(String.valueOf((double) (quantity * Float.valueOf(orderItem.unitPrice).floatValue())));
        String price = CurrencyFormatter.formatAmount(orderItem.price);

        if (total.equals(price)) {
            mTextViewOldPrice.setVisibility(View.GONE);
        } else {
            mTextViewOldPrice.setVisibility(View.VISIBLE);
            mTextViewOldPrice.setText("(" + orderItem.currencyCode + " " + total + ")");
            mTextViewOldPrice.setPaintFlags(mTextViewOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        mTextViewFinalPrice.setText(orderItem.currencyCode + " " + price);
    }

    /**
     * INVISIBLE keeps the divider's space in the layout, so the row height does not change when
     * the divider is hidden.
     */
    public final void hideDivider() {
        mViewDivider.setVisibility(View.INVISIBLE);
    }
}
