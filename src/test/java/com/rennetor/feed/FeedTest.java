/*
 * Opens the main screen's feed tab, waits for the first page of post titles and the banner pager,
 * then opens the first post. Post data reaches the post screen as a sticky FeedItem event on
 * EventBus. The test edits that event in place, then shows the post screen again from the same
 * intent, so the second render uses HTML content that contains an image.
 */
package com.rennetor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rennetor.common.custom.CustomViewPager;
import com.rennetor.data.model.FeedItem;
import com.rennetor.feed.screen.FeedListView;
import com.rennetor.feed.screen.FeedPostActivity;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.shop.ShopTestBase;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

public class FeedTest extends ShopTestBase {

    @Test
    public void feedTabShowsBannersAndPostsPageByPageAndOpensAPost() throws Exception {
        MainActivity main = start(MainActivity.class).get();
        find(main.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        FeedListView feed = find(main.getWindow().getDecorView(), FeedListView.class);
        // layout(main) runs again on every poll, so rows bound after the last pass are counted.
        // Four titles mean the first page of posts has arrived.
        waitFor(() -> texts(layout(main), R.id.rennetor_adapter_shop_feed_item_title).size() == 4);
        assertEquals(List.of("New in: home goods", "Mid-Year Sale is on", "How to care for linen", "Welcome to our shop"),
                texts(feed, R.id.rennetor_adapter_shop_feed_item_title));
        // The banner pager inside the feed list holds three pages.
        assertEquals(3, find(feed, CustomViewPager.class).getAdapter().getCount());

        click(find(feed, View.class).findViewById(R.id.rennetor_shop_feed_item_row));
        // The intent is read from the main screen's shadow and passed to show, which builds the
        // post screen as that click would have.
        Intent post = shadowOf(main).getNextStartedActivity();
        FeedPostActivity page = show(FeedPostActivity.class, post).get();
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("New in: home goods") && shown.toString().contains("Our first kitchen and decor pieces have arrived."));

        // a post with an image keeps the text after it
        EventBus.getDefault().getStickyEvent(FeedItem.class).pageContent = "<p><img src=\"mugs.png\" />Mugs and pans.<br/>Candles too.</p>";
        page = show(FeedPostActivity.class, post).get();
        assertTrue(texts(page.getWindow().getDecorView()).toString().contains("Mugs and pans.\nCandles too."));
    }
}
