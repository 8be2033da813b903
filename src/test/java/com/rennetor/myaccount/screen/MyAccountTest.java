/*
 * Covers My Account after a real log-in: the profile and log-out, profile editing, password
 * change, and shipping addresses that are listed, added, edited, deleted, and refused once the
 * session is gone. @Before loads countries and states as the splash would, logs in through
 * LogInTest.logIn, and shows the activity into a, which every helper and test then uses. The
 * account screen swaps its forms inside the one activity, so tests click links and read views by
 * id. Toasts, dialogs and popups are read from Robolectric's shadows.
 */
package com.rennetor.myaccount.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennetor.AppTestBase;
import com.rennetor.common.view.StyledSpinner;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.login.screen.LogInActivity;
import com.rennetor.login.screen.LogInTest;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My Account's jobs, opened (as from the drawer) after logging in on the log-in screen. */
public class MyAccountTest extends AppTestBase {
    /**
     * This is the same repository instance the screens save to, so assertions see what they
     * stored.
     */
    private ShopRepositoryImpl repo;
    private MyAccountActivity a;

    @Before
    public void logInAndOpen() {
        repo = ShopRepositoryImpl.getInstance(RuntimeEnvironment.getApplication());
        // What the splash loads at start: the countries and the default country's states.
        EventBus.getDefault().post(new RequestEvent(202));
        EventBus.getDefault().post(new RequestEvent(203, "PH"));
        // The address country and state pickers need both lists. Waiting here keeps later spinner
        // checks from racing these two requests.
        waitFor(() -> !repo.getCountries().isEmpty() && !repo.getStates().isEmpty());
        // The returned intent is ignored; only the session stored in the repository matters here.
        LogInTest.logIn("demo@example.com", "secret123");
        a = show(MyAccountActivity.class).get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * StyledSpinner wraps a platform Spinner, and selections and reads go through that inner
     * spinner.
     */
    private Spinner spinner(int id) {
        return ((StyledSpinner) a.findViewById(id)).getSpinner();
    }

    /**
     * Polls until the latest toast's text equals the string resource. An earlier toast with a
     * different text does not end the wait.
     */
    private void waitForToast(int id) {
        waitFor(() -> a.getString(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheUserAndLogOutAsksThenReturnsToLogIn() {
        assertEquals("Juan Dela Cruz", text(a, R.id.rennetor_activity_my_account_user_fullname));
        assertEquals("demo@example.com", text(a, R.id.rennetor_activity_my_account_user_email));
        click(a, R.id.rennetor_activity_my_account_textview_link_logout);
        // Log-out asks first. Its dialog is the latest one shown, and its message comes from the
        // screen's string resource.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.rennetor_string_my_account_logout_dialog_message),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming finishes the screen, starts the log-in screen, and clears the session.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals(LogInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(repo.isLoggedIn());
    }

    @Test
    public void editAccountSavesNamesGenderAndBirthDate() {
        click(a, R.id.rennetor_activity_my_account_textview_link_edit_account);
        assertEquals("Male", spinner(R.id.rennetor_view_edit_account_styledspinner_gender).getSelectedItem());
        TextView birth = a.findViewById(R.id.rennetor_view_edit_account_birthdate);
        // The stored birth date is shown as day/month/year.
        assertEquals("15/01/1990", birth.getText().toString());
        type(a, R.id.rennetor_view_edit_account_first_name, "Juanito");
        // Position 2 saves as "Female", as the final check of the stored gender shows.
        spinner(R.id.rennetor_view_edit_account_styledspinner_gender).setSelection(2);
        // The birth date field opens its picker on a touch-down event rather than a click, so a
        // raw ACTION_DOWN is dispatched to it.
        birth.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 here becomes "05" in the shown
        // "20/05/1991".
        picker.updateDate(1991, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("20/05/1991", birth.getText().toString());
        click(a, R.id.rennetor_view_add_shipping_address_save_button);
        waitForToast(R.string.rennetor_string_edit_account_spiel_success);
        assertEquals("Juanito Dela Cruz", text(a, R.id.rennetor_activity_my_account_user_fullname));
        assertEquals("Female", repo.getUser().profile.gender);
        // The same date is stored as year-month-day with a midnight time, while the form shows
        // day/month/year.
        assertEquals("1991-05-20 00:00:00", repo.getUser().profile.dob);
    }

    @Test
    public void changePasswordChecksTheFormAndRetiresTheOldPassword() {
        click(a, R.id.rennetor_activity_my_account_textview_link_change_password);
        int message = R.id.rennetor_view_profile_change_password_validation_message;
        int submit = R.id.rennetor_view_profile_change_password_button_submit;
        // An empty form gets the all-fields message.
        click(a, submit);
        assertEquals(a.getString(R.string.rennetor_string_spiel_input_all_fields), text(a, message));
        type(a, R.id.rennetor_view_profile_change_password_edittext_current, "wrong-one");
        // The trailing space makes the new password differ from the confirmation, so the mismatch
        // message shows; spaces are not trimmed before comparing.
        type(a, R.id.rennetor_view_profile_change_password_edittext_new, "newsecret1 ");
        type(a, R.id.rennetor_view_profile_change_password_edittext_confirm, "newsecret1");
        click(a, submit);
        assertEquals(a.getString(R.string.rennetor_string_change_password_spiel_mismatch), text(a, message));
        type(a, R.id.rennetor_view_profile_change_password_edittext_new, "newsecret1");
        type(a, R.id.rennetor_view_profile_change_password_edittext_confirm, "newsecret2");
        click(a, submit);
        assertEquals(a.getString(R.string.rennetor_string_change_password_spiel_mismatch), text(a, message));
        type(a, R.id.rennetor_view_profile_change_password_edittext_confirm, "newsecret1");
        // The form now passes local checks. The server refuses the wrong current password, and the
        // submit button showing again marks the answer.
        click(a, submit);
        waitFor(() -> a.findViewById(submit).getVisibility() == View.VISIBLE);
        assertEquals("The current password is incorrect.", text(a, message));
        type(a, R.id.rennetor_view_profile_change_password_edittext_current, "secret123");
        click(a, submit);
        // On success the toast shows and the view returns to the account summary.
        waitForToast(R.string.rennetor_string_change_password_spiel_success);
        assertTrue(a.findViewById(R.id.rennetor_activity_my_account_user_fullname).isShown());
        // The old password no longer logs in, so logIn returns null; the new one starts a screen.
        assertNull(LogInTest.logIn("demo@example.com", "secret123"));
        assertNotNull(LogInTest.logIn("demo@example.com", "newsecret1"));
    }

    /**
     * Clicks the addresses link and waits until the list is shown with at least one row bound.
     */
    private RecyclerView openAddresses() {
        click(a, R.id.rennetor_activity_my_account_textview_link_shipping_address);
        RecyclerView list = a.findViewById(R.id.rennetor_view_shipping_address_recyclerview);
        waitFor(() -> list.isShown() && list.getChildCount() > 0);
        return list;
    }

    /**
     * getChildAt indexes the RecyclerView's attached children, not adapter positions, so row i
     * must be on screen.
     */
    private static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /**
     * Always acts on the first row. It opens that row's menu, then clicks the action inside the
     * latest popup window, letting queued work run after each click.
     */
    private void popupAction(RecyclerView list, int action) {
        list.getChildAt(0).findViewById(R.id.rennetor_view_shipping_address_more).performClick();
        waitFor(() -> true);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        waitFor(() -> true);
    }

    @Test
    public void theAddressListLoadsWhenReopenedBeforeItsAnswerAndEndsItsLoadingWhenRefused() {
        // The click is not followed by a wait, so going back happens before the list's answer.
        // answered(701) then waits for that late answer.
        a.findViewById(R.id.rennetor_activity_my_account_textview_link_shipping_address).performClick();
        a.onBackPressed(); // left before the list came
        waitFor(() -> answered(701));
        // Reopening still brings rows, so the answer that came while the list was hidden did not
        // leave it broken.
        openAddresses();
        a.onBackPressed();
        // After the reset the server refuses the session. The no-internet view shows, the loading
        // view is hidden, and the toast carries the server's text.
        backend.reset(); // the server no longer knows the session
        click(a, R.id.rennetor_activity_my_account_textview_link_shipping_address);
        waitFor(() -> a.findViewById(R.id.rennetor_view_my_account_shipping_address_list_nointernetview).isShown());
        assertFalse(a.findViewById(R.id.rennetor_view_shipping_address_list_loading).isShown());
        assertEquals("Token invalid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressesAreListedAndOneIsAddedWithTheCountryAndStatePickers() {
        RecyclerView list = openAddresses();
        int content = R.id.rennetor_view_shipping_address_content;
        assertEquals("Juan Dela Cruz", row(list, 0, R.id.rennetor_view_shipping_address_name));
        assertEquals("12 Ayala Avenue, Unit 5B, Makati, Metro Manila, Philippines 1226", row(list, 0, content));
        click(a, R.id.rennetor_view_toolbar_button_add);
        Spinner country = spinner(R.id.rennetor_view_add_shipping_address_styledspinner_country);
        assertEquals("Philippines", country.getSelectedItem());
        Spinner state = spinner(R.id.rennetor_view_add_shipping_address_styledspinner_state);
        waitFor(() -> state.isShown() && answered(204)); // the default country's states came, so no answer lands after the next country's
        // Picking the second country reloads the states. The wait checks the new list's first
        // entry is selected, and that answered(204) has come back.
        country.setSelection(1);
        waitFor(() -> answered(204) && "Central Region".equals(state.getSelectedItem()) && state.isShown());
        // The second state is the one whose name appears in the saved address line below.
        state.setSelection(1);
        type(a, R.id.rennetor_view_add_shipping_address_first_name, "Ana");
        type(a, R.id.rennetor_view_add_shipping_address_last_name, "Reyes");
        type(a, R.id.rennetor_view_add_shipping_address_contact_number, "6591234567");
        type(a, R.id.rennetor_view_add_shipping_address_line_1, "1 Raffles Place");
        type(a, R.id.rennetor_view_add_shipping_address_city, "Singapore");
        click(a, R.id.rennetor_view_add_shipping_address_save_button);
        // With the zip still empty, the save is refused with the all-fields message.
        assertEquals(a.getString(R.string.rennetor_string_spiel_input_all_fields),
                text(a, R.id.rennetor_view_add_shipping_address_textview_validation_message));
        type(a, R.id.rennetor_view_add_shipping_address_zip, "048616");
        click(a, R.id.rennetor_view_add_shipping_address_save_button);
        waitForToast(R.string.rennetor_string_spiel_success_shipping_address_add);
        waitFor(() -> list.isShown() && list.getChildCount() == 2);
        // The new address is added as the second row. Its content line joins the address line,
        // city, state, and country with the zip.
        assertEquals("1 Raffles Place, Singapore, East Region, Singapore 048616", row(list, 1, content));
    }

    @Test
    public void anAddressIsEditedFromItsRow() {
        RecyclerView list = openAddresses();
        View more = list.getChildAt(0).findViewById(R.id.rennetor_view_shipping_address_more);
        click(more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's window position is compared with the more button's window location.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        int[] button = new int[2];
        more.getLocationInWindow(button);
        // The popup sits wholly to the left of the button and does not start off the left edge.
        assertTrue(at.x >= 0 && at.x + popup.getContentView().getWidth() <= button[0]); // on the screen, left of the button
        popupAction(list, R.id.rennetor_view_shipping_address_popup_edit);
        assertEquals("Makati", text(a, R.id.rennetor_view_edit_shipping_address_city));
        Spinner state = spinner(R.id.rennetor_view_edit_shipping_address_styledspinner_state);
        // The edit form preselects the stored state, but only after its country's states have
        // arrived.
        waitFor(() -> answered(204) && state.isShown() && "Metro Manila".equals(state.getSelectedItem()));
        type(a, R.id.rennetor_view_edit_shipping_address_city, "Taguig");
        // Only the city is changed, so the updated row differs from the old one in the city alone.
        click(a, R.id.rennetor_view_edit_shipping_address_save_button);
        waitForToast(R.string.rennetor_string_spiel_success_shipping_address_edit);
        // the list shows the old address until the new list comes
        waitFor(() -> list.isShown() && list.getChildCount() == 1 && "12 Ayala Avenue, Unit 5B, Taguig, Metro Manila, Philippines 1226"
                .equals(row(list, 0, R.id.rennetor_view_shipping_address_content)));
    }

    @Test
    public void anAddressIsDeletedAfterConfirming() {
        RecyclerView list = openAddresses();
        popupAction(list, R.id.rennetor_view_shipping_address_popup_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(R.string.rennetor_string_spiel_success_shipping_address_delete);
        waitFor(() -> a.findViewById(R.id.rennetor_view_my_account_shipping_address_list_emptyview).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
