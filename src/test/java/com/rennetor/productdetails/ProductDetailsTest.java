/*
 * Drives the product details screen the way a shop grid opens it: a Product read from the test
 * backend is posted as a sticky bus event, and then ProductDetailsActivity is started and picks it
 * up. The screen and details fields hold the open screen, so open can tear it down before the next
 * product, and pickVariant and the click helpers act on whatever details holds. The tests cover
 * promotion prices, variant stock and quantity limits, the description as plain text and as HTML,
 * adding to the server cart, paging and writing reviews, and sharing.
 */
package com.rennetor.productdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.Product;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.productdetails.screen.ProductDetailsActivity;
import com.rennetor.shop.ShopTestBase;
import com.rennetor.shoptv.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Scanner;

public class ProductDetailsTest extends ShopTestBase {
    /**
     * Stays null until the first open; every later open destroys this screen first.
     */
    private ActivityController<ProductDetailsActivity> screen;
    private ProductDetailsActivity details;

    /** A product tile posts its product and opens the details screen; waits for its reviews. */
    private void open(String name) throws Exception {
        if (screen != null) screen.pause().stop().destroy(); // back to the grid
        // The event is sticky, so the screen still gets it even though it subscribes only after
        // this post, when it starts.
        EventBusHelper.postStickyEvent(product(name));
        details = (screen = start(ProductDetailsActivity.class)).get();
        View reviews = details.findViewById(R.id.rennetor_view_product_summary_review_all_layout);
        // The reviews block shows once the product's reviews have come, so every test starts from
        // a fully loaded screen.
        waitFor(() -> reviews.getVisibility() == View.VISIBLE);
    }

    private void pickVariant(int position) {
        // A Spinner reports a new selection from its layout pass and posts the listener call to
        // the main looper, so setSelection needs the layout and the idle after it before the
        // screen reacts.
        find(details.getWindow().getDecorView(), Spinner.class).setSelection(position);
        layout(details);
        idle();
    }

    private void click(int id) {
        click(details.findViewById(id));
    }

    @Test
    public void showsProductPromotionVariantsQuantityAndFullDescription() throws Exception {
        open("Linen Summer Dress");
        // 1,104.15 is 1,299 less 15 percent; the screen starts on size S with a quantity of 1.
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(List.of("Linen Summer Dress", "PHP 1,104.15", "PHP 1,299", "Size", "S", "1", "Add to Cart")));
        pickVariant(2); // L: dearer, none left
        // The L price, 1,349 less 15 percent, gives 1,146.65.
        assertTrue(texts(layout(details)).containsAll(List.of("PHP 1,146.65", "PHP 1,349", "Out of Stock")));
        assertFalse(texts(details.getWindow().getDecorView()).contains("Add to Cart"));
        pickVariant(1); // M: 3 left
        // The quantity goes 1, 2, 3; the third plus would pass the three in stock, so it stays at
        // 3 and shows the stock toast.
        for (int i = 0; i < 3; i++) click(R.id.rennetor_view_product_detail_button_plus);
        assertEquals("3", ((EditText) details.findViewById(R.id.rennetor_view_product_detail_edittext_quantity)).getText().toString());
        assertEquals("No more stock for this item", ShadowToast.getTextOfLatestToast());
        // Back on M, the price goes back to the S price and the button returns.
        assertTrue(texts(layout(details)).containsAll(List.of("PHP 1,104.15", "Add to Cart")));
        // a cleared quantity adds nothing and leaves the button; minus makes it 1
        EditText quantity = details.findViewById(R.id.rennetor_view_product_detail_edittext_quantity);
        quantity.setText("");
        click(R.id.rennetor_view_product_summary_textview_add_to_cart);
        assertTrue(texts(layout(details)).contains("Add to Cart"));
        click(R.id.rennetor_view_product_detail_button_minus);
        assertEquals("1", quantity.getText().toString());

        click(R.id.rennetor_view_product_summary_view_all_details);
        WebView full = details.findViewById(R.id.rennetor_view_full_description_webview);
        // The full description is loaded into the WebView as data, which the shadow records.
        assertTrue(shadowOf(full).getLastLoadData().data.contains("Light linen dress with a relaxed fit."));
    }

    @Test
    public void showsTheDescriptionTextAroundItsImage() throws Exception {
        Product dress = product("Linen Summer Dress");
        // The description is HTML with a protocol-relative image first and a line break inside the
        // text.
        dress.description = "<p><img src=\"//127.0.0.1/linen.png\" />Light linen dress.<br/>Wash cool.</p>";
        EventBusHelper.postStickyEvent(dress);
        // Started directly rather than through open, because the posted product is an edited copy
        // and not the one the backend lists.
        details = start(ProductDetailsActivity.class).get();
        TextView description = details.findViewById(R.id.rennetor_view_product_summary_description);
        // The text is set later, so the test waits until it is not empty.
        waitFor(() -> description.getText().length() > 0);
        // The image leaves no visible text and the br becomes a newline; whitespace at the edges
        // is trimmed before the comparison.
        assertEquals("Light linen dress.\nWash cool.", description.getText().toString().trim());
    }

    @Test
    public void addsTheChosenVariantToTheServerCartButNoOutOfStockOne() throws Exception {
        // Logged in, so adding to the cart reaches the server's cart.
        logIn("demo@example.com");
        open("Linen Summer Dress");
        pickVariant(1);
        // One plus on M makes the quantity 2.
        click(R.id.rennetor_view_product_detail_button_plus);
        click(R.id.rennetor_view_product_summary_textview_add_to_cart);
        waitFor(() -> texts(layout(details)).contains("Added to your cart."));
        URLConnection cart = new URL(backend.apiUrl() + "cart").openConnection();
        // The cart is read straight from the backend with the app's own authorization header, so
        // the test sees what the server stored.
        cart.setRequestProperty("Authorization", ShopRepositoryImpl.getInstance(details).getAuthHeader());
        // The \A delimiter makes next() return the whole body as one token.
        String json = new Scanner(new InputStreamReader(cart.getInputStream(), "UTF-8")).useDelimiter("\\A").next();
        // The chosen variant, its shop and the quantity 2 must appear together in the stored cart.
        assertTrue(json, json.contains("\"product_variant_id\":\"1012\",\"shop_id\":30711,\"quantity\":2"));
        pickVariant(2);
        // Switching to L, which has none left, replaces the button with the out-of-stock notice.
        assertTrue(texts(layout(details)).contains("Out of Stock"));
        assertFalse(texts(details.getWindow().getDecorView()).contains("Add to Cart"));
    }

    /** The lit stars of the first rating view under the root. */
    private static int litStars(View root, int ratingId) {
        // Assumes the rating view has at least five children, one per star. A star counts only if
        // its background was built from the lit drawable; a missing background counts as unlit.
        ViewGroup stars = root.findViewById(ratingId);
        int lit = 0;
        for (int i = 0; i < 5; i++) {
            Drawable star = stars.getChildAt(i).getBackground();
            if (star != null && shadowOf(star).getCreatedFromResId() == R.drawable.rennetor_icon_star_lit) lit++;
        }
        return lit;
    }

    @Test
    public void listsReviewsPageByPageAndShowsAWrittenOneWithTheNewRating() throws Exception {
        open("Linen Summer Dress");
        click(R.id.rennetor_view_product_summary_view_all_reviews);
        // The footer shows only once the last page has come, so by then every review is listed.
        waitFor(() -> texts(layout(details)).contains("No more reviews"));
        assertEquals(List.of("Bought another", "Runs small", "Nice fabric", "Lovely dress"), texts(details.getWindow().getDecorView(), R.id.rennetor_layout_adapter_review_item_title));

        // Another user opens another product; open destroys the first screen.
        logIn("maria@example.com");
        open("Oxford Shirt");
        // The product starts at four lit stars, from its one existing review.
        waitFor(() -> litStars(details.getWindow().getDecorView(), R.id.rennetor_view_product_review_list_header_rating) == 4);
        click(R.id.rennetor_view_product_review_list_header_write);
        assertTrue(texts(layout(details)).containsAll(List.of("Oxford Shirt", "PHP 1,199")));
        // Submitting with an empty title and description only shows the required-fields message.
        click(R.id.rennetor_view_product_write_review_button_submit);
        assertTrue(texts(layout(details)).contains("Please fill in all required fields."));
        ((EditText) details.findViewById(R.id.rennetor_view_product_write_review_edittext_title)).setText("Too stiff");
        ((EditText) details.findViewById(R.id.rennetor_view_product_write_review_edittext_description)).setText("Softens after a few washes.");
        // Picking the second star gives a rating of 2.
        click(R.id.rennetor_view_review_rating_star_write_2);
        click(R.id.rennetor_view_product_write_review_button_submit);
        // The new review is listed above the existing one.
        waitFor(() -> texts(layout(details), R.id.rennetor_layout_adapter_review_item_title).equals(List.of("Too stiff", "Good shirt")));
        assertEquals("Thank you for submitting a review.", ShadowToast.getTextOfLatestToast());
        // The header drops to three stars, which matches the mean of the two ratings: (4 + 2) / 2
        // = 3.
        waitFor(() -> litStars(layout(details), R.id.rennetor_view_product_review_list_header_rating) == 3);
        // Once this user has reviewed the product, the write button is gone.
        assertFalse(texts(details.getWindow().getDecorView()).contains("Write a review"));
    }

    @Test
    public void sharesTheProductLinkWithFacebookTwitterAndPinterest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted on install
        open("Linen Summer Dress");
        String link = "https://store.example/shop/30711/product/linen-summer-dress";
        // One started intent for each share choice, in the order of the choices.
        Intent[] opened = new Intent[3];
        int[] choices = {R.id.rennetor_view_share_dialog_facebook, R.id.rennetor_view_share_dialog_twitter, R.id.rennetor_view_share_dialog_pinterest};
        for (int i = 0; i < 3; i++) {
            // Picking a choice dismisses the dialog, so each round opens it again from the
            // toolbar.
            click(R.id.rennetor_view_toolbar_button_share);
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(choices[i]));
            assertFalse(dialog.isShowing());
            // getNextStartedActivity removes the intent it returns, so each round reads only its
            // own intent.
            opened[i] = shadowOf(details).getNextStartedActivity();
        }
        assertEquals("com.facebook.FacebookActivity", opened[0].getComponent().getClassName());
        // Facebook's screen gets the link among its extras; the extras text serves as the failure
        // message.
        assertTrue(String.valueOf(opened[0].getExtras()), String.valueOf(opened[0].getExtras()).contains(link));
        // Twitter and Pinterest are opened as web links whose query parameters carry the product
        // link and the product name.
        Uri tweet = opened[1].getData(), pin = opened[2].getData();
        assertEquals("twitter.com", tweet.getHost());
        assertEquals(link, tweet.getQueryParameter("url"));
        assertEquals("Linen Summer Dress", tweet.getQueryParameter("text"));
        assertEquals("www.pinterest.com", pin.getHost());
        assertEquals(link, pin.getQueryParameter("url"));
        assertEquals("Linen Summer Dress", pin.getQueryParameter("description"));
    }
}
