/*
 * Fills the order details screen from one Order event. The constructor sends a cancel request
 * through the activity's contract. Once registered, onEvent receives the sticky Order on the main
 * thread and adds one CartItemView per item to the items container. It then writes the header and
 * breakdown fields of OrderDetailsActivity directly and finally removes the sticky event.
 */
package com.rennetor.orders.screen;

import android.text.TextUtils;
import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.DateFormatter;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.CartItemView;
import com.rennetor.data.model.Order;
import com.rennetor.data.model.OrderItem;
import com.rennetor.data.model.ShippingAddress;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.shoptv.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OrderDetailsPresenter {

    private OrderDetailsActivity activity;

    public OrderDetailsPresenter(OrderDetailsActivity activity, ActivityContract contract) {
        this.activity = activity;
        // The cancel event goes out at construction, before the activity registers this presenter
        // for Order events.
        contract.sendRequest(RequestEventFactory.cancelEvent());
    }

    /**
     * Because the subscription is sticky, an Order posted before registration still arrives, such
     * as the one OrderListView.onOrderClick posts. MAIN delivery matters because every step
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(Order order) {

        final List<OrderItem> items = order.items;

        for (OrderItem item : items) {
            // add all the item to the view
            final CartItemView cartItemView = new CartItemView(activity);
            // Each row is built with the activity as its context and appended in list order.
            cartItemView.setOrderItem(item);
            activity.mLayoutOrderItems.addView(cartItemView);
            // if last item than hide the divider
            if (items.indexOf(item) == items.size() -1) {
                cartItemView.hideDivider();
            }
        }

        ShippingAddress address = order.recipient;

        activity.mDeliveryStatusView.setStatus(order.deliveryStatusText);
        activity.mTextViewOrderReferenceNumber.setText("Order #" + order.referenceNumber);
        activity.mTextViewOrderDate.setText(DateFormatter.toLongDate(order.createdAt));
        activity.mTextViewRecipientName.setText(address.firstName + " " + address.lastName);
        activity.mTextViewRecipientContactNumber.setText(address.contactNumber);
        // With no second address line, the full address is composed. For example, address1 "12 Elm
        // Rd", city "Oakdale", state "CA", country name N and postal code "95361" give "12 Elm Rd,
        // Oakdale, CA, N 95361". With address2 present, only the two address lines appear.
        if (TextUtils.isEmpty(address.address2)) {
            // The country code is turned into a display name through the activity's dataManager,
            // and only in this branch.
            final String country = activity.dataManager.getCountryName(address.countryCode);
            activity.mTextViewRecipientAddress.setText(address.address1 + ", " + address.city + ", " + address.state + ", " + country + " " + address.postalCode);
        } else {
            activity.mTextViewRecipientAddress.setText(address.address1 + ", " + address.address2);
        }
        activity.mTextViewPaymentStatus.setText(order.paymentStatusText);

        OrderDetailsActivity.setFormattedText(activity.mTextViewSubTotal, order.currencyCode, order.amountProducts);
        OrderDetailsActivity.setFormattedText(activity.mTextViewShippingFee, order.currencyCode, order.amountDelivery);
        OrderDetailsActivity.showDiscountRow (activity.mTextViewCartDiscountLabel,     activity.mTextViewCartDiscount,     order.currencyCode, order.amountCartDiscount);
        OrderDetailsActivity.showDiscountRow (activity.mTextViewShippingDiscountLabel, activity.mTextViewShippingDiscount, order.currencyCode, order.amountDeliveryDiscount);

        // When there is no other data or no tax in it, both tax views are hidden.
        if (order.otherData == null || order.otherData.tax == null) {
            activity.mTextViewTaxLabel.setVisibility(View.GONE);
            activity.mTextViewTaxValue.setVisibility(View.GONE);
        } else {
            activity.mTextViewTaxLabel.setVisibility(View.VISIBLE);
            activity.mTextViewTaxValue.setVisibility(View.VISIBLE);
            // inclusive only chooses which label string is shown; the value still comes from
            // order.amountTax.
            if (order.otherData.tax.inclusive) activity.mTextViewTaxLabel.setText(activity.getString(R.string.rennetor_string_breakdown_text_tax_label_inclusive));
            else             activity.mTextViewTaxLabel.setText(activity.getString(R.string.rennetor_string_breakdown_text_tax_label_exclusive));
            OrderDetailsActivity.setFormattedText(activity.mTextViewTaxValue, order.currencyCode, order.amountTax);
        }

        OrderDetailsActivity.setFormattedText(activity.mTextViewTotalAmount, order.currencyCode, order.amountTotal);

        // Removing the sticky Order after the views are filled keeps any later registration on the
        // bus from receiving this order again.
        EventBusHelper.removeStickyEvent(order);
    }
}
