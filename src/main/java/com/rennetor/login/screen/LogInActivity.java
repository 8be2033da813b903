/*
 * Runs the login flow with one root layout and changes which form view sits in it. Screen changes
 * arrive as IntHolder events in onEvent, which stores the code in currentScreen and rebuilds the
 * layout. Back presses and the toolbar's up arrow both go through onBackNavigation, which returns
 * to sign-in. The three form views are bound once in onCreate and kept in fields, so taking them
 * out of the root does not lose them.
 */
package com.rennetor.login.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.Subscribe;

public class LogInActivity extends BaseActivity {
    @Bind(R.id.rennetor_activity_login_root_layout)
    LinearLayout mRootLayout;
    @Bind(R.id.rennetor_log_in_form_customview_layout)
    LogInView mViewLogInFormSignIn;
    @Bind(R.id.rennetor_log_in_form_register_customview_layout)
    RegisterView mViewLogInFormRegister;
    @Bind(R.id.rennetor_login_forgot_password_customview_layout)
    ForgotPasswordView mViewForgotPassword;

    /**
     * Holds the code of the screen now shown, using the codes listed above onEvent;
     * onBackNavigation switches on it.
     */
    private int currentScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennetor_activity_log_in);
        ButterKnife.bind(this);

        currentScreen = 101;
        // At first the content view holds every form; clearing it and adding back only the sign-in
        // view makes sign-in the first screen.
        mRootLayout.removeAllViews();
        mRootLayout.addView(mViewLogInFormSignIn);
    }

    @Override
    public void onBackPressed() {
       // super is not called, so Back never closes the activity; it only changes the form shown.
       onBackNavigation();
    }

    // 101 sign in, 102 register, 103 forgot password, 104 privacy policy,
    // 105 terms and conditions, 200 logged in
    @Subscribe
    public void onEvent(IntHolder event) {
        hideKeyboard();
        // The two web-page codes open a browser and leave the current form in place, so they
        // neither clear the layout nor change currentScreen.
        if (event.value != 105 && event.value != 104) {
            currentScreen = event.value;
            mRootLayout.removeAllViews();
        }

        switch (event.value) {
            case 101:
                mRootLayout.addView(mViewLogInFormSignIn);
                break;
            case 102:
                // Register and forgot password put the toolbar above their form; sign-in does not
                // add it.
                mRootLayout.addView(rennetorToolbar);
                mRootLayout.addView(mViewLogInFormRegister);
                assert getSupportActionBar() != null;
                getSupportActionBar().setTitle(R.string.rennetor_string_text_register);
                break;

            case 103:
                mRootLayout.addView(rennetorToolbar);
                mRootLayout.addView(mViewForgotPassword);
                assert getSupportActionBar() != null;
                getSupportActionBar().setTitle(R.string.rennetor_string_text_forgot_password);
                break;

            case 104:
                openWebPage("https://shop-platform.example/shop/30711/page/" + getString(R.string.rennetor_string_default_sef_privacy_policy));
                break;
            case 105:
                openWebPage("https://shop-platform.example/shop/30711/page/" + getString(R.string.rennetor_string_default_sef_terms_and_conditions));
                break;
            // Login succeeded: the tab view is logged, MainActivity is started, and this activity
            // finishes so Back from the main screen does not come back here.
            case 200:
                AnalyticsLogger.logTabView("Shop");
                startActivity(new Intent(LogInActivity.this, MainActivity.class));
                finish();
                break;
            default:
                // Any other code still shows the sign-in form, while currentScreen keeps that
                // code.
                mRootLayout.removeAllViews();
                mRootLayout.addView(mViewLogInFormSignIn);
                break;
        }
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public final void setupToolbar() {
        // If toolbar is null, no action bar or up arrow is set up.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.rennetor_actionbar_icon_back);
            setSupportActionBar(toolbar);
            assert getSupportActionBar() != null;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackNavigation();
                }
            });
        }
    }

    /**
     * Each of the three form codes goes back to sign-in and sets currentScreen to 101; leaving
     * register also logs an abandoned sign-up.
     */
    private void onBackNavigation() {
        hideKeyboard();
        mRootLayout.removeAllViews();
        switch (currentScreen) {
            case 101:
                currentScreen = 101;
                mRootLayout.addView(mViewLogInFormSignIn);
                break;
            case 102:
                AnalyticsLogger.logSignUp("Native", "Abandoned", null);
                currentScreen = 101;
                mRootLayout.addView(mViewLogInFormSignIn);
                break;
            case 103:
                currentScreen = 101;
                mRootLayout.addView(mViewLogInFormSignIn);
                assert getSupportActionBar() != null;
                getSupportActionBar().setTitle(R.string.rennetor_string_text_forgot_password);
                break;
            default:
                break;
        }
    }
}
