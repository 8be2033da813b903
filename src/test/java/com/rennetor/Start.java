/*
 * Shows the screen the previous one started, beginning with the launcher intent, until a screen
 * starts nothing during its waiting rounds; then it lays that screen out at 720 by 1280 and prints
 * its class name and texts.
 */
package com.rennetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start command (README, "Start"): runs the app in Robolectric from its launcher intent against
 * the stand-in backend, follows the screens it opens until one stays, and prints that screen and
 * its visible texts. Not a test: run it with mvn -q test -Dtest=Start
 */
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names its activity, so its component gives the class to build.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            ActivityController<? extends Activity> controller = show(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            screen = controller.get();
            System.out.println("Opened " + screen.getClass().getSimpleName());
            intent = null;
            // the app's clock runs while its requests are answered; 5 s with nothing opened: it stays
            for (int i = 0; i < 20 && intent == null; i++) {
                // Twenty rounds of 250 ms of looper time make up those 5 s; the 100 ms real sleep
                // gives HTTP threads time to deliver, and the loop stops early once a start is
                // seen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(100);
                // Takes the next started intent off the shadow's queue, so each one is followed
                // only once.
                intent = shadowOf(screen).getNextStartedActivity();
            }
            if (intent != null) {
                // The covered screen is paused and stopped as on a phone, and destroyed only when
                // it called finish.
                controller.pause().stop();
                if (screen.isFinishing()) controller.destroy();
            }
        }
        View root = screen.getWindow().getDecorView();
        // Exact specs give the window a fixed phone-sized frame before its texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("Screen: " + screen.getClass().getName());
        print(root);
    }

    /** Prints the texts (or, where empty, the hints) of the shown text views, in order. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Falls back to the hint when the text is empty, and prints nothing when both are
            // empty.
            CharSequence shown = TextUtils.isEmpty(text.getText()) ? text.getHint() : text.getText();
            if (!TextUtils.isEmpty(shown)) System.out.println("  " + shown);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
