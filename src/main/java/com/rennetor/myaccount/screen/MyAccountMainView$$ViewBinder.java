/*
 * Connects a MyAccountMainView to its layout. bind stores the full-name and email text views into
 * the target's fields and attaches click handlers for the edit account, shipping address, change
 * password and logout links, which are not kept in fields. unbind clears only the two stored
 * fields. Every lookup is required, so a layout missing any of these six ids fails in bind with
 * the quoted field or method name.
 */
package com.rennetor.myaccount.screen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class MyAccountMainView$$ViewBinder<T extends com.rennetor.myaccount.screen.MyAccountMainView>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One variable is reused, so each listener goes on the view found just before it.
        View view;
        view = finder.findRequiredView(
                source, R.id.rennetor_activity_my_account_user_fullname,
                "field 'mTextViewUserFullname'");
        target.mTextViewUserFullname = finder.castView(view,
                R.id.rennetor_activity_my_account_user_fullname,
                "field 'mTextViewUserFullname'");

        view = finder.findRequiredView(
                source, R.id.rennetor_activity_my_account_user_email,
                "field 'mTextViewUserEmail'");
        target.mTextViewUserEmail = finder.castView(view,
                R.id.rennetor_activity_my_account_user_email,
                "field 'mTextViewUserEmail'");

        view = finder.findRequiredView(
                source, R.id.rennetor_activity_my_account_textview_link_edit_account,
                "method 'onClickEditAccount'");
        // The debouncing listener drops any click that comes before its posted re-enable task
        // runs, so a double tap on a link acts only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEditAccount();
            }
        });

        view = finder.findRequiredView(
                source, R.id.rennetor_activity_my_account_textview_link_shipping_address,
                "method 'onClickShippingAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickShippingAddress();
            }
        });

        view = finder.findRequiredView(
                source, R.id.rennetor_activity_my_account_textview_link_change_password,
                "method 'onClickChangePassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickChangePassword();
            }
        });

        view = finder.findRequiredView(
                source, R.id.rennetor_activity_my_account_textview_link_logout,
                "method 'onClickLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickLogout();
            }
        });
    }

    /**
     * The four link listeners stay on their views after unbind and still refer to the target.
     */
    @Override public void unbind(T target) {
        target.mTextViewUserFullname = null;
        target.mTextViewUserEmail = null;
    }
}
