/*
 * Runs the product details screen. The toolbar sits at index 0 of mLayoutMain, and one sub-layout
 * sits at index 1, chosen by currentState: 202 summary, 301 full description, 302 review list and
 * 303 write review. State changes arrive as IntHolder events on the EventBus, and back navigation
 * returns to the summary before leaving the screen. setUpSharing reads presenter.product to build
 * the share dialog and the Facebook and Twitter content; the dialog then calls back into
 * shareFacebook, sharePinterest and shareTwitter. The presenter is registered in onCreate and
 * onResume and unregistered in onPause, along with the activity's own bus subscription.
 */
package com.rennetor.productdetails.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.util.ShareUtils;
import com.rennetor.common.view.RennetorToolbar;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.productdetails.dialog.ProductShareDialog;
import com.rennetor.shoptv.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import logging.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Product Details Screen:
 * -contains Toolbar [handle onBackPressed()]
 * -subscribes / unsubscribes to the Event Bus in onResume() / onPause()
 * -shows correct Sub-Layout as per State
 * -Sub-Layouts:
 * ---Summary Layout
 * ---Description Layout
 * ---Review List Layout
 * ---Write Review Layout
 */

public class ProductDetailsActivity extends BaseActivity implements RennetorToolbar.ToolbarActionListener, ProductShareDialog.ProductShareListener {

    /**
     * Once setUpSharing has run, index 0 holds the toolbar and index 1 holds the single sub-layout
     * being shown; goBack and onEvent replace only index 1.
     */
    @Bind(R.id.rennetor_activity_product_details_layout) LinearLayout mLayoutMain;
    @Bind(R.id.rennetor_view_product_summary_layout) ProductSummaryView mViewSummary;
    @Bind(R.id.rennetor_view_product_full_description_layout) ProductFullDescriptionView mViewFullDescription;
    @Bind(R.id.rennetor_view_product_review_list_layout) ProductReviewListView mViewReviewList;
    @Bind(R.id.rennetor_view_product_write_review_layout) ProductWriteReviewView mViewWriteReview;

    ProductDetailsPresenter presenter;

    /**
     * Holds the shown sub-layout's code, using the values labelled in onEvent. It stays at the int
     * default of 0 until setUpSharing sets it to 202.
     */
    private int currentState;

    /**
     * Created in setUpSharing. onShareClick and the listener callbacks use it, together with the
     * Facebook and Twitter fields below, so they rely on setUpSharing having run first.
     */
    private ProductShareDialog shareDialog;

    // FB Callback Manager
    private CallbackManager callbackManager;
    // FB Share Dialog
    private ShareDialog facebookShareDialog;
    // FB Share Description
    private ShareLinkContent shareLinkContent;

    // Twitter Composer
    private TweetComposer.Builder tweetBuilder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennetor_activity_product_details);
        // Binding right after setContentView fills the @Bind fields before the presenter is
        // created and registered.
        ButterKnife.bind(this);

        Logger.info("##DEV initializing Presenter for Product Details...");
        presenter = new ProductDetailsPresenter(this, this);

        presenter.register();
    }

    /**
     * Resets the screen to the summary and prepares all three share paths from presenter.product,
     * so the product must be loaded before this call. Calling it again rebuilds the dialog,
     * callback manager, share content and tweet builder.
     */
    public final void setUpSharing() {

        // always set state as Summary
        currentState = 202;

        // removeAllViews also drops the toolbar. Re-adding it at 0 and the summary at 1 restores
        // the two-slot layout that goBack and onEvent depend on when they remove index 1.
        mLayoutMain.removeAllViews();
        mLayoutMain.addView(rennetorToolbar, 0);
        mLayoutMain.addView(mViewSummary, 1);

        // push Product to Summary Screen
        EventBusHelper.postEvent(presenter.product);

        // hide the "Plus"
        rennetorToolbar.hideAddButton();
        // show share button
        rennetorToolbar.showShareButton();

        // set the Toolbar Listener for "Add" and "Share" buttons
        rennetorToolbar.setListener(this);

        // the Share Dialog
        shareDialog = new ProductShareDialog(this, this);

        // *Facebook
        ShareLinkContent.Builder shareLinkBuilder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(presenter.getProductUrl()))
                .setContentDescription(presenter.product.description)
                .setContentTitle(presenter.product.name);
        // The image is optional: TextUtils.isEmpty is true for null or empty, and in that case the
        // link is built without an image rather than parsing an empty Uri.
        String imageUrl = presenter.getProductImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            shareLinkBuilder.setImageUrl(Uri.parse(imageUrl));
        }
        // now the content
        shareLinkContent = shareLinkBuilder.build();

        // Facebook Share Dialog
        callbackManager = CallbackManager.Factory.create();
        // Results from the Facebook share screen reach the callback registered below only through
        // callbackManager, which onActivityResult feeds.
        facebookShareDialog = new ShareDialog(this);

        facebookShareDialog.registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger.debug("##DEV FB test onSuccess");
                // Only a completed Facebook share is logged to analytics; cancel and error are
                // not. Pinterest and Twitter log before their share screen opens.
                AnalyticsLogger.logShare("Facebook", presenter.product);
            }

            @Override
            public void onCancel() {
                Logger.debug("##DEV FB test onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getBaseContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                Logger.error("##DEV FB test onError: "+error.getMessage());
                Logger.error("##DEV FB test onError: "+error.getCause());
            }
        });

        // *Twitter
        tweetBuilder = new TweetComposer.Builder(this);
        // The tweet text is just the product name; the image and link are attached separately
        // below.
        tweetBuilder.text(presenter.product.name);
        String twitterImage = presenter.getProductImageUrl();
        if (!TextUtils.isEmpty(twitterImage)) {
            tweetBuilder.image(Uri.parse(twitterImage));
        }
        // A malformed product URL is logged, and the tweet builder keeps its text and image
        // without a link, so Twitter sharing still works.
        try {
            tweetBuilder.url(new URL(presenter.getProductUrl()));
        } catch (MalformedURLException e) {
            Logger.debug("##DEV sorry, can't set a URL to the Twitter Share dialog");
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when toolbar is null. Otherwise it makes the toolbar the support action bar
     * with an empty title and sends its navigation icon to the same goBack as the back key.
     */
    @Override
    public void setupToolbar() {
        if (toolbar != null) {
            // left button to show as "back"
            toolbar.setNavigationIcon(R.drawable.rennetor_actionbar_icon_back);

            setSupportActionBar(toolbar);

            assert getSupportActionBar() != null; //null check
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");

            // the navigation icon goes back
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * From the summary (202), it sends a cancel request through presenter.host and finishes the
     * activity. From any other state, it swaps index 1 back to the summary and sends the review
     * list and rating again so the summary shows current data.
     */
    private void goBack() {

        hideKeyboard();

        if (currentState == 202) {
            // leave the screen
            presenter.host.sendRequest(RequestEventFactory.cancelEvent());
            finish();
        } else {
            // switch state to Summary
            currentState = 202;

            // addView without an index appends. Because only the toolbar remains after the
            // removal, the summary lands at index 1.
            mLayoutMain.removeViewAt(1);
            mLayoutMain.addView(mViewSummary);

            // send the review list to the summary
            presenter.sendReviewList();
            presenter.sendRating();

            toolbar.setTitle("");

            // show share button
            rennetorToolbar.showShareButton();
        }
    }

    @Override
    public void onAddClick() {
    }

    /**
     * The isShowing check stops a repeated tap from calling show on a dialog that is already
     * visible.
     */
    @Override
    public void onShareClick() {
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void shareFacebook() {
        // Opens the Facebook SDK dialog in FEED mode with the link content built in setUpSharing;
        // the outcome comes back through the callback registered there.
        facebookShareDialog.show(shareLinkContent, ShareDialog.Mode.FEED);
    }

    /**
     * Opens Pinterest's create-pin page as a view intent, with the product URL, image URL and name
     * as query parameters; the analytics event is logged before the intent starts.
     */
    @Override
    public void sharePinterest() {
        // send Analytics event
        AnalyticsLogger.logShare("Pinterest", presenter.product);

        // construct Pinterest url
        String url = presenter.getProductUrl();
        String image = presenter.getProductImageUrl();
        String description = presenter.product.name;

        // url, media and description are percent-encoded, so their own "&" and "?" don't split
        // this query string.
        String pinterestUrl =
                String.format("https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s",
                        ShareUtils.encode(url),
                        ShareUtils.encode(image),
                        ShareUtils.encode(description)
                );

        Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pinterestUrl));
        ShareUtils.restrictToPackage(this, pIntent, "com.pinterest");
        startActivity(pIntent);
    }

    @Override
    public void shareTwitter() {
        // send Analytics event
        AnalyticsLogger.logShare("Twitter", presenter.product);

        // Launches the composer with the text, image and link set on tweetBuilder in setUpSharing.
        tweetBuilder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle result in Facebook Callback Manager
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter is registered here and in onCreate. onPause() unregisters it from both
        // EventBus.getDefault() and presenter.host.
        presenter.register();

        // subscribe to selection events
        EventBusHelper.subscribe(this);

        // The WebView is on screen only in state 301, so it is resumed only then;
        // ProductFullDescriptionView also resumes it when the view is attached.
        if (currentState == 301) {
            mViewFullDescription.mWebViewDescription.onResume();
        }
    }

    @Override
    protected void onPause() {
        Logger.info("##DEV UNregistering Product Details Presenter");
        // While paused, the presenter gets neither bus events nor request results; onResume
        // registers it again.
        EventBus.getDefault().unregister(presenter);
        presenter.host.removeRequestListener(presenter);

        // remove listener
        EventBus.getDefault().unregister(this);

        // Mirrors onResume: the WebView is paused only while the full description is the shown
        // sub-layout.
        if (currentState == 301) {
            mViewFullDescription.mWebViewDescription.onPause();
        }

        super.onPause();
    }

    /**
     * An IntHolder event stores its value as currentState and removes the view at index 1 before
     * the switch. For example, 303 from the review list's write-review click replaces the list
     * with mViewWriteReview. An unknown value hits the default case, leaving only the toolbar
     * while currentState keeps that value.
     */
    @Subscribe
    public void onEvent(IntHolder selectionEvent) {

        currentState = selectionEvent.value;

        mLayoutMain.removeViewAt(1);

        hideKeyboard();

        switch (selectionEvent.value) {

            case 302: // review list
                mLayoutMain.addView(mViewReviewList);

                // send the review list
                presenter.sendReviewList();
                presenter.sendRating();

                toolbar.setTitle(getString(R.string.rennetor_string_toolbar_title_product_reviews));

                // hide share button
                rennetorToolbar.hideShareButton();
                break;
            case 301: // full description
                AnalyticsLogger.logProductView("Full", presenter.product);
                mLayoutMain.addView(mViewFullDescription);
                // Order matters here: adding the view to an attached parent triggers
                // ProductFullDescriptionView.onAttachedToWindow, which registers its subscriber
                // before this description is posted.
                EventBusHelper.postEvent(presenter.product.description);

                toolbar.setTitle(getString(R.string.rennetor_string_toolbar_title_product_details));

                // hide share button
                rennetorToolbar.hideShareButton();
                break;
            case 303: // write review
                mLayoutMain.addView(mViewWriteReview);
                // The write review view receives the whole product over the bus, the same event
                // the summary receives.
                EventBusHelper.postEvent(presenter.product); // repurpose for relevant details (e.g. title, image)

                toolbar.setTitle(getString(R.string.rennetor_string_review_link_write));

                // hide share button
                rennetorToolbar.hideShareButton();
                break;
            case 202: // summary
                AnalyticsLogger.logProductView("Summary", presenter.product);
                mLayoutMain.addView(mViewSummary);

                // send the review list
                presenter.sendReviewList();
                // Both the summary and the review list are sent the reviews and rating whenever
                // they are shown, so they display the presenter's latest data.
                presenter.sendRating();

                toolbar.setTitle("");

                // show share button
                rennetorToolbar.showShareButton();

                break;
            default:
                break;
        }
    }

    public static void noOp() {
    }
}
