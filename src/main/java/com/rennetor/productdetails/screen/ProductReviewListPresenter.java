/*
 * Runs the paged review list screen. The first page comes from the sticky review list and rating
 * that ProductDetailsPresenter posts: reading the list sets the product id, shows the reviews,
 * marks whether the user already reviewed the product and moves paging to page 2. Later pages are
 * requested with requestReviews. onServiceResult accepts a page only when it matches nextPage, and
 * then advances the counters. A successful review submission for the same product marks the view
 * as reviewed, and a network failure on the review request shows one of two no-internet displays.
 */
package com.rennetor.productdetails.screen;

import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.Review;
import com.rennetor.data.model.response.ReviewListResponse;
import com.rennetor.data.model.response.ProductRating;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProductReviewListPresenter implements ActivityContract.RequestListener {
    private ProductReviewListView view;
    private String productId;
    ActivityContract host;

    /**
     * The page that requestReviews asks for; a response is accepted only when its page equals this
     * value.
     */
    private int nextPage;
    int totalPages;
    int currentPage;

    public ProductReviewListPresenter(ProductReviewListView view, ActivityContract host) {
        this.view = view;
        this.host = host;
        resetPaging();
    }

    /**
     * Restores the starting counters; totalPages is then taken from each accepted response.
     */
    public final void resetPaging() {
        this.totalPages = 2;
        this.nextPage = 1;
        this.currentPage = 1;
    }

    public final void requestReviews() {
        // productId stays null until the sticky review list has been read, so a request sent
        // before that carries a null id.
        host.sendRequest(RequestEventFactory.productReviewsEvent(productId, nextPage));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(List<Review> reviews) {
        // An empty list is ignored and left sticky: no product id is set and nextPage stays 1.
        if (!reviews.isEmpty()) {
            timber.log.Timber.d("##DEV received the review list from API");
            productId = reviews.get(0).productId;
            view.showReviews(reviews);

            // the first page has been shown, so paging continues with page 2
            nextPage = 2;

            // check id to see if it is already reviewed
            // Already reviewed means the product id is in the repository's set of reviewed ids.
            boolean isReviewed = host.getDataRepository().getReviewedProducts().contains(productId);
            view.setIsReviewedByUser(isReviewed);

            // Removing the sticky list stops it being delivered again; ProductDetailsPresenter
            // posts a new one whenever its list changes.
            EventBusHelper.removeStickyEvent(reviews);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(ProductRating rating) {
        if (rating != null) {
            view.setRating(rating.rating);

            // Removed after use for the same reason as the review list, so the rating is applied
            // once per post.
            EventBusHelper.removeStickyEvent(rating);
        }
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent event) {
        switch(event.eventCode) {

            case 308: {
                ReviewListResponse success = (ReviewListResponse) event.data;
                ArrayList<Review> reviews = success.reviews;

                timber.log.Timber.d("##DEV REQUEST_API_GET_PRODUCT_REVIEWS onSuccess()");
                // Example: after page 2 is shown, nextPage is 3; a response for page 3 with
                // totalPages 5 sets currentPage to 3 and nextPage to 4, while a response for any
                // other page only ends the loading state.
                if (nextPage == success.page) {
                    totalPages = success.totalPages;
                    currentPage = success.page;
                    nextPage = currentPage + 1;
                    view.showReviews(reviews);
                } else {
                    // A page that doesn't match is not shown; the loading flag, the footer and the
                    // refresh spinner are reset instead.
                    view.loading = false;
                    view.adapter.setFooterState(3);
                    view.mSwipeRefreshLayout.setRefreshing(false);
                }
                break;
            }

            case 309:
                Review review = (Review) event.data;
                // The payload is the submitted Review; only a review for this screen's product
                // marks the view as reviewed.
                if (review.productId.equals(productId)) {
                    view.setIsReviewedByUser(true);
                }
                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent failureEvent) {
        switch (failureEvent.eventCode) {
            case 308:
                // Failures that are not network errors change nothing on screen.
                if (failureEvent.isNetworkError) {
                    timber.log.Timber.d("##DEV showing No Internet View...");
                    view.mSwipeRefreshLayout.setRefreshing(false);
                    view.mLayoutLoading.setVisibility(View.GONE);
                    // If items are already listed, the small no-internet text and the footer are
                    // shown over them; with an empty list, the full no-internet view is used
                    // instead.
                    if (view.adapter.getItemCount() > 0) {
                        view.mTextViewNoInternet.setVisibility(View.VISIBLE);
                        view.adapter.setFooterState(0);
                    } else {
                        view.mTextViewNoInternet.setVisibility(View.GONE);
                        view.mSpielViewNoInternet.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
