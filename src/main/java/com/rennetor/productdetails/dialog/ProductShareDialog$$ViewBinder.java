/*
 * Wires the three share buttons in a ProductShareDialog's layout to its click methods. bind looks
 * up each button by id in the source and gives it a DebouncingOnClickListener that forwards the
 * tap to the matching method on the target. unbind does nothing, since no view reference is stored
 * on the target.
 */
package com.rennetor.productdetails.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class ProductShareDialog$$ViewBinder<T extends ProductShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is not found, naming the method from this
    // description, so the dialog layout must contain all three buttons.
    view = finder.findRequiredView(source, R.id.rennetor_view_share_dialog_facebook, "method 'onClickFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_share_dialog_pinterest, "method 'onClickPinterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPinterest();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_share_dialog_twitter, "method 'onClickTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTwitter();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
