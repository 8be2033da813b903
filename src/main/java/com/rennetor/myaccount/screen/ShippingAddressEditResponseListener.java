package com.rennetor.myaccount.screen;

import android.widget.Toast;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ShippingAddressEditResponseListener
      implements ActivityContract.RequestListener {

   ShippingAddressEditView view;
   ActivityContract dispatcher;

   public ShippingAddressEditResponseListener(ShippingAddressEditView view, ActivityContract dispatcher) {
      this.view = view;
      this.dispatcher = dispatcher;
   }

   String addressId;
   String country;
   String state;

   /**
    * Because the subscription is sticky, this receives a ProfileAddress posted before
    * registration. It runs on the main thread because it writes to the form views.
    */
   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
   public void onEvent(ProfileAddress address) {
      timber.log.Timber.v("##TEST Now initializing view elements of address id: " + address.addressId);
      view.mEditTextFirstName.setText(address.firstName);
      view.mEditTextLastName.setText(address.lastName);
      view.mEditTextContactNumber.setText(address.contactNumber);
      view.mEditTextAddressLine1.setText(address.address1);
      view.mEditTextAddressLine2.setText(address.address2);
      view.mEditTextCity.setText(address.city);
      view.mEditTextZipCode.setText(address.zipCode);
      // The id, country and state are kept on this listener before the spinners read them.
      addressId = address.addressId;
      country = address.country;
      state = address.state;
      // The spinners are set up before a state is selected and before stateSpinner is read from
      // mStyledSpinnerState.
      view.initSpinners();
      // The state field is prefilled with the address's state; updateStates then sets it.
      view.setStateText(address.state);
      view.stateSpinner = view.mStyledSpinnerState.getSpinner();
      view.updateStates();
      // The consumed address is handed to EventBusHelper.removeStickyEvent once the fields are set.
      EventBusHelper.removeStickyEvent(address);
   }

   @Override
   public final void onServiceResult(RequestSuccessEvent result) {
      // Two requests share this listener: country states (204) and edit address (704).
      switch (result.eventCode) {
         case 204: { // country states request
            // The cast to List<String> is unchecked.
            view.populateStates((List<String>) result.data);
            view.hideValidationMessage();
            break;
         }
         case 704: { // edit shipping address request
            view.showSaveButton();
            Toast.makeText(view.context, view.context.getString(R.string.rennetor_string_spiel_success_shipping_address_edit), Toast.LENGTH_SHORT)
                  .show();
            view.hideValidationMessage();
            // This posts the same IntHolder 403 as the add-address success.
            EventBusHelper.postEvent(new IntHolder(403));
            break;
         }
      }
   }

   @Override
   public final void onServiceResponse(RequestFailureEvent response) {
      switch (response.eventCode) {
         case 204: { // country states request
            timber.log.Timber.v("##REQUEST_API_GET_COUNTRY_STATES no states for the country... :(");
            // On a network error the message is shown and the states are updated. Any other
            // failure switches to state input and clears the message.
            if (response.isNetworkError) {
               view.showError(response.message);
               view.updateStates();
            } else {
               view.showStateInput();
               view.hideValidationMessage();
            }
            break;
         }
         case 704: { // edit shipping address request
            view.showError(response.message);
            break;
         }
      }
   }


}
