/*
 * Drives the product summary screen from sticky bus events. A Product fills the widgets once. A
 * review list builds a preview of at most two reviews with either a view-all link or a
 * write-review link. A rating sets the stars. Each event this presenter applies is then removed
 * from the sticky store. addItemToCart sends a cart request through host and keeps the variant
 * name and price until a result arrives. onServiceResult then logs the add with Answers, shows a
 * timed success toast and scrolls up, while onServiceResponse shows a failure or no-internet
 * toast. The variant lookups and addItemToCart read product, so the Product event must arrive
 * first.
 */
package com.rennetor.productdetails.screen;

import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.ImageGroup;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.Review;
import com.rennetor.data.model.Variant;
import com.rennetor.data.model.api.request.CartItemRequest;
import com.rennetor.data.model.response.ProductRating;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.productdetails.widget.ReviewItemView;
import com.rennetor.shoptv.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the product summary screen. It takes product, review and rating data from sticky
 * bus events, and it sends add-to-cart requests through host.
 */
public final class ProductSummaryPresenter implements ActivityContract.RequestListener {
  /**
   * Set by the first Product event and read by addItemToCart, the variant lookups and the success
   * handler; null until then.
   */
  Product product;
  ActivityContract host;
  /**
   * Held from addItemToCart until a success result so the analytics event can name the variant and
   * price, then reset to empty strings.
   */
  private String variantName;
  private String price;

  private ProductSummaryView view;

  public ProductSummaryPresenter(ProductSummaryView view, ActivityContract host) {
    this.view = view;
    this.host = host;
    // Sends the cancel event from RequestEventFactory as soon as the presenter is built,
    // before any request of its own.
    this.host.sendRequest(RequestEventFactory.cancelEvent());
  }

  /**
   * Only the first Product is taken. Later ones are ignored and are not removed here, so the
   * widgets are filled once per presenter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public final void onEvent(Product product) {
    if (this.product == null) {
      this.product = product;
      view.setWidgets(this.product);
      EventBusHelper.removeStickyEvent(product);
    }
  }

  /**
   * Builds the review preview. The view-all layout is always shown. With reviews, the header and
   * up to two ReviewItemViews are added, and the view-all text shows only for three or more
   * reviews. With none, the text becomes the write-review prompt, and the preview divider shows
   * only when the product has no description.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public final void onEvent(List<Review> reviews) {
    Timber.d("##DEV summary received the review list from API");
    boolean isReviewedByUser = false;

    // The reviewed-by-user flag checks only the first review's productId against the repository's
    // reviewed set; a null set leaves the flag false.
    if (!reviews.isEmpty()) {
      String productId = reviews.get(0).productId;
      Set<String> reviewedProductIds = host.getDataRepository().getReviewedProducts();
      if (reviewedProductIds != null) isReviewedByUser = reviewedProductIds.contains(productId);
    }
    view.mLayoutViewAllReviewsLink.setVisibility(View.VISIBLE);
    if (!reviews.isEmpty()) {
      view.mLayoutReviewPreview.setVisibility(View.VISIBLE);
      // Clears any earlier preview before re-adding the header, so a repeated review event does
      // not stack items.
      view.mLayoutReviewPreview.removeAllViews();
      view.mLayoutReviewHeader.setVisibility(View.VISIBLE);
      view.mLayoutReviewPreview.addView(view.mLayoutReviewHeader);
      view.setIsReviewedByUser(isReviewedByUser);
      int count = 0;
      for (Review review : reviews) {
        // Only the first two reviews are previewed
        if (count >= 2) {
          break;
        }
        ReviewItemView itemView = new ReviewItemView(view.context);
        itemView.setReview(review);
        // The last previewed item hides its own divider and the preview divider shows instead. For
        // two or more reviews that is the second item (count 1); for one review it is the only
        // item.
        if (count == 1 || reviews.size() == 1) {
          itemView.mViewDivider.setVisibility(View.GONE);
          view.mViewReviewPreviewDivider.setVisibility(View.VISIBLE);
        }
        view.mLayoutReviewPreview.addView(itemView);
        count++;
      }
      view.mTextViewViewAll.setText(
          view.context.getString(R.string.rennetor_string_productdetails_view_all_reviews));
      // With 3 reviews, two are previewed and the link is shown; with 1 or 2, all are already
      // visible and the link is hidden.
      if (reviews.size() >= 3) {
        view.mTextViewViewAll.setVisibility(View.VISIBLE);
      } else {
        view.mTextViewViewAll.setVisibility(View.GONE);
      }
    } else {
      view.mLayoutReviewPreview.setVisibility(View.GONE);
      view.mTextViewViewAll.setText(view.context.getString(R.string.rennetor_string_review_link_write));
      if (TextUtils.isEmpty(view.product.description)) {
        view.mViewReviewPreviewDivider.setVisibility(View.VISIBLE);
      } else {
        view.mViewReviewPreviewDivider.setVisibility(View.GONE);
      }
    }
    EventBusHelper.removeStickyEvent(reviews);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public final void onEvent(ProductRating productRating) {
    // A null rating is ignored and is not removed.
    if (productRating != null) {
      view.setRating(productRating.rating);
      EventBusHelper.removeStickyEvent(productRating);
    }
  }

  /**
   * Builds a cart request for product and stores variantName and price for the success handler. It
   * sends the request under code 402, the code both result handlers match. An empty or null
   * variantId is sent as null.
   */
  public final void addItemToCart(String variantId, String variantName, String price, String quantity) {
    this.variantName = variantName;
    this.price = price;
    Timber.v(
        "Commencing AddItemToCart() function... Product Id: "
            + product.id
            + " | variantId: "
            + variantId
            + " | quantity: "
            + quantity);
    CartItemRequest request = new CartItemRequest();
    request.shopId = "30711";
    request.productId = product.id;
    request.quantity = quantity;
    request.remarks = "";
    if (TextUtils.isEmpty(variantId)) {
      request.variantId = null;
    } else {
      request.variantId = variantId;
    }
    host.sendRequest(new RequestEvent(402, request));
  }

  /**
   * Returns the image groups of the first variant whose variantValue equals variantName, or null
   * when none matches.
   */
  public final List<ImageGroup> getVariantImages(String variantName) {
    for (Variant variant : product.variants) {
      if (variant.variantValue.equals(variantName)) {
        return variant.images;
      }
    }
    return null;
  }

  /**
   * Returns -1 when no variantValue matches.
   */
  public final int getVariantQuantity(String variantName) {
    for (Variant variant : product.variants) {
      if (variant.variantValue.equals(variantName)) {
        return variant.quantity;
      }
    }
    return -1;
  }

  /**
   * Same first-match lookup as getVariantImages, returning the variant's price, or null when none
   * matches.
   */
  public final String getVariantPrice(String variantName) {
    for (Variant variant : product.variants) {
      if (variant.variantValue.equals(variantName)) {
        return variant.price;
      }
    }
    return null;
  }

  /**
   * Handles success of the add-to-cart request (402) and of a review post (309); other codes are
   * ignored.
   */
  @Override
  public final void onServiceResult(RequestSuccessEvent event) {
    switch (event.eventCode) {
      case 402:
        {
          AnalyticsLogger.logCartAction("Add");
          String itemName = product.name;
          // With variantName "Red", a product named "Shirt" is logged as "Shirt [Red]"; an empty
          // or null name leaves just the product name.
          if (variantName != null && !TextUtils.isEmpty(variantName)) {
            itemName = itemName + " [" + variantName + "]";
          }
          // The price string is parsed with the default locale's number format, so "1,299.50" in
          // an English locale gives 1299.5. A parse failure skips only the Answers event; the
          // toast and reset below still run.
          NumberFormat numberFormat = NumberFormat.getInstance();
          try {
            Answers.getInstance()
                .logAddToCart(
                    new AddToCartEvent()
                        .putItemId(product.id)
                        .putItemName(itemName)
                        .putItemPrice(BigDecimal.valueOf(numberFormat.parse(price).doubleValue()))
                        .putCurrency(Currency.getInstance(product.currency))
                        .putItemType(product.type));
          } catch (ParseException e) {
            e.printStackTrace();
          }
          variantName = "";
          price = "";
          view.mTextViewToastNoInternet.setVisibility(View.GONE);
          view.mTextViewToastFailed.setVisibility(View.GONE);
          view.mTextViewToastSuccess.setVisibility(View.VISIBLE);
          // Removing the pending callback first restarts the hide timer, so a new success keeps
          // the toast up for the full period instead of hiding it early.
          view.handler.removeCallbacks(view.hideToastRunnable);
          view.handler.postDelayed(
              view.hideToastRunnable,
              view.context
                  .getResources()
                  .getInteger(R.integer.rennetor_integer_added_to_cart_message_countdown_timer_in_milliseconds));
          view.mNestedScrollView.fullScroll(View.FOCUS_UP);
          view.resetSubmitButton();
          break;
        }

      case 309:
        // Marks the user as having reviewed only when the posted review is for this screen's
        // product.
        if (((Review) event.data).productId.equals(product.id)) view.setIsReviewedByUser(true);
        break;
    }
  }

  /**
   * For add-to-cart, a network error shows the no-internet toast; otherwise the server message is
   * shown, or a default text when the message is empty. The submit button is reset in every case.
   * For code 308, only a toast is shown.
   */
  @Override
  public final void onServiceResponse(RequestFailureEvent event) {
    switch (event.eventCode) {
      case 402:
        if (event.isNetworkError) view.showToastNoInternet();
        else if (event.message == null || TextUtils.isEmpty(event.message)) {
          view.showToastFailed("Something went wrong");
        } else {
          view.showToastFailed(event.message);
        }
        view.resetSubmitButton();
        break;

      case 308:
        Timber.v("##ALDEN onFailure() REQUEST_API_POST_PRODUCT_REVIEW");
        if (event.isNetworkError) view.showToastNoInternet();
        else view.showToastFailed("Something went wrong");
        break;
    }
  }
}
