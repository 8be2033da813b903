/*
 * Binds CheckoutThankYouActivity's view fields and its back-to-home click handler to views found
 * by id in the source, and clears those fields on unbind. Each field is found by id, then cast to
 * its field type. The button gets a click listener that calls onClickBackToHome on the target.
 */
package com.rennetor.checkoutthankyou.screen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.common.view.RennetorToolbar;
import com.rennetor.shoptv.R;

public class CheckoutThankYouActivity$$ViewBinder<T extends CheckoutThankYouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_thankyou_customer_name, "field 'mTextViewCustomerName'");
    target.mTextViewCustomerName = finder.castView(view, R.id.rennetor_activity_checkout_thankyou_customer_name, "field 'mTextViewCustomerName'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_thankyou_message, "field 'mTextViewMessage'");
    target.mTextViewMessage = finder.castView(view, R.id.rennetor_activity_checkout_thankyou_message, "field 'mTextViewMessage'");
    view = finder.findRequiredView(source, R.id.rennetor_view_tackthistoolbar, "field 'mRennetorToolbar'");
    target.mRennetorToolbar = finder.castView(view, R.id.rennetor_view_tackthistoolbar, "field 'mRennetorToolbar'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_checkout_thankyou_button_back_to_home, "method 'onClickBackToHome'");
    // Debouncing drops rapid repeat taps, so a double tap does not run onClickBackToHome twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickBackToHome();
        }
      });
  }

  /**
   * Only the three fields are cleared; the button listener set in bind stays attached.
   */
  @Override public void unbind(T target) {
    target.mTextViewCustomerName = null;
    target.mTextViewMessage = null;
    target.mRennetorToolbar = null;
  }
}
