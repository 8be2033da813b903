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
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.StyledSpinner;
import com.rennetor.data.model.Country;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;

import logging.util.Logger;

import java.util.List;

public class ShippingAddressEditView extends BasePercentRelativeLayout implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.rennetor_view_edit_shipping_address_first_name)
    EditText mEditTextFirstName;
    @Bind(R.id.rennetor_view_edit_shipping_address_last_name)
    EditText mEditTextLastName;
    @Bind(R.id.rennetor_view_edit_shipping_address_contact_number)
    EditText mEditTextContactNumber;
    @Bind(R.id.rennetor_view_edit_shipping_address_line_1)
    EditText mEditTextAddressLine1;
    @Bind(R.id.rennetor_view_edit_shipping_address_line_2)
    EditText mEditTextAddressLine2;
    @Bind(R.id.rennetor_view_edit_shipping_address_city)
    EditText mEditTextCity;
    @Bind(R.id.rennetor_view_edit_shipping_address_state)
    EditText mEditTextState;
    @Bind(R.id.rennetor_view_edit_shipping_address_zip)
    EditText mEditTextZipCode;
    @Bind(R.id.rennetor_view_edit_shipping_address_save_button)
    Button mButtonSave;
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutSubmitProgressBar;
    @Bind(R.id.rennetor_view_edit_shipping_address_textview_validation_message)
    TextView mTextViewValidationMessage;
    @Bind(R.id.rennetor_view_edit_shipping_address_styledspinner_state)
    StyledSpinner mStyledSpinnerState;
    @Bind(R.id.rennetor_view_edit_shipping_address_styledspinner_country)
    StyledSpinner mStyledSpinnerCountry;

    /**
     * Inner spinners of the StyledSpinner wrappers. countrySpinner is assigned in
     * populateCountries, so onClickCountryLayout, onItemSelected, onClickSubmitButton and the
     * state methods depend on that having run first.
     */
    AppCompatSpinner stateSpinner;
    AppCompatSpinner countrySpinner;

    /**
     * Created in every constructor, so attach and detach can rely on it. The form reads the saved
     * country, state and addressId from it, and reaches the data repository through
     * presenter.dispatcher.
     */
    ShippingAddressEditResponseListener presenter;

    /**
     * True from a country selection until populateStates or showStateInput runs. While it is true,
     * save shows a loading message and sends nothing.
     */
    boolean isLoadingStates;

    /**
     * Filled by clearErrors, which onClickSubmitButton calls before its validation loop reads the
     * array.
     */
    private EditText[] editTexts;

    public ShippingAddressEditView(Context context) {
        super(context);
        initPresenter();
    }

    public ShippingAddressEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public ShippingAddressEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ShippingAddressEditResponseListener(this, host);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow means the presenter gets
        // dispatcher responses and bus events only while the form is on screen.
        presenter.dispatcher.addRequestListener(presenter);
        EventBusHelper.subscribeIfNew(presenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Teardown runs before super, which reverses the attach order.
        presenter.dispatcher.removeRequestListener(presenter);
        EventBus.getDefault().unregister(presenter);
        super.onDetachedFromWindow();
    }

    /**
     * Resets all eight edit texts to the normal background and hides the message, so each submit
     * starts with no leftover error marks.
     */
    final void clearErrors() {
        editTexts = new EditText[]{
                mEditTextFirstName, mEditTextLastName,mEditTextContactNumber, mEditTextAddressLine1, mEditTextAddressLine2,
                mEditTextCity,mEditTextState, mEditTextZipCode
        };

        for (EditText t : editTexts) {
            t.setBackground(ContextCompat.getDrawable(context,R.drawable.rennetor_selector_edittext_style_black_noradius));
        }
        mTextViewValidationMessage.setVisibility(GONE);
    }

    /**
     * Builds the adapter from country names in repository order, then selects defaultCountry by
     * name. The item listener is set before the selection, so the spinner reports the chosen
     * country to onItemSelected, which starts the states request for it.
     */
    final void populateCountries(String defaultCountry){

        List<Country> countryList = presenter.dispatcher.getDataRepository().getCountries();
        String[] countryArray = new String[countryList.size()];
        for (int i = 0; i < countryList.size(); i++) {
            countryArray[i] = countryList.get(i).countryName ;
        }

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(context, R.layout.rennetor_layout_spinner_item, countryArray);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner = mStyledSpinnerCountry.getSpinner();
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setOnItemSelectedListener(this);
        countrySpinner.setSelection(countryAdapter.getPosition(defaultCountry));
    }

    /**
     * Preselects the country stored on the presenter.
     */
    final void initSpinners() {
        populateCountries(presenter.country);
    }

    final void setStateText(String state) {
        mEditTextState.setText(state);
    }

    /**
     * Brings back the save button and hides the progress layout. Every error path reaches this
     * through showValidationView, so the form can be submitted again.
     */
    final void showSaveButton() {
        mButtonSave.setVisibility(VISIBLE);
        mLayoutSubmitProgressBar.setVisibility(GONE);
    }

    /**
     * Forwards a tap on the wrapper to the inner spinner so its drop-down opens.
     */
    @OnClick(R.id.rennetor_view_edit_shipping_address_styledspinner_country)
    public void onClickCountryLayout(){
        countrySpinner.performClick();
    }

    @OnClick(R.id.rennetor_view_edit_shipping_address_save_button)
    public void onClickSubmitButton() {
        // Swapping the button for the progress layout first blocks a second submit while this one
        // is handled. showValidationView swaps them back on error.
        mButtonSave.setVisibility(GONE);
        mLayoutSubmitProgressBar.setVisibility(VISIBLE);
        mTextViewValidationMessage.setVisibility(GONE);
        host.hideKeyboard();
        clearErrors();

        ProfileAddress shippingAddress = new ProfileAddress();

        shippingAddress.firstName =  mEditTextFirstName.getText().toString();
        shippingAddress.lastName = mEditTextLastName.getText().toString();
        shippingAddress.contactNumber = mEditTextContactNumber.getText().toString();
        shippingAddress.address1 = mEditTextAddressLine1.getText().toString();
        shippingAddress.address2 = mEditTextAddressLine2.getText().toString();
        shippingAddress.city = mEditTextCity.getText().toString();

        // While a states request is pending, neither state input holds a usable value, so save
        // stops with a loading message instead of sending an address without a state.
        if(!isLoadingStates) {
            // A gone edit text means populateStates switched to the spinner, so the state comes
            // from the selected spinner item. Otherwise the typed text is used.
            if (mEditTextState.getVisibility() == GONE) {
                shippingAddress.state = stateSpinner.getSelectedItem().toString();
            } else {
                shippingAddress.state = mEditTextState.getText().toString();
            }
        }
        else{
            showError(context.getString(R.string.rennetor_string_loading_states));
            return;
        }

        shippingAddress.zipCode = mEditTextZipCode.getText().toString();
        shippingAddress.country = countrySpinner.getSelectedItem().toString();
        // The code is looked up from the selected country name, so the repository's name list and
        // its code lookup must use the same spelling.
        shippingAddress.countryCode = presenter.dispatcher.getDataRepository().getCountryCode(countrySpinner.getSelectedItem().toString());

        // Address line 2 is optional, every other field is required
        if (!TextUtils.isEmpty(shippingAddress.firstName) && !TextUtils.isEmpty(shippingAddress.lastName)
                && !TextUtils.isEmpty(shippingAddress.contactNumber) && !TextUtils.isEmpty(shippingAddress.address1)
                && !TextUtils.isEmpty(shippingAddress.city) && !TextUtils.isEmpty(shippingAddress.state)
                && !TextUtils.isEmpty(shippingAddress.zipCode) && !TextUtils.isEmpty(shippingAddress.country)) {
            Logger.log("##TEST Now sending edit address API call");
            // The address id comes from the presenter. The request carries it both as its own
            // argument and inside the address.
            shippingAddress.addressId = presenter.addressId;
            shippingAddress.userId = presenter.dispatcher.getDataRepository().getUserId();
            // 704: edit address request
            presenter.dispatcher.sendRequest(new RequestEvent(704, presenter.addressId, shippingAddress));
        } else {
            mTextViewValidationMessage.setText(R.string.rennetor_string_spiel_input_all_fields);
            showValidationView();
            for (EditText t : editTexts) {
                if (TextUtils.isEmpty(t.getText()) && mEditTextAddressLine2 != t) {
                    t.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.rennetor_selector_edittext_style_error_no_radius));
                } else {
                    t.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.rennetor_selector_edittext_style_black_noradius));
                }
            }
        }
    }

    /**
     * Shows the given message and returns the form to its editable state through
     * showValidationView.
     */
    public final void showError(String message) {
        mTextViewValidationMessage.setText(message);
        showValidationView();
    }

    private void showValidationView() {
        mTextViewValidationMessage.setVisibility(VISIBLE);
        mTextViewValidationMessage.requestFocus();
        showSaveButton();
    }

    /**
     * Switches the form to the state spinner and ends the loading phase. The adapter's first item
     * stays selected unless presenter.state appears in the list.
     */
    public final void populateStates(List<String> states){

        mStyledSpinnerState.setVisibility(VISIBLE);
        mEditTextState.setVisibility(GONE);
        // Clearing the flag here lets save read the state from the spinner.
        isLoadingStates = false;
        //spinner state
        String[] stateArray = new String[states.size()];
        for (int i = 0; i < states.size(); i++) {
            stateArray[i] = states.get(i);
        }

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(context, R.layout.rennetor_layout_spinner_item, stateArray);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);

        // The contains check keeps the -1 that getPosition returns for an absent item out of
        // setSelection.
        if (states.contains(presenter.state)) {
            stateSpinner.setSelection(stateAdapter.getPosition(presenter.state));
        }
    }

    /**
     * The spinner is used only when the repository has states and the selected country equals the
     * name for the user's profile country code. Example: a list of three states with the profile
     * country selected gives a three-item spinner, while the same list with any other country
     * selected falls back to free text.
     */
    public final void updateStates(){
        //Country field is switched to a country that has no states:
        //Hides state spinner
        //Empty state list implicitly means no states are there for this country
        List<String> stateList = presenter.dispatcher.getDataRepository().getStates();
        if (!stateList.isEmpty() && countrySpinner.getSelectedItem().toString().equals(
                presenter.dispatcher.getDataRepository().getCountryName(presenter.dispatcher.getDataRepository().getUser().profile.countryCode))) {
            populateStates(stateList);
        } else {
            showStateInput();
        }
    }

    public final void showStateInput() {
        isLoadingStates = false;
        mStyledSpinnerState.setVisibility(GONE);
        mEditTextState.setVisibility(VISIBLE);
        // The saved state is filled in only when the selected country is the saved one. Switching
        // to another country empties the text, so a state from the old country is not carried
        // over.
        if (countrySpinner.getSelectedItem().toString().equals(presenter.country)) {
            mEditTextState.setText(presenter.state);
        } else {
            mEditTextState.setText("");
        }
    }

    public final void hideValidationMessage() {
        mTextViewValidationMessage.setVisibility(GONE);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Runs for every country selection, including the one made in populateCountries. Each run
        // sends a new states request using the code looked up for the selected name.
        String countryName = countrySpinner.getItemAtPosition(i).toString() ;
        Logger.log("##ShippingAddressEDITView selected Country is: " + countryName);
        String countryCode = presenter.dispatcher.getDataRepository().getCountryCode(countryName);
        presenter.dispatcher.sendRequest(RequestEventFactory.createStatesRequest(countryCode));
        // Hide both state inputs until the states of the new country have loaded
        isLoadingStates = true;
        mEditTextState.setVisibility(GONE);
        mStyledSpinnerState.setVisibility(INVISIBLE);
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
