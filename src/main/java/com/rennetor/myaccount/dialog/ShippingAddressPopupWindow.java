/*
 * Small popup with edit and delete actions that reports the chosen action to its listener and then
 * closes itself.
 */
package com.rennetor.myaccount.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.shoptv.R;

public class ShippingAddressPopupWindow extends PopupWindow {

    public interface PopupActionListener {
        void onEditClick();
        void onDeleteClick();
    }

    private PopupActionListener listener;

    public ShippingAddressPopupWindow(View view, PopupActionListener listener) {
        // The popup wraps its content in both directions, which is why the adapter measures the
        // content view to place it.
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);

        this.listener = listener;
    }

    @OnClick(R.id.rennetor_view_shipping_address_popup_edit)
    public void onClickEdit() {
        // The listener runs before dismiss, so it acts while the popup is still open and the
        // adapter's selected position is unchanged.
        listener.onEditClick();
        dismiss();
    }

    @OnClick(R.id.rennetor_view_shipping_address_popup_delete)
    public void onClickDelete() {
        listener.onDeleteClick();
        dismiss();
    }

}
