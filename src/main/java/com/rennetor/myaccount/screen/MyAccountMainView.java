/*
 * Shows the signed-in user's name and email, with links to edit the account, edit the shipping
 * address, change the password, and log out. Each link except logout posts a screen event through
 * LogOutResponseListener. Logout opens a yes/no dialog; yes sends request 104 and shows a
 * non-cancellable progress dialog until hideLogoutProgress dismisses it. The
 * LogOutResponseListener made in each constructor provides the dispatcher and is registered with
 * it only while the view is attached. setupView builds both dialogs that the logout path uses.
 */
package com.rennetor.myaccount.screen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rennetor.common.base.BaseRelativeLayout;
import com.rennetor.common.util.DialogUtils;
import com.rennetor.data.model.response.User;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;
import logging.util.Logger;

public class MyAccountMainView extends BaseRelativeLayout {

    /**
     * Created in every constructor. Its dispatcher reaches the repository, sends the logout
     * request and holds this listener while the view is attached.
     */
    LogOutResponseListener presenter;
    @Bind(R.id.rennetor_activity_my_account_user_fullname) TextView mTextViewUserFullname;
    @Bind(R.id.rennetor_activity_my_account_user_email) TextView mTextViewUserEmail;

    public MyAccountMainView(Context context) {
        super(context);
        initPresenter();
    }

    public MyAccountMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public MyAccountMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new LogOutResponseListener(this, host);
    }

    /**
     * Shortens the name once its length reaches the integer limit from resources. With a limit of
     * 20, a 25-character name shows its first 20 characters plus "...". A name of exactly 20
     * characters is also cut and gets "..." appended. The user must be non-null.
     */
    private void showUserInfo() {

        User u = presenter.dispatcher.getDataRepository().getUser();
        String fullName = u.firstName + " " + u.lastName;

        mTextViewUserEmail.setText(u.email);

        if (fullName.length() < context.getResources().getInteger(R.integer.rennetor_integer_display_user_fullname_limit)) {
            mTextViewUserFullname.setText(fullName);

        } else {
            fullName = fullName.substring(0, context.getResources().getInteger(R.integer.rennetor_integer_display_user_fullname_limit)) + "...";
            mTextViewUserFullname.setText(fullName);
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Refreshes the text on each attach, so repository changes made since the last attach are
        // shown.
        showUserInfo();
        presenter.dispatcher.addRequestListener(presenter);
    }

    @Override protected void onDetachedFromWindow() {
        presenter.dispatcher.removeRequestListener(presenter);
        super.onDetachedFromWindow();
    }

    /**
     * Created in setupView and dismissed by hideLogoutProgress. That method checks for null, so
     * calling it before setupView does nothing.
     */
    Dialog progressDialog;
    private AlertDialog logoutConfirmDialog;

    @Override protected final void setupView() {

        progressDialog = new Dialog(context,
                R.style.Theme_AppCompat_Light_Dialog_Alert);
        progressDialog.setContentView(R.layout.rennetor_view_dialog_progress);
        // Not cancellable, so the back key cannot close it while the logout request runs; only
        // hideLogoutProgress dismisses it in this code.
        progressDialog.setCancelable(false);

        String caption = context.
                getString(R.string.rennetor_string_my_account_link_text_logout);
        String message = context.
                getResources().getString(R.string.rennetor_string_my_account_logout_dialog_message);
        String positive_label = context.getString(R.string.rennetor_string_yes);
        String negative_label = context.getString(R.string.rennetor_string_no);

        logoutConfirmDialog = DialogUtils.createAlertDialog(context,
                caption, message, positive_label, negative_label,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.debug("Logout button clicked. Displaying dialog while API is being called.");
                        showLogoutConfirmation();
                        // Sends the request before showing the progress dialog, then closes the
                        // confirmation dialog.
                        presenter.dispatcher.sendRequest(new RequestEvent(104));
                        DialogUtils.showDialogIfNotShowing(progressDialog);
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
                });

        // Fills the texts here as well, so they are set even before the first attach.
        showUserInfo();
    }

    /**
     * Empty because the binder attaches every link handler.
     */
    @Override protected final void setupListeners() {}

    public final void showLogoutConfirmation() {
        Logger.debug("LogOut: displaying dialog...");
        DialogUtils.showDialogIfNotShowing(logoutConfirmDialog);
    }

    /**
     * Does nothing when the dialog is null or already hidden.
     */
    public final void hideLogoutProgress() {
        Logger.debug("LogOut: dismissing dialog...");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.rennetor_activity_my_account_textview_link_edit_account)
    public void onClickEditAccount() {
        Logger.debug("Clicked Edit Account textView... now proceeding to the customView");
        // Each link posts its own code through a static call, so no presenter instance is needed:
        // 402 here, and 403 and 404 for the next two links.
        LogOutResponseListener.postScreenEvent(402);
    }

    @OnClick(R.id.rennetor_activity_my_account_textview_link_shipping_address)
    public void onClickShippingAddress() {
        Logger.debug("Clicked Shipping Address textView... now proceeding to the customView");
        LogOutResponseListener.postScreenEvent(403);
    }

    @OnClick(R.id.rennetor_activity_my_account_textview_link_change_password)
    public void onClickChangePassword() {
        Logger.debug("Clicked Change Password textView... now proceeding to the customView");
        LogOutResponseListener.postScreenEvent(404);
    }

    @OnClick(R.id.rennetor_activity_my_account_textview_link_logout)
    public void onClickLogout() {
        // Only opens the confirmation dialog; the request is sent from the dialog's positive
        // button.
        showLogoutConfirmation();
    }
}
