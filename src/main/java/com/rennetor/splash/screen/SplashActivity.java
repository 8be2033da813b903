/*
 * Runs the splash screen. It binds its views, creates the presenter with itself as host, registers
 * that presenter for request results, and prepares a no-internet dialog whose retry comes back to
 * onRetryClick. Each resume starts the data load unless that dialog is up. The presenter drives
 * the exit by calling navigateToLogin or scheduleNavigation, whose delayed runnable opens the main
 * screen. onDestroy unregisters the presenter, cancels that runnable and closes the dialog.
 */
package com.rennetor.splash.screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.login.screen.LogInActivity;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.shoptv.R;
import com.rennetor.splash.dialog.NoInternetDialog;
import logging.util.Logger;

public class SplashActivity extends BaseActivity implements NoInternetDialog.RetryListener {

    private SplashPresenter presenter;

    @Bind(R.id.rennetor_activity_splash_imageview_logo)
    ImageView mImageViewLogo;
    @Bind(R.id.rennetor_activity_splash_progressbar)
    ProgressBar mProgressBar;
    @Bind(R.id.rennetor_activity_splash_textview_loading)
    TextView mTextViewLoading;
    NoInternetDialog noInternetDialog;

    @Override
    public final void setupToolbar() {

    }

    private Handler handler;
    private Runnable navigationRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("onCreate() Splash Activity");
        setContentView(R.layout.rennetor_activity_splash);

        ButterKnife.bind(this);
        handler = new Handler();
        // Built once, so that the same instance can be removed from the handler in
        // scheduleNavigation and onDestroy.
        navigationRunnable = new Runnable() {
            public void run() {
                // triggered on timer completion, go to home screen
                AnalyticsLogger.logTabView("Shop");
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        presenter = new SplashPresenter(this, this);
        // The presenter both sends through host.sendRequest and listens here, so the results of
        // its own requests come back to it.
        presenter.host.addRequestListener(presenter);

        noInternetDialog = new NoInternetDialog(this, this);

        Logger.debug("##SPLASH is logo required? : "
                + getResources().getBoolean(R.bool.rennetor_boolean_is_logo_required_on_splash));
        // When the boolean resource is false, the logo is set to GONE, so it takes no space in the
        // layout.
        if (!getResources().getBoolean(R.bool.rennetor_boolean_is_logo_required_on_splash)) {
            mImageViewLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the dialog is up, requests wait for the retry button, which sends them itself
        // through onRetryClick.
        if (!noInternetDialog.isShowing()) {
            showLoading();
            presenter.requestInitialData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister before teardown so results arriving later do not reach this finished activity
        // or its dialog, and drop a pending countdown so it opens no screen after the splash.
        presenter.host.removeRequestListener(presenter);
        handler.removeCallbacks(navigationRunnable);
        if (noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
        super.onDestroy();
    }

    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTextViewLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Opens login at once and finishes the splash; the presenter calls it when no user is logged
     * in or a token error ends the session.
     */
    final void navigateToLogin() {
        Intent intent = new Intent(SplashActivity.this, LogInActivity.class);
        startActivity(intent);
        applyPullInTransition();
        finish();
    }

    public final void scheduleNavigation() {
        // Example: logged in, with a timer resource of 2000, two calls made 500 ms apart leave a
        // single pending runnable, which fires 2000 ms after the second call, because each call
        // removes the earlier post first.
        if (presenter.isLoggedIn) {
            handler.removeCallbacks(navigationRunnable);
            handler.postDelayed(navigationRunnable, getResources().getInteger(
                    R.integer.rennetor_integer_splash_countdown_timer_in_milliseconds));
        } else {
            navigateToLogin();
        }
    }

    @Override
    public final void onRetryClick() {
        // The presenter sends nothing if its service is not ready or a batch is still marked in
        // progress, but the loading views are shown in either case.
        presenter.requestInitialData();
        showLoading();
    }
}
