/*
 * Shows a product's full description as HTML in a WebView. While the view is attached, a
 * ProductFullDescriptionSubscriber is registered on the EventBus and the WebView is resumed;
 * detaching undoes both. setWidgets configures the WebView and loads the description only on its
 * first call.
 */
package com.rennetor.productdetails.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.rennetor.common.base.BaseLinearLayout;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;

public class ProductFullDescriptionView extends BaseLinearLayout {

    /**
     * Set by the first setWidgets call. Later calls are ignored, so a second description never
     * replaces the first in the same view instance.
     */
    private boolean widgetsSet;

    private ProductFullDescriptionSubscriber subscriber;

    @Bind(R.id.rennetor_view_full_description_webview) WebView mWebViewDescription;


    public ProductFullDescriptionView(Context context) {
        super(context);
        initPresenter();
    }


    public ProductFullDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }


    public ProductFullDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }


    /**
     * The subscriber is created once per view and is given this view; attach and detach only
     * register and unregister it.
     */
    private void initPresenter() {
        subscriber = new ProductFullDescriptionSubscriber(this);
    }

    @Override
    protected void setupView() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBusHelper.subscribeIfNew(subscriber);

        mWebViewDescription.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(subscriber);

        mWebViewDescription.onPause();

        super.onDetachedFromWindow();
    }

    @Override
    protected void setupListeners() {
        // no-op
    }

    public void setWidgets(String description) {

        if (!widgetsSet) {

            mWebViewDescription.getSettings().setJavaScriptEnabled(true);

            WebSettings webSettings = mWebViewDescription.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);

            mWebViewDescription.setScrollbarFadingEnabled(false);

            mWebViewDescription.setVerticalScrollBarEnabled(false);

            // loadData treats the description as raw HTML, and the explicit UTF-8 charset keeps
            // non-ASCII text intact.
            mWebViewDescription.loadData(description, "text/html; charset=utf-8", "UTF-8");

            // roboto light: sans-serif-light
            mWebViewDescription.getSettings().setFixedFontFamily("sans-serif-light");
            mWebViewDescription.getSettings().setDefaultFontSize(12);

            widgetsSet = true;
        }
    }
}
