/*
 * Form for entering a new shipping address, built on a presenter whose dispatcher provides both
 * the data repository and request sending. On attach it registers the presenter for responses,
 * clears the form, fills the country spinner and picks the state input mode. Choosing a country
 * requests that country's states and hides the state inputs, with statesLoading set until
 * showStateOptions or showStateText runs. Submitting reads every field, takes the state from the
 * spinner or from the text field, and either sends an add-address request or marks the empty
 * required fields.
 */
package com.rennetor.myaccount.screen;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rennetor.common.base.BasePercentRelativeLayout;
import com.rennetor.common.view.StyledSpinner;
import com.rennetor.data.model.Country;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.shoptv.R;

import logging.util.Logger;

import java.util.List;

/**
 * Acts as the item-selected listener for the country spinner only; the state spinner gets no
 * listener in this class.
 */
public class ShippingAddressAddView extends BasePercentRelativeLayout

        implements AdapterView.OnItemSelectedListener {

    /**
     * These bound fields are null until the binder runs and again after unbind.
     */
    @Bind(R.id.rennetor_view_add_shipping_address_first_name)
    EditText mEditTextFirstName;
    @Bind(R.id.rennetor_view_add_shipping_address_last_name)
    EditText mEditTextLastName;
    @Bind(R.id.rennetor_view_add_shipping_address_contact_number)
    EditText mEditTextContactNumber;
    @Bind(R.id.rennetor_view_add_shipping_address_line_1)
    EditText mEditTextAddressLine1;
    @Bind(R.id.rennetor_view_add_shipping_address_line_2)
    EditText mEditTextAddressLine2;
    @Bind(R.id.rennetor_view_add_shipping_address_city)
    EditText mEditTextCity;
    @Bind(R.id.rennetor_view_add_shipping_address_state)
    EditText mEditTextState;
    @Bind(R.id.rennetor_view_add_shipping_address_zip)
    EditText mEditTextZipCode;
    @Bind(R.id.rennetor_view_add_shipping_address_styledspinner_state)
    StyledSpinner mStyledSpinnerState;
    @Bind(R.id.rennetor_view_add_shipping_address_styledspinner_country)
    StyledSpinner mStyledSpinnerCountry;
    @Bind(R.id.rennetor_view_add_shipping_address_save_button)
    Button mButtonSave;
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutSubmitProgressBar;
    @Bind(R.id.rennetor_view_add_shipping_address_textview_validation_message)
    TextView mTextViewValidationMessage;
    /**
     * Created once per instance in every constructor, so the dispatcher is ready before the view
     * is attached.
     */
    private ShippingAddressAddResponseListener presenter;
    /**
     * Built on each attach; the order of fields does not matter, because it is only walked to set
     * backgrounds.
     */
    private EditText[] formFields;
    /**
     * The spinners inside the StyledSpinner wrappers, fetched on attach; clicks on a wrapper are
     * forwarded to them.
     */
    AppCompatSpinner stateSpinner;
    AppCompatSpinner countrySpinner;
    /**
     * True from a country selection until showStateOptions or showStateText runs; while true,
     * submit stops with a loading message.
     */
    boolean statesLoading;

    public ShippingAddressAddView(Context context) {
        super(context);
        initPresenter();
    }

    public ShippingAddressAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public ShippingAddressAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ShippingAddressAddResponseListener(this, host);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and removed in onDetachedFromWindow, so the presenter receives request
        // responses only while the view is on screen.
        presenter.dispatcher.addRequestListener(presenter);
        // Resets the button in case an earlier submit left the progress layout showing.
        showSubmitButton();
        formFields = new EditText[]{mEditTextFirstName, mEditTextLastName, mEditTextContactNumber,
                mEditTextAddressLine1, mEditTextAddressLine2, mEditTextCity, mEditTextState, mEditTextZipCode};
        // Clears any error highlight left by a failed validation on an earlier visit.
        for (EditText ed : formFields) {
            ed.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));
        }
        List<Country> countries = presenter.dispatcher.getDataRepository().getCountries();
        // Names keep the order of getCountries. On submit, the chosen name is turned back into a
        // code with getCountryCode.
        String[] countryStringArray = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            countryStringArray[i] = countries.get(i).countryName;
        }
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(context, R.layout.rennetor_layout_spinner_item, countryStringArray);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner = mStyledSpinnerCountry.getSpinner();
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setOnItemSelectedListener(this);
        // Select the default country
        int defaultCountryPosition = countryAdapter.getPosition(context.getString(R.string.rennetor_string_default_country_name));
        // The listener is already set, so this selection can trigger onItemSelected, which
        // requests the states for that country.
        countrySpinner.setSelection(defaultCountryPosition);
        // stateSpinner must be assigned before updateStates, because showStateOptions gives it a
        // new adapter; updateStates also reads the country selection made just above.
        stateSpinner = mStyledSpinnerState.getSpinner();
        updateStates();
        // Empties every text field so each attach starts with a blank form.
        mEditTextFirstName.setText("");
        mEditTextLastName.setText("");
        mEditTextContactNumber.setText("");
        mEditTextAddressLine1.setText("");
        mEditTextAddressLine2.setText("");
        mEditTextCity.setText("");
        mEditTextState.setText("");
        mEditTextZipCode.setText("");
        mTextViewValidationMessage.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super keeps the pairing with the registration done on attach.
        presenter.dispatcher.removeRequestListener(presenter);
        super.onDetachedFromWindow();
    }

    /**
     * Shows the save button and hides the progress layout, the pair of states that
     * onClickSubmitButton reverses.
     */
    final void showSubmitButton() {
        mButtonSave.setVisibility(VISIBLE);
        mLayoutSubmitProgressBar.setVisibility(GONE);
    }

    @OnClick(R.id.rennetor_view_add_shipping_address_styledspinner_state)
    public void onClickStateLayout() {
        stateSpinner.performClick();
    }

    @OnClick(R.id.rennetor_view_add_shipping_address_styledspinner_country)
    public void onClickCountryLayout() {
        countrySpinner.performClick();
    }

    /**
     * Hides the button at once to block repeat submits while the form is checked and sent.
     */
    @OnClick(R.id.rennetor_view_add_shipping_address_save_button)
    public void onClickSubmitButton() {
        mButtonSave.setVisibility(View.GONE);
        mLayoutSubmitProgressBar.setVisibility(VISIBLE);
        mTextViewValidationMessage.setVisibility(GONE);
        host.hideKeyboard();
        ProfileAddress sa = new ProfileAddress();
        sa.firstName = mEditTextFirstName.getText().toString();
        sa.lastName = mEditTextLastName.getText().toString();
        sa.contactNumber = mEditTextContactNumber.getText().toString();
        sa.address1 = mEditTextAddressLine1.getText().toString();
        sa.address2 = mEditTextAddressLine2.getText().toString();
        sa.city = mEditTextCity.getText().toString();
        sa.zipCode = mEditTextZipCode.getText().toString();
        sa.country = countrySpinner.getSelectedItem().toString();
        // During a states load the partly filled address is discarded; showValidationMessage shows
        // the button again so the user can retry.
        if (statesLoading) {
            showValidationMessage(context.getString(R.string.rennetor_string_loading_states));
            return;
        } else if (mEditTextState.getVisibility() == View.GONE) {
            sa.state = stateSpinner.getSelectedItem().toString();
        } else {
            sa.state = mEditTextState.getText().toString();
        }
        // The code is looked up from the displayed name, not from the spinner position.
        sa.countryCode = presenter.dispatcher.getDataRepository().getCountryCode(countrySpinner.getSelectedItem().toString());
        // The second address line is optional and is not checked. For example, if only city is
        // empty, the request is not sent, city alone gets the error background and the message
        // asks for all fields.
        if (!TextUtils.isEmpty(sa.firstName) && !TextUtils.isEmpty(sa.lastName) && !TextUtils.isEmpty(sa.contactNumber)
                && !TextUtils.isEmpty(sa.address1) && !TextUtils.isEmpty(sa.city) && !TextUtils.isEmpty(sa.state)
                && !TextUtils.isEmpty(sa.zipCode) && !TextUtils.isEmpty(sa.country)) {
            // The progress layout stays visible after sending until showSubmitButton or
            // showValidationMessage is called.
            presenter.dispatcher.sendRequest(RequestEventFactory.createAddShippingAddressEvent(sa));
        } else {
            showSubmitButton();
            // Highlight every empty field except the optional second address line
            for (EditText ed : formFields) {
                if (TextUtils.isEmpty(ed.getText()) && mEditTextAddressLine2 != ed) {
                    ed.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.rennetor_selector_edittext_style_error_no_radius));
                } else {
                    ed.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.rennetor_selector_edittext_style_black_noradius));
                }
            }
            mTextViewValidationMessage.setVisibility(VISIBLE);
            mTextViewValidationMessage.setText(R.string.rennetor_string_spiel_input_all_fields);
            mTextViewValidationMessage.requestFocus();
        }
    }

    /**
     * Also shows the button again, so any message shown through this method leaves the form ready
     * for another submit.
     */
    public final void showValidationMessage(String message) {
        showSubmitButton();
        mTextViewValidationMessage.setVisibility(VISIBLE);
        mTextViewValidationMessage.setText(message);
        mTextViewValidationMessage.requestFocus();
    }

    /**
     * A state list is shown only when the repository has states and the selected country's name
     * equals the name of the user's profile country; otherwise state is typed as free text.
     */
    public final void updateStates() {
        List<String> stateNames = presenter.dispatcher.getDataRepository().getStates();
        if (!stateNames.isEmpty() && countrySpinner.getSelectedItem().toString().equals(
                presenter.dispatcher.getDataRepository().getCountryName(presenter.dispatcher.getDataRepository().getUser().profile.countryCode))) {
            showStateOptions(stateNames);
        } else {
            showStateText();
        }
    }

    public final void showStateOptions(List<String> stateNames) {
        mStyledSpinnerState.setVisibility(VISIBLE);
        mEditTextState.setVisibility(GONE);
        statesLoading = false;
        // Copies the names into an array for the adapter, keeping their order.
        String[] stateStringArray = new String[stateNames.size()];
        for (int i = 0; i < stateNames.size(); i++) {
            stateStringArray[i] = stateNames.get(i);
        }
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(context, R.layout.rennetor_layout_spinner_item, stateStringArray);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
    }

    public final void showStateText() {
        // Clears the loading flag just as showStateOptions does, so either outcome unblocks
        // submit.
        statesLoading = false;
        mStyledSpinnerState.setVisibility(GONE);
        mEditTextState.setVisibility(VISIBLE);
    }

    public final void hideValidationMessage() {
        mTextViewValidationMessage.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the name from countrySpinner, the only spinner that uses this listener, so parent
        // would give the same item.
        String country = countrySpinner.getItemAtPosition(position).toString();
        Logger.debug("##ShippingAddressADDView selected Country is: " + country);
        // The name is turned back into a code because the states request takes the code.
        String countryCode = presenter.dispatcher.getDataRepository().getCountryCode(country);
        presenter.dispatcher.sendRequest(RequestEventFactory.createStatesRequest(countryCode));
        // Hide both state inputs until the states of the new country arrive
        statesLoading = true;
        mEditTextState.setVisibility(GONE);
        // INVISIBLE keeps the spinner's layout space while it is hidden, whereas the text field is
        // removed entirely.
        mStyledSpinnerState.setVisibility(INVISIBLE);
    }

    /**
     * Nothing is done, so the state inputs stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
