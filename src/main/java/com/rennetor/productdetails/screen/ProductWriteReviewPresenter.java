/*
 * Feeds the write-review screen. The first sticky Product sets the name, currency and price shown
 * on the form, and the presenter reacts to result code 309 for a review post. On success it asks
 * host for a fresh rating, thanks the user, clears the form, and posts the returned Review and an
 * IntHolder on the bus. On failure it shows the server's message in the form.
 */
package com.rennetor.productdetails.screen;

import android.widget.Toast;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.Review;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shop.adapter.ShopAdapterViewHolder;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProductWriteReviewPresenter implements ActivityContract.RequestListener {

  /**
   * Set once by the first Product event; the success handler reads its id.
   */
  Product product;
  ProductWriteReviewView view;
  ActivityContract host;

  public ProductWriteReviewPresenter(ProductWriteReviewView view, ActivityContract host) {
    this.view = view;
    this.host = host;
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public final void onEvent(Product product) {
    if (this.product == null) {
      this.product = product;
      // With a promotion, the shown price is the discounted one, as in the grid, and the original
      // price is passed alongside. For example, "100" and 15 percent give "85.0".
      if (this.product.promotion != null) {
        float price = ShopAdapterViewHolder.calculateFinalPrice(this.product);
        view.setProductInfo(
            this.product.name, this.product.currency, String.valueOf(price), this.product.price);
      } else {
        // Without a promotion, the plain price is shown and an empty string is passed as the
        // original price.
        view.setProductInfo(this.product.name, this.product.currency, this.product.price, "");
      }
      EventBusHelper.removeStickyEvent(product);
    }
  }

  @Override
  public final void onServiceResult(RequestSuccessEvent event) {
    switch (event.eventCode) {
      case 309:
        Timber.v("Successful POST Product review operation | fetching new rating response");
        // After a successful post, asks for the product's fresh rating, then clears the form.
        host.sendRequest(RequestEventFactory.productRatingEvent(product.id));
        Toast.makeText(view.context, "Thank you for submitting a review.", Toast.LENGTH_SHORT).show();
        view.resetForm();
        view.mEditTextReviewDescription.setText("");
        view.mEditTextReviewTitle.setText("");
        EventBusHelper.postEvent((Review) event.data);
        EventBusHelper.postEvent(new IntHolder(302));
        break;
    }
  }

  /**
   * Only failures with code 309 are handled; the message is passed to the form as given, even when
   * null.
   */
  @Override
  public final void onServiceResponse(RequestFailureEvent event) {
    switch (event.eventCode) {
      case 309:
        view.setErrorMessage(event.message);
        break;
    }
  }
}
