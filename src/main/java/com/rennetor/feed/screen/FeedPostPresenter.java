/*
 * Fills FeedPostActivity from a FeedItem received as a sticky EventBus event on the main thread.
 * The title goes to the toolbar and the title view. The HTML content has its img tags removed and
 * is turned into plain text. The first original image URL is loaded with Picasso, or a fallback
 * drawable is loaded when there is none. On construction it also sends a cancel request through
 * the contract.
 */
package com.rennetor.feed.screen;

import android.text.Html;
import android.text.TextUtils;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.ImageUrls;
import com.rennetor.data.model.FeedItem;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FeedPostPresenter {

    private FeedPostActivity activity;

    public FeedPostPresenter(FeedPostActivity activity, ActivityContract contract) {
        this.activity = activity;
        // Sends the event built by RequestEventFactory.cancelEvent as soon as the presenter is
        // created.
        contract.sendRequest(RequestEventFactory.cancelEvent());
    }

    /**
     * Sticky delivery gives the item posted before registration, as FeedListView.onItemClick does.
     * In the content, the lazy pattern removes each img tag: for example, <p>a<img src=x/>b</p>
     * becomes <p>ab</p>, which Html.fromHtml renders as the text ab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(FeedItem feedItem) {
        activity.toolbar.setTitle(feedItem.title);
        activity.mTextViewTitle.setText(feedItem.title);
        // strip images from the html content
        activity.mTextViewContent.setText(Html.fromHtml(
                feedItem.pageContent.replaceAll("<img.+?/(img)*>", "")
                    ).toString());
        final String url = ImageUrls.firstOriginalUrl(feedItem.imageList);
        // A null or empty URL loads the fallback drawable directly instead of an image request.
        if (!TextUtils.isEmpty(url)) {
            RennetorClient.getInstance(activity).picasso
                    .load(url)
                    .fit()
                    .centerCrop()
                    .placeholder(R.color.rennetor_color_white)
                    .error(R.drawable.rennetor_common_loading_image)
                    .into(activity.mImageViewPostImage, null);
        } else {
            RennetorClient.getInstance(activity).picasso
                    .load(R.drawable.rennetor_common_loading_image)
                    .into(activity.mImageViewPostImage, null);
        }
    }
}
