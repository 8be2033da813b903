/*
 * Shows the thank-you screen over a paused main screen, with the extras that checkout passes when
 * an order is placed. It checks the screen's texts, then checks that Back to Home finishes it and
 * returns main to its first tab.
 */
package com.rennetor.checkoutthankyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.rennetor.cart.CartTestBase;
import com.rennetor.checkoutthankyou.screen.CheckoutThankYouActivity;
import com.rennetor.shoptv.R;

import org.junit.Test;

import java.util.Arrays;

public class ThankYouTest extends CartTestBase {

    @Test
    public void thanksForTheOrderAndGoesBackToTheShop() {
        logInWithCart();
        openTab(2);
        mainController.pause();
        // As the checkout starts it once an order is placed.
        Intent placed = new Intent(main, CheckoutThankYouActivity.class)
                .putExtra("intent_key_first_name", "Juan").putExtra("intent_key_order_number", "100001");
        CheckoutThankYouActivity thanks = show(CheckoutThankYouActivity.class, placed).get();
        assertTrue(texts(thanks.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Thank you,", "Juan", "Your order #100001 has been placed.", "Back to Home")));
        click(thanks.findViewById(R.id.rennetor_activity_checkout_thankyou_button_back_to_home));
        assertTrue(thanks.isFinishing());
        mainController.resume();
        // main was opened on tab 2, so item 0 after resuming shows that the screen sent it back to
        // the shop.
        assertEquals(0, find(main.getWindow().getDecorView(), ViewPager.class).getCurrentItem());
    }
}
