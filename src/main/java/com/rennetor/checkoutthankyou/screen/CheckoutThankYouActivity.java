package com.rennetor.checkoutthankyou.screen;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.RennetorToolbar;
import com.rennetor.shoptv.R;

/**
 * Final checkout screen. It shows the first name and the order number that the launching intent
 * passes in its extras.
 */
public class CheckoutThankYouActivity extends BaseActivity {

    private CheckoutThankYouHelper helper;

    @Bind(R.id.rennetor_activity_checkout_thankyou_customer_name)
    TextView mTextViewCustomerName;

    @Bind(R.id.rennetor_activity_checkout_thankyou_message)
    TextView mTextViewMessage;

    @Bind(R.id.rennetor_view_tackthistoolbar)
    RennetorToolbar mRennetorToolbar;

    private String messagePart1;
    private String messagePart2;
    private String orderNumber;
    private String firstName;

    /**
     * Initializes the activity and shows the thank-you message with the customer's first name
     * and the order number taken from the intent extras.
     *
     * @param savedInstanceState Saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Through BaseActivity, setContentView also runs setupToolbar, so the action bar is set up
        // before the views are bound on the next line.
        setContentView(R.layout.rennetor_activity_checkout_thankyou);
        ButterKnife.bind(this);

        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with both keys. A missing key leaves its field null.
        Bundle b = getIntent().getExtras();
        firstName = b.getString("intent_key_first_name");
        orderNumber = b.getString("intent_key_order_number");

        helper = new CheckoutThankYouHelper();

        // Hides the mRennetorToolbar item / add button
        mRennetorToolbar.hideAddButton();
        // Sets the title in the mRennetorToolbar
        mRennetorToolbar.getToolbar().setTitle(getString(R.string.rennetor_string_checkout));

        mTextViewCustomerName.setText(firstName);
        messagePart1 = getString(R.string.rennetor_string_thank_you_message_part_1);
        messagePart2 = getString(R.string.rennetor_string_thank_you_message_part_2);

        // With order number 1234 this builds "<part 1> <strong>#1234</strong> <part 2>", so only
        // "#1234" is bold.
        String text  = messagePart1 + " <strong>#" + orderNumber + "</strong> " + messagePart2;

        // The text is parsed as HTML, so markup in the parts or the order number is interpreted,
        // not shown as text.
        mTextViewMessage.setText(Html.fromHtml(text));

    }

    @OnClick(R.id.rennetor_activity_checkout_thankyou_button_back_to_home)
    public void onClickBackToHome() {
        // Posts the event with code 204 before leaving this screen
        EventBusHelper.postStickyEvent(new IntHolder(204));

        finish(); // finishing this activity

    }

    /**
     * Sets up the toolbar with the up arrow and the checkout title.
     */
    @Override
    public final void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            assert getSupportActionBar() != null;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.rennetor_string_checkout);


            // The up arrow closes the screen without posting the event that the back-to-home
            // button posts.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                /**
                 * Handles the tap on the navigation icon to go back.
                 *
                 * @param view The view we just clicked. Unused.
                 */
                @Override
                public final void onClick(View view) {
                    finish();
                }
            });
        }
    }


}
