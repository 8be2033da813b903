/*
 * Feeds a RecyclerView with shipping address rows and runs one shared popup that offers edit and
 * delete for a row. Each row's holder reports a more-button tap here with its bound position. The
 * adapter stores that position, opens the popup beside the button, and when the popup reports edit
 * or delete it posts the chosen address, or its id, on the event bus. Those callbacks index into
 * the public address list with the stored position, so the list must still hold that row when the
 * popup action fires.
 */
package com.rennetor.myaccount.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.myaccount.dialog.ShippingAddressPopupWindow;
import com.rennetor.shoptv.R;

import java.util.ArrayList;
import java.util.List;

public final class ShippingAddressAdapter
        extends RecyclerView.Adapter
        implements ShippingAddressListViewHolder.OnMoreClickListener,
                   ShippingAddressPopupWindow.PopupActionListener {

    private Context context;
    private LayoutInflater inflater;
    private ShippingAddressPopupWindow popupWindow;
    /**
     * Row of the last more-button tap; the edit and delete callbacks read it to know which address
     * to post.
     */
    private int selectedPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rennetor_layout_adapter_user_shipping_address, parent, false);

        return new ShippingAddressListViewHolder(context, view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShippingAddressListViewHolder viewHolder = (ShippingAddressListViewHolder) holder;
        ProfileAddress address = addresses.get(position);

        // Holders are recycled across rows, so the position is rewritten on every bind and the
        // next more-button tap reports the right row.
        viewHolder.position = position;

        String fullName = address.firstName + " " + address.lastName;
        String addressContent;

        // address2 is optional: TextUtils.isEmpty treats null and "" alike, and the line then
        // skips it and its separator, e.g. "1 Main St, Springfield, IL, US 62701" with no doubled
        // comma.
        if (!TextUtils.isEmpty(address.address2)) {
            addressContent = address.address1 + ", " + address.address2 + ", ";
        } else {
            addressContent = address.address1 + ", ";
        }

        addressContent += address.city + ", " + address.state + ", " + address.country + " " + address.zipCode;

        viewHolder.mTextViewAddressName.setText(fullName);

        // Names shorter than the integer limit resource show whole; otherwise the first limit
        // characters are kept and "..." appended, so with a limit of 10, "Jane Doe-Smith" becomes
        // "Jane Doe-S...".
        if (fullName.length() < viewHolder.context.getResources()
                .getInteger(R.integer.rennetor_integer_display_user_fullname_limit)) {
            viewHolder.mTextViewAddressName.setText(fullName);
        } else {
            String shortName = fullName.substring(0, viewHolder.context.getResources()
                    .getInteger(R.integer.rennetor_integer_display_user_fullname_limit)) + "...";
            viewHolder.mTextViewAddressName.setText(shortName);
        }

        viewHolder.mTextViewAddressContent.setText(addressContent);
    }

    /**
     * Backing data for the rows; other code fills and changes it directly, and getItemCount and
     * onBindViewHolder read it each time they run.
     */
    public List<ProfileAddress> addresses;

    public ShippingAddressAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addresses = new ArrayList<>();

        // One popup is built here and reused for every row; its layout is inflated with no parent
        // because it is shown in its own window.
        View popupView = inflater.inflate(R.layout.rennetor_view_shipping_address_more_popup, null);
        popupWindow = new ShippingAddressPopupWindow(popupView, this);
    }

    /**
     * Dismisses only when the popup is showing, so calling it with nothing open does nothing.
     */
    public final void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onMoreClick(View view, int position) {
        // Saved before the popup opens so its edit and delete callbacks act on this row;
        // dismissing first closes a popup already open for another row before it is shown at the
        // new anchor.
        selectedPosition = position;
        popupWindow.dismiss();

        // showAsDropDown adds the offset to the anchor's own left edge, so shifting by the popup's
        // width opens it just left of the button. The popup wraps its content, so that is measured.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int shift = -popupWindow.getContentView().getMeasuredWidth();

        // Worked example: a popup measuring 300 px wide gets x offset -300, so its right edge
        // meets the button's left edge; the y offset of -50 lifts it 50 px.
        popupWindow.showAsDropDown(view, shift, -50);
    }

    public void clearAddresses() {
        addresses.clear();
    }

    @Override
    public void onEditClick() {
        // The address goes out as a sticky event, which EventBus keeps for subscribers that
        // register later, and then an IntHolder with 502 is posted, on which MyAccountActivity
        // swaps in the shipping address edit view.
        EventBusHelper.postStickyEvent(addresses.get(selectedPosition));
        EventBusHelper.postEvent(new IntHolder(502));
    }

    @Override
    public void onDeleteClick() {
        // Only the address id is posted; this adapter does not remove the row from its own list.
        EventBusHelper.postEvent(addresses.get(selectedPosition).addressId);
    }
}
