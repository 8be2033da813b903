/*
 * Fills ProductFullDescriptionView's WebView field from its layout on bind, throwing if the id is
 * missing or is not a WebView, and sets the field back to null on unbind.
 */
package com.rennetor.productdetails.screen;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class ProductFullDescriptionView$$ViewBinder<T extends ProductFullDescriptionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_full_description_webview, "field 'mWebViewDescription'");
    target.mWebViewDescription = finder.castView(view, R.id.rennetor_view_full_description_webview, "field 'mWebViewDescription'");
  }

  @Override public void unbind(T target) {
    target.mWebViewDescription = null;
  }
}
