/*
 * Drives the cart tab end to end. Each test logs in with given lines through CartTestBase, opens
 * tab 2, and reads what CartView and its dialogs show. The cart loads after the tab opens, so the
 * list is polled with rows until the expected number of laid-out rows appears. Dialogs are read
 * through ShadowDialog.getLatestDialog, so each check must follow the action that opened the
 * dialog. Stock is lowered through stock() before the tab opens, so the cart loads against the new
 * counts.
 */
package com.rennetor.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rennetor.cart.dialog.CartItemUpdateCallback;
import com.rennetor.cart.screen.CartView;
import com.rennetor.common.base.BaseActivity;
import com.rennetor.shoptv.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class CartTest extends CartTestBase {

    @Test
    public void showsTheLinesAndChangesAQuantity() {
        // Two lines in the "product:variant:quantity" form that logInWithCart parses: a dress
        // variant with quantity 2 and a mug with quantity 1.
        logInWithCart("101:1011:2", "301:3011:1");
        openTab(2);
        RecyclerView list = find(cart(), RecyclerView.class);
        waitFor(() -> rows(list) == 2);
        // The dress row shows 2,208.30 against the struck 2,598. The total 2,457.30 is 2,208.30
        // plus the mug's 249. The mug has no variant, so its variant text is empty.
        assertEquals(Arrays.asList("Linen Summer Dress", "S", "QTY: 2", "PHP 2,208.30", "(PHP 2,598)", "Ceramic Mug", "", "QTY: 1", "PHP 249",
                "PHP 2,457.30", "Checkout"), texts(cart()));
        click(list.getChildAt(1));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).containsAll(Arrays.asList("Ceramic Mug", "PHP 249", "1")));
        // One tap on plus takes the mug from 1 to 2, and the update button sends it. The new total
        // 2,706.30 is 2,208.30 plus 2 × 249 = 498.
        click(dialog.findViewById(R.id.rennetor_view_product_detail_button_plus));
        click(dialog.findViewById(R.id.rennetor_dialog_cart_item_update_textview_update));
        waitFor(() -> texts(cart()).containsAll(Arrays.asList("PHP 2,706.30", "QTY: 2", "PHP 498")));
    }

    @Test
    public void removesALineOnceConfirmed() {
        logInWithCart("101:1011:2", "301:3011:1");
        openTab(2);
        RecyclerView list = find(cart(), RecyclerView.class);
        waitFor(() -> rows(list) == 2);
        // The delete icon of the first row, the dress, asks for confirmation before anything is
        // sent.
        click(list.getChildAt(0).findViewById(R.id.rennetor_view_cart_item_imageview_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Remove this item from your cart?"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The line goes only after the positive button, leaving the mug as the single row.
        waitFor(() -> rows(list) == 1);
        assertTrue(texts(cart()).containsAll(Arrays.asList("Ceramic Mug", "PHP 249")));
    }

    @Test
    public void anEmptyCartSendsTheUserShopping() {
        logInWithCart();
        openTab(2);
        waitFor(() -> texts(cart()).contains("Your cart is empty."));
        click(cart().findViewById(R.id.rennetor_view_cart_start_shopping_button));
        // Idling the main looper for a second lets the tab change run before the pager is read;
        // item 0 is the first tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, find(main.getWindow().getDecorView(), ViewPager.class).getCurrentItem());
    }

    @Test
    public void theUpdateDialogSendsNoEmptyQuantityAndLeavesTheBusOnBack() throws ReflectiveOperationException {
        logInWithCart("301:3011:1");
        openTab(2);
        RecyclerView list = find(cart(), RecyclerView.class);
        waitFor(() -> rows(list) == 1);
        click(list.getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.getWindow().getDecorView();
        EditText quantity = view.findViewById(R.id.rennetor_view_product_detail_edittext_quantity);
        // An empty quantity must not be sent, so after the update tap the dialog is still open
        // with its button shown.
        quantity.setText("");
        click(view.findViewById(R.id.rennetor_dialog_cart_item_update_textview_update));
        assertTrue(dialog.isShowing() && view.findViewById(R.id.rennetor_dialog_cart_item_update_textview_update).isShown());
        click(view.findViewById(R.id.rennetor_view_product_detail_button_plus));
        // Plus on the empty field yields 1.
        assertEquals("1", quantity.getText().toString());
        dialog.onBackPressed();
        idle();
        // The listener set is private to BaseActivity, so reflection reads it. Once back has
        // dismissed the dialog, no CartItemUpdateCallback may remain registered on the activity.
        Field listeners = BaseActivity.class.getDeclaredField("requestListeners");
        listeners.setAccessible(true);
        for (Object listener : (Set<?>) listeners.get(main)) assertFalse(listener instanceof CartItemUpdateCallback);
    }

    @Test
    public void linesTheServerFlagsAreRemoved() throws ReflectiveOperationException {
        logInWithCart("101:1011:2", "301:3011:1", "302:3021:1");
        // Meanwhile others bought the last dresses and pans.
        Map<Integer, Integer> left = stock();
        // The dress now has 1 in stock against 2 in the cart, and the pan has none, so both lines
        // are flagged. Only the mug remains, and the review dialog explains the change.
        left.put(1011, 1);
        left.put(3021, 0);
        openTab(2);
        RecyclerView list = find(cart(), RecyclerView.class);
        waitFor(() -> rows(list) == 1);
        assertTrue(texts(cart()).containsAll(Arrays.asList("Ceramic Mug", "PHP 249")));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please review your cart again as changes have been made."));
    }

    @Test
    public void theReviewDialogBelongsToTheScreenShowingIt() throws ReflectiveOperationException {
        logInWithCart("101:1011:2", "301:3011:1", "302:3021:1");
        // Only the dress is short this time, so two rows remain: the mug and the pan.
        stock().put(1011, 1);
        openTab(2);
        waitFor(() -> rows(find(cart(), RecyclerView.class)) == 2);
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        click(review.getButton(DialogInterface.BUTTON_POSITIVE));
        // Finishing ends the first screen while its dismissed dialog object is still held in
        // review.
        main.finish();
        // Later the last pan is sold, and the app is opened again.
        stock().put(3021, 0);
        openTab(2);
        waitFor(() -> rows(find(cart(), RecyclerView.class)) == 1);
        // Its own dialog, not the one of the screen that is gone.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The new screen must show a dialog object of its own, so the two must differ.
        assertNotSame(review, ShadowDialog.getLatestDialog());
    }

    /** The backend's stock by variant. */
    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> stock() throws ReflectiveOperationException {
        // Writes into the returned map are how the tests lower a variant's stock.
        return (Map<Integer, Integer>) store("stock");
    }

    /**
     * Looks the cart up in the main activity's window, so main must already be set by openTab.
     */
    private CartView cart() {
        return find(main.getWindow().getDecorView(), CartView.class);
    }
}
