/*
 * Binds VariantItemView's name text and spinner fields by id. It also attaches a debouncing click
 * listener to the spinner's surrounding layout that calls onClickLayoutSpinner. unbind nulls the
 * two fields but leaves the click listener on the layout view.
 */
package com.rennetor.productdetails.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class VariantItemView$$ViewBinder<T extends VariantItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_variant_item_textview_name, "field 'mTextViewName'");
    target.mTextViewName = finder.castView(view, R.id.rennetor_view_variant_item_textview_name, "field 'mTextViewName'");
    view = finder.findRequiredView(source, R.id.rennetor_view_variant_item_spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.rennetor_view_variant_item_spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.rennetor_view_variant_item_layout_spinner, "method 'onClickLayoutSpinner'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens the spinner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickLayoutSpinner();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextViewName = null;
    target.mSpinner = null;
  }
}
