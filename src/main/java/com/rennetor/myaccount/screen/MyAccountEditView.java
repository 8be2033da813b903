/*
 * Shows a form for editing the signed-in user's first name, last name, gender and birth date,
 * fills it from the user held in the data repository, and sends an update request on save. Views
 * are injected by its binder. An EditAccountResponseListener made in each constructor supplies the
 * dispatcher, which gives access to the repository and carries the request. That listener is
 * registered with the dispatcher only while the view is attached. populateForm rebuilds the gender
 * adapter and the date picker dialog each time it runs, and the gender and dateOfBirth fields hold
 * the values a save will send.
 */
package com.rennetor.myaccount.screen;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatSpinner;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.rennetor.common.base.BaseRelativeLayout;
import com.rennetor.common.util.DateFormatter;
import com.rennetor.common.view.StyledSpinner;
import com.rennetor.data.model.api.request.UserUpdateRequest;
import com.rennetor.data.model.response.User;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;
import logging.util.Logger;

import java.util.Calendar;

public class MyAccountEditView extends BaseRelativeLayout
        implements AdapterView.OnItemSelectedListener {

    /**
     * Its dispatcher is used to read the repository, to send the update and to register or remove
     * this listener.
     */
    private EditAccountResponseListener presenter;

    @Bind(R.id.rennetor_view_edit_account_validation_message) TextView mTextViewValidationMessage;
    @Bind(R.id.rennetor_view_edit_account_first_name) EditText mEditTextFirstName;
    @Bind(R.id.rennetor_view_edit_account_last_name) EditText mEditTextLastName;
    @Bind(R.id.rennetor_view_edit_account_birthdate) EditText mEditTextBirthDate;
    @Bind(R.id.rennetor_view_add_shipping_address_save_button) Button mButtonSave;
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutSubmitProgressbar;
    @Bind(R.id.rennetor_view_edit_account_styledspinner_gender)
    StyledSpinner mStyledSpinner;
    /**
     * Inner spinner taken from mStyledSpinner in populateForm; the styled wrapper only forwards
     * clicks to it.
     */
    AppCompatSpinner genderSpinner;

    /**
     * Starts as the user's stored gender and changes only through onItemSelected after the first
     * callback. An empty value fails the save check.
     */
    private String gender;

    /**
     * False until the first onItemSelected call; it is never set back to false.
     */
    private boolean genderSelectionReady;
    /**
     * API-formatted date, written only by onClickSaveButton from a non-blank birth-date field; it
     * stays null until such a save.
     */
    private String dateOfBirth;

    public MyAccountEditView(Context context) {
        super(context);
        initPresenter();
    }

    public MyAccountEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public MyAccountEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    /**
     * Runs after the super constructor, so the listener receives host as the base layout left it.
     */
    private void initPresenter() {
        this.presenter = new EditAccountResponseListener(this, host);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers before setupListeners, so the listener is already in place when the form is
        // refilled and a save can be sent. onDetachedFromWindow removes it before the base detach.
        this.presenter.dispatcher.addRequestListener(this.presenter);
        setupListeners();
    }

    @Override protected void onDetachedFromWindow() {
        this.presenter.dispatcher.removeRequestListener(this.presenter);
        super.onDetachedFromWindow();
    }

    @Override protected final void setupView() {
        populateForm();
        showSaveState();
    }

    /**
     * Does the same work as setupView. Because onAttachedToWindow calls it, each attach refills
     * the form from the repository and replaces any unsaved edits.
     */
    @Override protected final void setupListeners() {
        populateForm();
        showSaveState();
    }

    /**
     * The user, its profile and the profile's gender are all dereferenced here, so none of them
     * may be null.
     */
    private void populateForm() {

        mTextViewValidationMessage.setVisibility(GONE);

        User u = presenter.dispatcher.getDataRepository().getUser();
        mEditTextFirstName.setText(u.firstName);
        mEditTextLastName.setText(u.lastName);
        this.gender = u.profile.gender;
        setDefaultDateOfBirth(u.profile.dob);

        ArrayAdapter<CharSequence> genderSpinnerAdapter = ArrayAdapter.
                createFromResource(context, R.array.rennetor_string_array_gender,
                        R.layout.rennetor_layout_spinner_item);
        genderSpinnerAdapter.
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        this.genderSpinner = this.mStyledSpinner.getSpinner();
        Logger.debug("## mSpinnerGender " + this.genderSpinner);
        this.genderSpinner.setAdapter(genderSpinnerAdapter);
        // Setting the listener here lets the spinner's first selection callback reach
        // onItemSelected, which only arms the flag.
        this.genderSpinner.setOnItemSelectedListener(this);

        // Only adapter positions 1 and 2 are compared with the stored gender. Any other value,
        // including the entry at position 0, leaves the spinner on its current selection.
        if (this.gender.equals(genderSpinnerAdapter.getItem(1))) {
            this.genderSpinner.setSelection(1);
        } else if (this.gender.equals(genderSpinnerAdapter.getItem(2))) {
            this.genderSpinner.setSelection(2);
        }

        // Clears any error backgrounds left by markEmptyFields after an earlier failed save.
        resetFieldStyles();
    }

    private DatePickerDialog birthDatePickerDialog;

    /**
     * Builds a new dialog on each call, opening on today's date, and fills the field from
     * dateString when it is not empty.
     */
    private void setDefaultDateOfBirth(String dateString) {

        Calendar calendar = Calendar.getInstance();
        birthDatePickerDialog = new DatePickerDialog(
                new ContextThemeWrapper(context,
                        android.R.style.Theme_Holo_Light_Dialog),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        Calendar newDate = Calendar.getInstance();
                        // month arrives zero-based from DatePicker and is passed to Calendar
                        // unchanged, since Calendar also counts months from zero.
                        newDate.set(year, month, day);

                        mEditTextBirthDate.setText(
                                DateFormatter.localeDateFormat.format(newDate.getTime()));
                    }
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Keeps the picker from offering any date after the current moment.
        birthDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // TYPE_NULL keeps the keyboard from editing the field, so its text comes only from
        // dateString or from the picker.
        mEditTextBirthDate.setInputType(InputType.TYPE_NULL);

        if (!TextUtils.isEmpty(dateString)) {

            mEditTextBirthDate.setText(DateFormatter.toDisplayDate(dateString));
            // DatePicker months are zero-based, so the extracted month is reduced by one; a month
            // string of 3 opens the picker on index 2. Each extracted part must parse as an
            // integer, or parseInt throws.
            birthDatePickerDialog.updateDate(Integer.parseInt(DateFormatter.extractYear(dateString)),
                    Integer.parseInt(DateFormatter.extractMonth(dateString)) - 1,
                    Integer.parseInt(DateFormatter.extractDay(dateString)));

        } else {

            mEditTextBirthDate.setText("");
        }
    }

    private void resetFieldStyles() {
        mEditTextFirstName.setBackground(ContextCompat
                .getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));
        mEditTextLastName.setBackground(ContextCompat
                .getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));
        mEditTextBirthDate.setBackground(ContextCompat
                .getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));
    }

    private void showSaveState() {
        mButtonSave.setVisibility(VISIBLE);
        mLayoutSubmitProgressbar.setVisibility(GONE);
    }

    /**
     * Returns false so the touch listener does not consume the event, and the EditText still
     * processes it.
     */
    @OnTouch(R.id.rennetor_view_edit_account_birthdate) public boolean onTouchBirthdate() {
        birthDatePickerDialog.show();
        return false;
    }

    @OnClick(R.id.rennetor_view_edit_account_styledspinner_gender)
    public void onClickGenderLayout() {
        // Opens the inner spinner's list, because clicks land on the styled wrapper.
        this.genderSpinner.performClick();
    }

    @OnClick(R.id.rennetor_view_add_shipping_address_save_button) public void onClickSaveButton() {

        Logger.debug("User clicked Save button!");
        mTextViewValidationMessage.setVisibility(GONE);
        // The button is hidden and the progress layout shown before validation. On failure,
        // showValidationError swaps them back; on success, they stay as set here.
        mButtonSave.setVisibility(GONE);
        mLayoutSubmitProgressbar.setVisibility(VISIBLE);

        resetFieldStyles();

        host.hideKeyboard();

        // Only a non-blank birth-date field updates dateOfBirth, converted from the display text
        // into the API format.
        if (!TextUtils.isEmpty(mEditTextBirthDate.getText().toString().trim())) {
            this.dateOfBirth = DateFormatter.toApiDateTime(mEditTextBirthDate.getText().toString());
            Logger.debug("##MyAccountEditView dob to submit is: " + this.dateOfBirth);
        } else {
            Logger.debug("##MyAccountEditView There is no DateOfBirth input to parse.");
        }

        String firstName = mEditTextFirstName.getText().toString();
        String lastName = mEditTextLastName.getText().toString();

        // All four values must be non-empty. gender is the stored field, not the spinner's text,
        // and dateOfBirth is the converted API value.
        if (TextUtils.isEmpty(firstName) ||
                TextUtils.isEmpty(lastName) ||
                TextUtils.isEmpty(gender) ||
                TextUtils.isEmpty(dateOfBirth)) {

            mTextViewValidationMessage.setText(R.string.rennetor_string_spiel_input_all_fields);
            showValidationError();
            // Must run after showValidationError, whose resetFieldStyles call would otherwise wipe
            // the error backgrounds set here.
            markEmptyFields();

        } else {

            String userId = presenter.dispatcher.getDataRepository().getUserId();
            UserUpdateRequest request = new UserUpdateRequest();
            request.firstName = firstName;
            request.lastName = lastName;
            request.gender = gender;
            request.dateOfBirth = dateOfBirth;
            // The event carries code 901, the user id read from the repository, and the filled
            // request.
            presenter.dispatcher.sendRequest(new RequestEvent(901, userId, request));
        }
    }

    private void markEmptyFields() {

        EditText[] textFields = { mEditTextFirstName, mEditTextLastName, mEditTextBirthDate };
        for (EditText field : textFields) {
            // Checks untrimmed text, so a field that holds only spaces is not marked.
            if (TextUtils.isEmpty(field.getText().toString())) {
                field.setBackground(ContextCompat
                        .getDrawable(context, R.drawable.rennetor_selector_edittext_style_error_no_radius));
            }
        }
    }

    /**
     * Shows the message, brings the save button back and resets field styles. Any caller that
     * marks fields must do so after this call.
     */
    final void showValidationError() {
        mTextViewValidationMessage.setVisibility(VISIBLE);
        showSaveState();
        resetFieldStyles();
    }

    // The first callback comes from the initial selection and is not taken as the user's choice.
    @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        if (genderSelectionReady) {
            this.gender = (String) genderSpinner.getItemAtPosition(i);
        }
        genderSelectionReady = true;
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {
        // No event action necessary.
    }
}
