/*
 * Runs the app's start from the launcher intent against the test backend and follows where the
 * splash hands over. start resolves and shows the launcher's activity. next moves the main looper
 * clock forward in half-second steps until the splash starts another activity, and startApp lets
 * other tests run the whole start once. The tests cover a new user, a logged-in user, a user who
 * leaves the splash, failed requests, a lost connection with retry, optional and mandatory
 * updates, and update offers that do not apply. backend.reset() restores the backend between
 * phases.
 */
package com.rennetor.splash.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import backend.StubBackend;

import com.google.gson.JsonObject;

import com.rennetor.AppTestBase;
import com.rennetor.common.util.UpdateNotifier;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.RennetorApiRequestService;
import com.rennetor.login.screen.LogInActivity;
import com.rennetor.login.screen.LogInTest;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.shoptv.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The app's start, from the launcher intent. */
public class LaunchTest extends AppTestBase {

    /** Starts what the launcher starts, created and resumed. */
    static ActivityController<? extends SplashActivity> start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the activity to start, so the test starts whatever the
        // manifest marks for launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher's activity is not a SplashActivity.
        Class<?> type = Class.forName(launcher.getComponent().getClassName());
        return show(type.asSubclass(SplashActivity.class), launcher);
    }

    static SplashActivity launch() throws ClassNotFoundException {
        return start().get();
    }

    /** Waits (the clock running) until the splash opens what comes next, and returns its intent. */
    static Intent next(SplashActivity splash) {
        waitFor(() -> {
            // Each poll moves the looper clock forward 500 ms, so the splash's timers fire without
            // real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // peek leaves the intent in place; the line below removes it.
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    static String nextScreen(SplashActivity splash) {
        return next(splash).getComponent().getClassName();
    }

    /** Runs the start until the splash hands over; it has stored the shop and its categories. */
    public static void startApp() throws ClassNotFoundException {
        ActivityController<? extends SplashActivity> splash = start();
        nextScreen(splash.get());
        // The splash is torn down so it does not stay behind once its data is stored.
        splash.pause().stop().destroy();
    }

    @Test
    public void aNewUserIsLedFromTheStartToLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creating the application has already started the request service, before any screen.
        assertEquals(RennetorApiRequestService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        SplashActivity splash = launch();
        // The loading text shows while the start requests run.
        assertEquals(View.VISIBLE, splash.mTextViewLoading.getVisibility());
        assertEquals(LogInActivity.class.getName(), nextScreen(splash));
        // The splash finishes itself when it hands over.
        assertTrue(splash.isFinishing());
        // the startup requests stored the shop, its categories and the default country's states
        ShopRepositoryImpl repo = ShopRepositoryImpl.getInstance(app);
        assertEquals("Rennetor Demo Shop", repo.getShop().name);
        assertFalse(repo.getRootCategories().isEmpty());
        assertFalse(repo.getCountries().isEmpty());
        assertTrue(repo.getStates().contains("Metro Manila"));
    }

    @Test
    public void aLoggedInUserGoesToTheMainScreenAfterTheCountdownUnlessTheyLeaveTheSplash() throws Exception {
        // A saved login changes the target from the log-in screen to the main screen.
        LogInTest.logIn("demo@example.com", "secret123");
        ActivityController<? extends SplashActivity> left = start();
        // the countdown runs once the update check has its answer; the user leaves the splash meanwhile
        waitFor(() -> answered(205) && answered(202) && answered(201) && answered(203) && answered(1));
        left.pause().stop().destroy();
        // Five seconds of looper time pass, and the destroyed splash must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left.get()).peekNextStartedActivity());

        // A fresh splash, left alone, hands over to the main screen.
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void aFailedStartRequestDoesNotHoldTheStart() throws Exception {
        // the server fails on the categories request (its menu is gone)
        ((JsonObject) store("seed")).remove("menu");
        // One failed request still ends at the log-in screen instead of holding the start.
        assertEquals(LogInActivity.class.getName(), nextScreen(launch()));

        // Restores the backend's data before the log-in.
        backend.reset();
        LogInTest.logIn("demo@example.com", "secret123");
        // the server forgets its sessions, so the categories request is refused: the user logs in again
        backend.reset();
        assertEquals(LogInActivity.class.getName(), nextScreen(launch()));
        // The refused request also logged the user out on the device.
        assertFalse(ShopRepositoryImpl.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void withNoConnectionItAsksToRetryAndRetrySendsTheRequestsAgain() throws Exception {
        // Kept so the backend comes back on the same port the app already uses.
        int port = backend.port();
        // With no backend, every start request fails to connect.
        backend.stop();
        SplashActivity splash;
        try {
            splash = launch();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restarted in finally, so later tests have a backend even if the wait fails.
            backend = StubBackend.start(port);
        }
        // While the retry dialog shows, the progress bar is hidden and nothing has started.
        assertEquals(View.GONE, splash.mProgressBar.getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rennetor_layout_dialog_no_internet_retry).performClick();
        // Retry dismisses the dialog and sends the start requests again, and this time they are
        // answered.
        assertFalse(dialog.isShowing());
        assertEquals(LogInActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void retryAfterTheUpdateCheckLostTheConnectionOpensTheNextScreenOnce() throws Exception {
        // the backend answers only after the splash has sent all its start requests
        ActivityController<? extends SplashActivity> controller;
        // Holding the store lock keeps the backend's answers back until the splash has sent all
        // its requests.
        synchronized (store()) {
            controller = start();
        }
        // the connection is lost once the four answers are in, before the splash reads them
        for (long end = System.currentTimeMillis() + 10_000; !(answered(205) && answered(202) && answered(201) && answered(203)); ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The app is offline when the splash reads the answers, so it shows the retry dialog.
        offline(() -> waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        SplashActivity splash = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.rennetor_layout_dialog_no_internet_retry).performClick();
        // Retry sends the requests again; the test waits until these three are answered and a
        // screen has been started.
        waitFor(() -> answered(205) && answered(201) && answered(1) && shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LogInActivity.class.getName(), nextScreen(splash));
        // Only one start: a second hand-over would have left another intent behind.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    /** Forgets the update notifier, which keeps the store link it chose when it was built. */
    private static void newNotifier() throws ReflectiveOperationException {
        // The notifier is a static singleton; clearing it makes the next start build a new one.
        Field instance = UpdateNotifier.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void anOfferedUpdateIsNotedOrMandatoryUpdatesOpenTheStore() throws Exception {
        // %d fills is_mandatory: 0 offers the update and 1 requires it.
        String update = "{'package_name': 'com.rennetor.shoptv', 'os': 'android', 'version_code': 2, 'min_sdk_version': 19,"
                + " 'is_whitelisted': 0, 'is_mandatory': %d, 'download_url': '//store.example/shoptv.apk'}";
        backend.offerUpdate(String.format(update, 0));
        newNotifier();
        ActivityController<? extends SplashActivity> first = start();
        SplashActivity splash = first.get();
        // An optional update does not stop the start.
        assertEquals(LogInActivity.class.getName(), nextScreen(splash));
        first.pause().stop().destroy();
        NotificationManager notifications = splash.getSystemService(NotificationManager.class);
        // The optional notice is still there after the splash is gone.
        assertEquals(splash.getString(R.string.rennetor_string_update_optional),
                shadowOf(shadowOf(notifications).getNotification(30711)).getContentText());
        // with no app store on the device, the notice opens the store's web page
        assertEquals("http://play.google.com/store/apps/details?id=com.rennetor.shoptv",
                shadowOf(shadowOf(notifications).getNotification(30711).contentIntent).getSavedIntent().getDataString());

        // Restores the backend, then offers the same update as mandatory.
        backend.reset();
        backend.offerUpdate(String.format(update, 1));
        // Registering an activity for VIEW intents with the market scheme gives the device an app
        // store, so the rebuilt notifier picks the market link.
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        ComponentName storeApp = new ComponentName("store.example", "store.example.Details");
        shadowOf(splash.getPackageManager()).addActivityIfNotPresent(storeApp);
        shadowOf(splash.getPackageManager()).addIntentFilterForActivity(storeApp, market);
        // Must come after the store activity is registered.
        newNotifier();
        splash = launch();
        notifications = splash.getSystemService(NotificationManager.class);
        // With a mandatory update, the splash opens the store instead of a screen.
        Intent store = next(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.rennetor.shoptv", store.getDataString());
        // Even after five more seconds nothing else is started, so the start does not go on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals(splash.getString(R.string.rennetor_string_update_mandatory),
                shadowOf(shadowOf(notifications).getNotification(30711)).getContentText());
    }

    @Test
    public void updatesThatDoNotApplyLetTheStartGoOn() throws Exception {
        // Each entry differs in one field from the offer that applied above: whitelisted,
        // version_code 0, min_sdk_version 99, or no download_url.
        String[] ignored = {"'is_whitelisted': 1, 'version_code': 2, 'min_sdk_version': 19, 'download_url': '//store.example/a.apk'",
                "'is_whitelisted': 0, 'version_code': 0, 'min_sdk_version': 19, 'download_url': '//store.example/a.apk'",
                "'is_whitelisted': 0, 'version_code': 2, 'min_sdk_version': 99, 'download_url': '//store.example/a.apk'",
                "'is_whitelisted': 0, 'version_code': 2, 'min_sdk_version': 19"};
        for (String update : ignored) {
            backend.reset();
            // Every entry is marked mandatory, so only the differing field can let the start go
            // on.
            backend.offerUpdate("{'package_name': 'com.rennetor.shoptv', 'os': 'android', 'is_mandatory': 1, " + update + "}");
            ActivityController<? extends SplashActivity> splash = start();
            // The entry serves as the failure message and names the case that stopped the start.
            assertEquals(update, LogInActivity.class.getName(), nextScreen(splash.get()));
            splash.pause().stop().destroy();
        }
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // None of the ignored offers posted a notice.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
