package com.rennetor.productdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.productdetails.screen.ProductDetailsActivity;
import com.rennetor.shop.ShopTestBase;
import com.rennetor.shoptv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Scanner;

public class ProductDetailsTest extends ShopTestBase {
    private ProductDetailsActivity details;

    /** A product tile posts its product and opens the details screen; waits for its reviews. */
    private void open(String name) throws Exception {
        EventBusHelper.postStickyEvent(product(name));
        details = Robolectric.buildActivity(ProductDetailsActivity.class).setup().get();
        waitFor(() -> texts(layout(details)).contains("View all reviews"));
    }

    private void pickVariant(int position) {
        find(details.getWindow().getDecorView(), Spinner.class).setSelection(position);
        layout(details);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        details.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsProductPromotionVariantsQuantityAndFullDescription() throws Exception {
        open("Linen Summer Dress");
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(List.of("Linen Summer Dress", "PHP 1,104.15", "PHP 1,299", "Size", "S", "1", "Add to Cart")));
        pickVariant(2); // L: dearer, none left
        assertTrue(texts(layout(details)).containsAll(List.of("PHP 1,146.65", "PHP 1,349", "Out of Stock")));
        assertFalse(texts(details.getWindow().getDecorView()).contains("Add to Cart"));
        pickVariant(1); // M: 3 left
        for (int i = 0; i < 3; i++) click(R.id.rennetor_view_product_detail_button_plus);
        assertEquals("3", ((EditText) details.findViewById(R.id.rennetor_view_product_detail_edittext_quantity)).getText().toString());
        assertEquals("No more stock for this item", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(layout(details)).containsAll(List.of("PHP 1,104.15", "Add to Cart")));

        click(R.id.rennetor_view_product_summary_view_all_details);
        WebView full = details.findViewById(R.id.rennetor_view_full_description_webview);
        assertTrue(shadowOf(full).getLastLoadData().data.contains("Light linen dress with a relaxed fit."));
    }

    @Test
    public void addsTheChosenVariantToTheServerCartButNoOutOfStockOne() throws Exception {
        logIn("demo@example.com");
        open("Linen Summer Dress");
        pickVariant(1);
        click(R.id.rennetor_view_product_detail_button_plus);
        click(R.id.rennetor_view_product_summary_textview_add_to_cart);
        waitFor(() -> texts(layout(details)).contains("Added to your cart."));
        URLConnection cart = new URL(backend.apiUrl() + "cart").openConnection();
        cart.setRequestProperty("Authorization", ShopRepositoryImpl.getInstance(details).getAuthHeader());
        String json = new Scanner(new InputStreamReader(cart.getInputStream(), "UTF-8")).useDelimiter("\\A").next();
        assertTrue(json, json.contains("\"product_variant_id\":\"1012\",\"shop_id\":30711,\"quantity\":2"));
        pickVariant(2);
        assertTrue(texts(layout(details)).contains("Out of Stock"));
        assertFalse(texts(details.getWindow().getDecorView()).contains("Add to Cart"));
    }

    @Test
    public void sharesTheProductLinkWithFacebookTwitterAndPinterest() throws Exception {
        open("Linen Summer Dress");
        String link = "https://store.example/shop/30711/product/linen-summer-dress";
        Intent[] opened = new Intent[3];
        int[] choices = {R.id.rennetor_view_share_dialog_facebook, R.id.rennetor_view_share_dialog_twitter, R.id.rennetor_view_share_dialog_pinterest};
        for (int i = 0; i < 3; i++) {
            click(R.id.rennetor_view_toolbar_button_share);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(choices[i]).performClick();
            assertFalse(dialog.isShowing());
            opened[i] = shadowOf(details).getNextStartedActivity();
        }
        assertEquals("com.facebook.FacebookActivity", opened[0].getComponent().getClassName());
        assertTrue(String.valueOf(opened[0].getExtras()), String.valueOf(opened[0].getExtras()).contains(link));
        Uri tweet = opened[1].getData(), pin = opened[2].getData();
        assertEquals("twitter.com", tweet.getHost());
        assertEquals(link, tweet.getQueryParameter("url"));
        assertEquals("Linen Summer Dress", tweet.getQueryParameter("text"));
        assertEquals("www.pinterest.com", pin.getHost());
        assertEquals(link, pin.getQueryParameter("url"));
        assertEquals("Linen Summer Dress", pin.getQueryParameter("description"));
    }
}
