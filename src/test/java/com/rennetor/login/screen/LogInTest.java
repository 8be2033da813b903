/*
 * Exercises the log-in screen's jobs: log-in, register, forgot password and the legal links. Each
 * test shows a fresh LogInActivity. Small static helpers type into TextViews by id, read them
 * back, and click then let queued work run. logIn is public so other tests can get a session
 * through the real screen. Results are read from the application's ShopRepositoryImpl singleton,
 * from the screen's message views, and from the next activity its shadow recorded.
 */
package com.rennetor.login.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rennetor.AppTestBase;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.shoptv.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The log-in screen's jobs, from the screen the splash opens when nobody is logged in. */
public class LogInTest extends AppTestBase {

    /**
     * Casts to TextView, so the id must name a TextView or a subclass such as EditText, or the
     * cast throws.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The always-true waitFor follows the click so queued work gets a turn before the caller reads
     * the screen.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Logs in on the screen and waits for it to open the next one, which it returns. */
    public static Intent logIn(String email, String password) {
        // A fresh log-in screen is shown on each call, so the fields typed into start from the
        // layout's state.
        LogInActivity a = show(LogInActivity.class).get();
        type(a, R.id.rennetor_view_login_edittext_email, email);
        type(a, R.id.rennetor_view_login_edittext_password, password);
        click(a, R.id.rennetor_view_login_form_button_submit);
        // The wait ends in two ways. Either the screen finishes because the log-in went through,
        // or the submit button is visible again because a refused request came back. After a
        // refusal no activity was started, so null is returned, and MyAccountTest relies on this.
        waitFor(() -> a.isFinishing()
                || a.findViewById(R.id.rennetor_view_login_form_button_submit).getVisibility() == View.VISIBLE);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void logInStoresTheSessionAndOpensTheMainScreen() {
        Intent next = logIn("demo@example.com", "secret123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Reads the session from the application-wide repository instance, which is where the
        // log-in stored it.
        ShopRepositoryImpl repo = ShopRepositoryImpl.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(repo.isLoggedIn());
        assertEquals("Juan", repo.getUser().firstName);
    }

    @Test
    public void logInRefusesEmptyOrMalformedInputAndShowsTheServersRefusal() {
        LogInActivity a = show(LogInActivity.class).get();
        String own = a.getString(R.string.rennetor_string_error_login);
        // Submitting with both fields empty shows the screen's own error string.
        click(a, R.id.rennetor_view_login_form_button_submit);
        assertEquals(own, text(a, R.id.rennetor_view_login_textview_error_message));
        // An email with no dot after the "@" gets the same local message, even with a password
        // filled in.
        type(a, R.id.rennetor_view_login_edittext_email, "demo@example");
        type(a, R.id.rennetor_view_login_edittext_password, "secret123");
        click(a, R.id.rennetor_view_login_form_button_submit);
        assertEquals(own, text(a, R.id.rennetor_view_login_textview_error_message));
        type(a, R.id.rennetor_view_login_edittext_email, "demo@example.com");
        type(a, R.id.rennetor_view_login_edittext_password, "wrong-one");
        click(a, R.id.rennetor_view_login_form_button_submit);
        // A wrong password passes the local checks. The test therefore waits until the message
        // changes away from the local string to the server's text.
        waitFor(() -> !text(a, R.id.rennetor_view_login_textview_error_message).equals(own));
        assertEquals("These credentials do not match our records.",
                text(a, R.id.rennetor_view_login_textview_error_message));
        // A refused log-in starts no other screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void registerChecksTheFormThenLogsTheNewUserIn() {
        LogInActivity a = show(LogInActivity.class).get();
        // The register form opens inside the same activity, so later lookups by id still go
        // through a.
        click(a, R.id.rennetor_view_login_textview_register);
        int message = R.id.rennetor_view_login_register_textview_validation_message;
        type(a, R.id.rennetor_view_login_register_edittext_first_name, "Ana");
        // With only the first name filled, the all-fields message shows.
        click(a, R.id.rennetor_view_register_form_button_submit);
        assertEquals(a.getString(R.string.rennetor_string_spiel_input_all_fields), text(a, message));
        type(a, R.id.rennetor_view_login_register_edittext_last_name, "Reyes");
        type(a, R.id.rennetor_view_login_register_edittext_email, "ana@example");
        type(a, R.id.rennetor_view_login_register_edittext_password, "secret12");
        type(a, R.id.rennetor_view_login_register_edittext_confirm_password, "secret13");
        // Every field is now filled, but the email has no dot and the passwords differ. The
        // all-fields message still wins, so the email check runs before the password comparison.
        click(a, R.id.rennetor_view_register_form_button_submit);
        assertEquals(a.getString(R.string.rennetor_string_spiel_input_all_fields), text(a, message));
        type(a, R.id.rennetor_view_login_register_edittext_email, "ana@example.com");
        click(a, R.id.rennetor_view_register_form_button_submit);
        // Once the email is valid, the mismatch message shows.
        assertEquals(a.getString(R.string.rennetor_string_register_password_mismatch), text(a, message));
        type(a, R.id.rennetor_view_login_register_edittext_confirm_password, "secret12");
        click(a, R.id.rennetor_view_register_form_button_submit);
        // A valid form finishes the screen and starts the main screen. The repository's user is
        // now the new account, which shows that registering also logs in.
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ana@example.com", ShopRepositoryImpl.getInstance(RuntimeEnvironment.getApplication()).getUser().email);
    }

    @Test
    public void forgotPasswordChecksTheEmailAndShowsTheOutcome() {
        LogInActivity a = show(LogInActivity.class).get();
        click(a, R.id.rennetor_view_login_textview_forgot_password);
        int message = R.id.rennetor_view_login_textview_operation_message;
        int submit = R.id.rennetor_view_forgot_password_button_submit;
        // An email with no "@" is refused locally with the all-fields message.
        type(a, R.id.rennetor_view_login_forgot_password_edittext_email, "nobody");
        click(a, submit);
        assertEquals(a.getString(R.string.rennetor_string_spiel_input_all_fields), text(a, message));
        type(a, R.id.rennetor_view_login_forgot_password_edittext_email, "nobody@example.com");
        click(a, submit);
        // Each server round trip is awaited by waiting for the submit button to show again. The
        // message then holds the server's text for an unknown address.
        waitFor(() -> a.findViewById(submit).getVisibility() == View.VISIBLE);
        assertEquals("We can't find a user with that e-mail address.", text(a, message));
        type(a, R.id.rennetor_view_login_forgot_password_edittext_email, "maria@example.com");
        click(a, submit);
        waitFor(() -> a.findViewById(submit).getVisibility() == View.VISIBLE);
        // A known address gets the screen's own success string, not text from the server.
        assertEquals(a.getString(R.string.rennetor_string_forgot_password_success_message), text(a, message));
    }

    @Test
    public void privacyAndTermsLinksOpenTheirPages() {
        LogInActivity a = show(LogInActivity.class).get();
        click(a, R.id.rennetor_view_login_textview_register);
        // Both legal links start ACTION_VIEW intents for pages under "/page/". The log-in screen
        // stays open afterwards.
        click(a, R.id.rennetor_view_login_register_textview_privacy_policy);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("/page/privacy-policy"));
        click(a, R.id.rennetor_view_login_register_textview_terms_and_conditions);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/page/terms-and-conditions"));
        assertFalse(a.isFinishing());
    }
}
