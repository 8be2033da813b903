/*
 * Shows a title-less dialog with Facebook, Pinterest and Twitter share buttons. A tap passes the
 * choice to the ProductShareListener given at construction and then dismisses the dialog; the
 * listener's owner does the actual sharing.
 */
package com.rennetor.productdetails.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.shoptv.R;

import logging.util.Logger;

public class ProductShareDialog extends Dialog {

    private ProductShareListener listener;

    public ProductShareDialog(Context context, ProductShareListener listener) {
        super(context);

        this.listener = listener;

        // Android accepts window feature requests only before content is set, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rennetor_view_dialog_share_layout);
        // Binding looks the button ids up in the content view, so it has to follow setContentView.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rennetor_view_share_dialog_facebook) public void onClickFacebook() {
        Logger.debug("##DEV clicked Facebook");
        listener.shareFacebook();
        ProductShareDialog.this.dismiss();
    }

    @OnClick(R.id.rennetor_view_share_dialog_pinterest) public void onClickPinterest() {
        listener.sharePinterest();
        ProductShareDialog.this.dismiss();
    }

    @OnClick(R.id.rennetor_view_share_dialog_twitter) public void onClickTwitter() {
        Logger.debug("##DEV clicked Twitter");
        listener.shareTwitter();
        ProductShareDialog.this.dismiss();
    }

    public interface ProductShareListener {
        void shareFacebook();

        void sharePinterest();

        void shareTwitter();
    }

}
