/*
 * Loads a product's reviews and rating for the product details screen and passes them on over the
 * event bus. After register, the first sticky Product event sets the product, asks the host for
 * page 1 of its reviews and for its rating, and sets up sharing on the activity. Results come back
 * through onServiceResult and are posted again as sticky events, the review list and the
 * ProductRating, so subscribers that register later still get them. A Review posted on the bus for
 * the same product is put at the head of the list, and the list is posted again.
 */
package com.rennetor.productdetails.screen;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.util.ImageUrls;
import com.rennetor.data.model.Product;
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

public final class ProductDetailsPresenter implements ActivityContract.RequestListener {
    private ProductDetailsActivity activity;
    ActivityContract host;

    /**
     * Set by the first sticky Product event and not replaced afterwards; the image and URL getters
     * and the Review handler dereference it, so they need that event to have arrived.
     */
    Product product;
    /**
     * Starts empty; it is replaced by page 1 of a successful review response, and single reviews
     * are inserted at index 0.
     */
    private List<Review> reviews;
    /**
     * Starts as a new ProductRating, so there is an object to post before the rating response
     * arrives.
     */
    private ProductRating rating;

    public ProductDetailsPresenter(ProductDetailsActivity activity, ActivityContract host) {
        this.host = host;
        this.activity = activity;
        reviews = new ArrayList<>();
        rating = new ProductRating();
    }

    public final void register() {
        timber.log.Timber.v("##DEV registering Product Details Presenter");
        // The bus subscription delivers the sticky Product; the request listener routes service
        // results into onServiceResult and onServiceResponse.
        EventBusHelper.subscribeIfNew(this);
        host.addRequestListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(Product product) {
        // Only the first Product is taken, so a later sticky delivery does not send the two
        // requests again for this presenter.
        if (this.product == null) {
            this.product = product;

            // Request all data based on current productId
            host.sendRequest(RequestEventFactory.productReviewsEvent(this.product.id, 1));
            // Page 1 of reviews and the product rating are requested once, right after the product
            // is first set.
            host.sendRequest(RequestEventFactory.productRatingEvent(this.product.id));

            timber.log.Timber.v("##DEV Received Product object : " + product.name + " || now initializing UI...");
            activity.setUpSharing();
        }
    }

    @Subscribe
    public final void onEvent(Review review) {
        // productId goes through String.valueOf before it is compared with product.id; a review
        // for another product is dropped.
        if (String.valueOf(review.productId).equals(product.id)) {
            // Index 0 puts the newest review first, and the whole list is then posted again.
            this.reviews.add(0, review);
            sendReviewList();
        }
    }

    public final void sendReviewList() {
        timber.log.Timber.d("##DEV sending the review list from API...");
        // Sticky posting keeps the list on the bus for late subscribers;
        // ProductReviewListPresenter removes it once it has read it.
        EventBusHelper.postStickyEvent(reviews);
    }

    public final void sendRating() {
        timber.log.Timber.d("##DEV sending the rating from API...");
        EventBusHelper.postStickyEvent(rating);
    }

    public final String getProductImageUrl() {
        List<String> images = ImageUrls.extractOriginalUrls(product.images);
        // Returns the first original-size URL, or null when the product has no images.
        return !images.isEmpty() ? images.get(0) : null;
    }

    public final String getProductUrl() {
        return "https://store.example/shop/30711/product/" + product.nameSef;
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent event) {
        switch (event.eventCode) {
            case 308:

                timber.log.Timber.d("##DEV received reviews data...");
                ReviewListResponse reviewResponse = (ReviewListResponse) event.data;

                // The review list is replaced only by page 1 with status 1; later pages belong to
                // the review list screen. Otherwise the old list stays and nothing is posted.
                if (reviewResponse.status == 1 && reviewResponse.page == 1) {
                    reviews = reviewResponse.reviews;
                    sendReviewList();
                }
                break;

            case 310:

                timber.log.Timber.d("##DEV received rating data...");
                // The response replaces the stored rating as a whole and is posted at once.
                rating = (ProductRating) event.data;
                sendRating();
                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent failureEvent) {
        switch (failureEvent.eventCode) {
            case 308: {
                // Only a failure with this code reaches noOp; other failure codes match no case
                // and do nothing.
                ProductDetailsActivity.noOp();
                break;
            }
        }
    }
}
