/*
 * Hosts the order details screen. onCreate inflates the layout, binds the view fields and creates
 * an OrderDetailsPresenter that goes onto the event bus; onDestroy unregisters it from the default
 * EventBus. The presenter gets the Order as a sticky event and writes straight into the
 * package-visible bound fields. It uses the two static helpers here to format amounts and to show
 * or hide discount rows. The toolbar's up arrow finishes the activity.
 */
package com.rennetor.orders.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.orders.widget.DeliveryStatusView;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsActivity extends BaseActivity{

    private OrderDetailsPresenter presenter;

    @Bind(R.id.rennetor_view_orderlist_item_deliverystatus) DeliveryStatusView mDeliveryStatusView;
    @Bind(R.id.rennetor_view_orderlist_item_trackingnumber) TextView mTextViewOrderReferenceNumber;
    @Bind(R.id.rennetor_view_orderlist_item_textview_date) TextView mTextViewOrderDate;

    @Bind(R.id.rennetor_activity_orderdetails_header_textview_recipient_name)          TextView mTextViewRecipientName;
    @Bind(R.id.rennetor_activity_orderdetails_header_textview_recipient_contactnumber) TextView mTextViewRecipientContactNumber;
    @Bind(R.id.rennetor_activity_orderdetails_header_textview_recipient_address)       TextView mTextViewRecipientAddress;
    @Bind(R.id.rennetor_activity_orderdetails_header_textview_payment_status)          TextView mTextViewPaymentStatus;

    @Bind(R.id.rennetor_activity_orderdetails_items_list) LinearLayout mLayoutOrderItems;

    @Bind(R.id.rennetor_order_breakdown_textview_subtotal)                           TextView mTextViewSubTotal;
    @Bind(R.id.rennetor_order_breakdown_textview_label_cart_discount)                TextView mTextViewCartDiscountLabel;
    @Bind(R.id.rennetor_order_breakdown_textview_cart_discount)                      TextView mTextViewCartDiscount;
    @Bind(R.id.rennetor_order_breakdown_textview_label_shipping_fee)                 TextView mTextViewShippingFeeLabel;
    @Bind(R.id.rennetor_order_breakdown_textview_shipping_fee)                       TextView mTextViewShippingFee;
    @Bind(R.id.rennetor_order_breakdown_textview_label_shipping_discount)            TextView mTextViewShippingDiscountLabel;
    @Bind(R.id.rennetor_order_breakdown_textview_shipping_discount)                  TextView mTextViewShippingDiscount;
    @Bind(R.id.rennetor_order_breakdown_textview_tax_label)                          TextView mTextViewTaxLabel;
    @Bind(R.id.rennetor_order_breakdown_textview_tax_value)                          TextView mTextViewTaxValue;
    @Bind(R.id.rennetor_order_breakdown_textview_grandtotal)                         TextView mTextViewTotalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennetor_activity_orderdetails);
        // Binding must follow setContentView so the ids can be found. It must also come before the
        // presenter is registered, because a sticky Order can be delivered as soon as registration
        // happens, and the handler writes to these fields at once.
        ButterKnife.bind(this);
        // The activity is passed twice. The first is the screen whose fields the presenter fills;
        // the second is the ActivityContract its constructor uses to send a cancel request.
        presenter = new OrderDetailsPresenter(this, this);
        EventBusHelper.subscribeIfNew(presenter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps later Order events from reaching a presenter
        // whose views belong to a finished activity.
        EventBus.getDefault().unregister(presenter);
        super.onDestroy();
    }

    @Override
    public final void setupToolbar() {
        // toolbar comes from BaseActivity; when it is null, nothing on the action bar is
        // configured here.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.rennetor_string_orderdetails_toolbartitle);
            toolbar.setNavigationOnClickListener (new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * amount stays a String all the way to CurrencyFormatter, so no numeric parsing happens here.
     */
    static void setFormattedText (TextView view, String currencyCode, String amount) {
        view.setText(CurrencyFormatter.formatWithCurrency(currencyCode, amount));
    }

    /**
     * Both views of a row are toggled together, so a label never shows without its amount. When
     * isZero is true, the row is hidden and the amount's old text is left untouched.
     */
    static void showDiscountRow (TextView textViewLabel, TextView textViewAmount, String currencyCode, String amount) {
        if (CurrencyFormatter.isZero(amount)) {
            textViewLabel.setVisibility(View.GONE);
            textViewAmount.setVisibility(View.GONE);
        } else {
            textViewLabel.setVisibility(View.VISIBLE);
            textViewAmount.setVisibility(View.VISIBLE);
            // For a non-zero discount, the amount view shows "- " followed by whatever
            // formatWithCurrency returns for that currency code and amount.
            textViewAmount.setText("- " + CurrencyFormatter.formatWithCurrency(currencyCode, amount));
        }
    }
}
