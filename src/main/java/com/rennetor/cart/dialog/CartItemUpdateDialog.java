/*
 * Shows one cart item in a dialog where the user changes its quantity and submits the whole cart
 * again. The constructor takes the item at index as the one being edited and keeps trimmed copies
 * of the others. It then binds the views, registers a CartItemUpdateCallback with the host, and
 * fills in the image, name, quantity and prices. The minus and plus handlers only edit the
 * quantity text, while onClickUpdateCart rebuilds the list with the edited item back at its old
 * index and sends it through the host. The callback then closes the dialog or restores its
 * controls, and closing or cancelling removes the listener.
 */
package com.rennetor.cart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.data.model.CartItem;
import com.rennetor.data.model.api.request.CartUpdateRequest;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class CartItemUpdateDialog extends Dialog {

    @Bind(R.id.rennetor_dialog_cart_item_update_imageview_close)
    ImageView mImageViewClose;
    @Bind(R.id.rennetor_dialog_cart_item_update_imageview_thumbnail)
    ImageView mImageViewThumbnail;
    @Bind(R.id.rennetor_dialog_cart_item_update_textview_error)
    TextView mTextViewErrorSpiel;
    @Bind(R.id.rennetor_dialog_cart_item_update_textview_name)
    TextView mTextViewName;
    @Bind(R.id.rennetor_dialog_cart_item_update_textview_final_price)
    TextView mTextViewFinalPrice;
    @Bind(R.id.rennetor_dialog_cart_item_update_textview_old_price)
    TextView mTextViewOldPrice;
    @Bind(R.id.rennetor_dialog_cart_item_update_textview_update)
    TextView mTextViewUpdate;
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutSubmitProgressBar;
    @Bind(R.id.rennetor_view_product_detail_edittext_quantity)
    EditText mEditTextQuantity;

    private Context context;
    private CartItemUpdateCallback callback;
    private ActivityContract host;
    /**
     * The item at itemIndex; the other items live only as copies in otherItems.
     */
    private CartItem currentItem;
    private List<CartItem> otherItems;
    private int itemIndex;

    /**
     * index must be valid for cartItems, since prepareItems reads that element directly.
     */
    public CartItemUpdateDialog(Context context, ActivityContract host, List<CartItem> cartItems, int index) {
        super(context);
        this.context = context;
        this.host = host;
        this.itemIndex = index;

        // Runs before the view code below, which reads currentItem.
        prepareItems(cartItems);

        // A window feature has to be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rennetor_view_dialog_cart_update_item);
        // Binding needs the content view in place, and it also wires the @OnClick handlers.
        ButterKnife.bind(this);

        callback = new CartItemUpdateCallback(host, this);
        // Registered here and removed in onClickClose, or when back or an outside tap cancels.
        callback.host.addRequestListener(callback);
        // Cancel covers back presses and outside taps; a plain dismiss() doesn't call onCancel, so
        // onClickClose removes the listener itself.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.host.removeRequestListener(callback);
            }
        });

        // load image
        Picasso imageLoader = RennetorClient.getInstance(context).picasso;
        String productVariantImage = currentItem.productVariantImage;
        // Picks the variant image first, then cartItemImages.large, then the bare "http:" when
        // both are absent.
        RequestCreator imageRequest = imageLoader.load(!TextUtils.isEmpty(productVariantImage) ? "http:" + productVariantImage
                : currentItem.cartItemImages != null ? "http:" + currentItem.cartItemImages.large : "http:");
        // fit gives centerCrop the thumbnail's measured size to crop to, and the loading image
        // shows until the load ends.
        imageRequest.fit();
        imageRequest.centerCrop()
                .placeholder(R.drawable.rennetor_common_product_image_loading)
                .error(R.drawable.rennetor_common_default_product_image)
                .into(mImageViewThumbnail, null);

        mTextViewName.setText(currentItem.name);
        mEditTextQuantity.setText(Integer.toString(currentItem.quantity));

        // With no unit discount, only one price shows. Otherwise the unit price is struck through
        // and the price after the discount is shown as final.
        if (CurrencyFormatter.isZero(currentItem.unitDiscount)) {
            mTextViewOldPrice.setVisibility(View.GONE);
            String formattedPrice = CurrencyFormatter.formatWithCurrency(currentItem.currencyCode,
                    currentItem.unitPrice);
            mTextViewFinalPrice.setText(formattedPrice);

        } else {
            mTextViewOldPrice.setVisibility(View.VISIBLE);
            String formattedPrice = CurrencyFormatter.formatWithCurrency(currentItem.currencyCode,
                    currentItem.unitPrice);
            formattedPrice = "(" + formattedPrice + ")";
            mTextViewOldPrice.setText(formattedPrice);
            mTextViewOldPrice.setPaintFlags(mTextViewOldPrice.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);

            // Computed in float and widened to double: a unitPrice of "20.00" and a unitDiscount
            // of "5.00" give 15.0, passed on as "15.0".
            double finalPrice = Float.valueOf(currentItem.unitPrice)
                    -
                    Float.valueOf(currentItem.unitDiscount);

            formattedPrice = CurrencyFormatter.formatWithCurrency(currentItem.currencyCode,
                    String.valueOf(finalPrice));
            mTextViewFinalPrice.setText(formattedPrice);
        }
    }

    /**
     * Copies carry only shop, product, variant and quantity, plus an empty rewardsId, the fields
     * the update request reuses. With three items and itemIndex 1, currentItem is item 1 and
     * otherItems holds copies of items 0 and 2, in that order.
     */
    private void prepareItems(List<CartItem> cartItems) {
        currentItem = cartItems.get(itemIndex);
        otherItems = new ArrayList<>();

        for (int i = 0; i < cartItems.size(); ++i) {
            if (i == itemIndex) {
                continue;
            }

            CartItem item = cartItems.get(i);
            CartItem copy = new CartItem();
            copy.productId = item.productId;
            copy.shopId = item.shopId;
            copy.productVariantId = item.productVariantId;
            copy.quantity = item.quantity;
            copy.rewardsId = "";
            otherItems.add(copy);
        }
    }

    // event handlers
    @OnClick(R.id.rennetor_dialog_cart_item_update_imageview_close)
    public void onClickClose() {
        // Removed before dismissing, because dismiss alone doesn't run the cancel listener.
        callback.host.removeRequestListener(callback);
        dismiss();
    }

    @OnClick(R.id.rennetor_view_product_detail_button_minus)
    public void onClickMinus() {
        // An empty field counts as 0; other text must parse as an integer.
        int quantity = TextUtils.isEmpty(mEditTextQuantity.getText()) ? 0 : Integer.parseInt(mEditTextQuantity.getText().toString());
        // Never goes below 1: "3" becomes "2", while "1", "0" or an empty field all become "1".
        if (quantity > 1) {
            quantity -= 1;
            mEditTextQuantity.setText(String.valueOf(quantity));
        } else {
            mEditTextQuantity.setText("1");
        }
    }

    @OnClick(R.id.rennetor_view_product_detail_button_plus)
    public void onClickPlus() {
        // An empty field becomes "1". There is no upper limit, and text that isn't an int makes
        // parseInt throw.
        int quantity = TextUtils.isEmpty(mEditTextQuantity.getText()) ? 0 : Integer.parseInt(mEditTextQuantity.getText().toString());
        quantity += 1;
        mEditTextQuantity.setText(String.valueOf(quantity));
    }

    @OnClick(R.id.rennetor_dialog_cart_item_update_textview_update)
    public void onClickUpdateCart() {
        // An empty field sends nothing and leaves the dialog as it is.
        if (TextUtils.isEmpty(mEditTextQuantity.getText())) {
            return;
        }
        // Locks the dialog while the request runs: the update button gives way to the progress
        // bar, and back, outside taps and the close button stay disabled until the callback
        // restores them or dismisses.
        mTextViewUpdate.setVisibility(View.GONE);
        mLayoutSubmitProgressBar.setVisibility(View.VISIBLE);
        setCancelable(false);
        mImageViewClose.setEnabled(false);

        Timber.d("##DEVkai submitting updated Cart Item | size: " + otherItems.size());

        // No range check is made here; parseInt throws if the text isn't an int.
        int quantity = Integer.parseInt(mEditTextQuantity.getText().toString());
        CartItem newItem = new CartItem();
        newItem.shopId = currentItem.shopId;
        newItem.productId = currentItem.productId;
        newItem.productVariantId = currentItem.productVariantId;
        newItem.quantity = quantity;
        newItem.rewardsId = "";

        // The edited item goes back at itemIndex so the list keeps the cart's order: copies of
        // items 0 and 2 with itemIndex 1 become item 0, the new item, then item 2. itemIndex is
        // never above otherItems.size(), so add(index) stays in range.
        List<CartItem> items = new ArrayList<>(otherItems);
        items.add(itemIndex, newItem);
        Timber.d("##DEVkai updateCart called | size: " + items.size());
        CartUpdateRequest request = new CartUpdateRequest();
        request.shopId = "30711";
        request.items = items;
        // Request code 404 is one of the two codes CartItemUpdateCallback acts on, so the result
        // of this request reaches the dialog's callback.
        callback.host.sendRequest(new RequestEvent(404, request));
    }
}
