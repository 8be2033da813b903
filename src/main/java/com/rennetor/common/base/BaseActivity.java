package com.rennetor.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.RennetorToolbar;
import com.rennetor.data.repository.ShopRepository;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The {@link BaseActivity} class. Extends {@link AppCompatActivity} to provide common functionality
 * for use among Activities.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityContract {

    /**
     * The toolbar provided by Android
     */
    public Toolbar toolbar;
    /**
     * Our own rennetorToolbar, which wraps a regular toolbar.
     */
    public RennetorToolbar rennetorToolbar;
    /**
     * The registered request listeners, added through {@link #addRequestListener}.
     */
    private HashSet<RequestListener> requestListeners = new HashSet<>();
    /**
     * The data manager.
     */
    public ShopRepositoryImpl dataManager;

    /**
     * Initializes the activity and builds the data manager.
     *
     * @param savedInstanceState Saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Build the data manager
        dataManager = ShopRepositoryImpl.getInstance(getApplicationContext());
    }

    /**
     * Subscribes this activity to the event bus.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Subscribe to our EventBus bus if we need to
        EventBusHelper.subscribeIfNew(this);
    }

    /**
     * Unregisters this activity from the {@link EventBus}.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Unsubscribe from EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies the pull in transition.
     */
    public final void applyPullInTransition() {
        overridePendingTransition(R.anim.rennetor_anim_pull_in_right, R.anim.rennetor_anim_push_out_left);
    }

    /**
     * Hides the keyboard.
     */
    @Override
    public final void hideKeyboard() {
        // With no focused view there is no window token to use, and nothing happens.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Catches all the different possible setContentView calls in order to
     * also set up the toolbar.
     *
     * @param layoutResId The layout ID resource
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        installToolbar();
    }

    /**
     * Catches all the different possible setContentView calls in order to
     * also set up the toolbar.
     *
     * @param view The content view.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        installToolbar();
    }

    /**
     * Catches all the different possible setContentView calls in order to
     * also set up the toolbar.
     *
     * @param view The content view.
     * @param params The layout parameters.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        installToolbar();
    }

    /**
     * Looks up the rennetorToolbar in the current layout and, if it holds a toolbar, installs it
     * as the action bar and lets the child activity set it up. Called from the different
     * setContentView calls, as the layout is only available after them.
     */
    private void installToolbar() {
        // The view with this id must be a RennetorToolbar or the cast fails. A layout without it
        // never gets setupToolbar called.
        rennetorToolbar = (RennetorToolbar) findViewById(R.id.rennetor_view_tackthistoolbar);
        if (rennetorToolbar != null) {// ensure we have one
            toolbar = rennetorToolbar.getToolbar();
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                setupToolbar();
            }
        }
    }


    /**
     * This encapsulates the listener being added to the hashSet of all such listeners.
     *
     * @param requestListener A listener of a data service request.
     */
    @Override
    public final void addRequestListener(RequestListener requestListener) {
        timber.log.Timber.v("Now registering requestLister " + requestListener + " to the hashSet.");
        // A listener added twice is stored once and notified once.
        if (! this.requestListeners.contains(requestListener)) {
            this.requestListeners.add(requestListener);
        }
    }

    /**
     * This encapsulates the listener being removed from the hashSet of all such listeners.
     *
     * @param requestListener A listener of a data service request.
     */
    @Override
    public final void removeRequestListener(RequestListener requestListener) {
        timber.log.Timber.v("Now UNregistering requestLister " + requestListener + " from the hashSet.");
        // Removing a listener that was never added does nothing.
        this.requestListeners.remove(requestListener);
    }

    /**
     * Gets the data repository.
     * @return The repository containing the data.
     */
    @Override
    public final ShopRepository getDataRepository() {
        return this.dataManager;
    }

    /**
     * Posts a request to the data service.
     *
     * @param request The request with its type and parameters.
     */
    @Override
    public final void sendRequest(RequestEvent request) {
        // This only posts. Results come back through the handlers below and reach only the
        // listeners registered at that time.
        EventBusHelper.postEvent(request);
    }

    /**
     * This is picked up automatically when this activity just received a successful response from
     * the data service.
     *
     * @param event The service results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RequestSuccessEvent event) {
        // We pickup all the interested parties and delegate this successful response / results
        for (RequestListener listener : requestListeners) {
            // HashSet order is unspecified. A listener that adds or removes listeners inside this
            // loop makes the iterator throw ConcurrentModificationException.
            listener.onServiceResult(event);
        }
        // Remove the sticky event from the bus now that it has fulfilled its goal
        EventBusHelper.removeStickyEvent(event);
    }

    /**
     * This is picked up automatically when this activity just received a failure response from
     * the data service.
     *
     * @param event The failure from the dataService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RequestFailureEvent event) {
        // We pickup all the interested parties and delegate this failure
        for (RequestListener listener : requestListeners) {
            listener.onServiceResponse(event);
        }
        // Remove the sticky event from the bus now that it has fulfilled its goal
        EventBusHelper.removeStickyEvent(event);
    }


}
