/*
 * Drives the add-shipping-address screen from two request outcomes: the country states lookup
 * (204) and the address submit (703). A states result fills the state options. A successful submit
 * restores the submit button, toasts success, clears the validation message and posts IntHolder
 * 403. When the states lookup fails, a network error shows the message and calls updateStates
 * again, while any other failure switches the state field to text entry.
 */
package com.rennetor.myaccount.screen;

import android.widget.Toast;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

import java.util.List;

public final class ShippingAddressAddResponseListener
      implements ActivityContract.RequestListener {

   ShippingAddressAddView view;
   ActivityContract dispatcher;

   public ShippingAddressAddResponseListener(ShippingAddressAddView view, ActivityContract dispatcher) {
      this.view = view;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onServiceResult(RequestSuccessEvent result) {
      switch (result.eventCode) {
         case 204: { // country states request
            // The cast is unchecked, so result.data must be a List of String. A non-List fails at
            // this cast, while a List of other types fails later, when an element is read as a
            // String.
            view.showStateOptions((List<String>) result.data);
            view.hideValidationMessage();
            break;
         }
         case 703: { // add shipping address request
            // The submit button comes back before the toast and the 403 event, so the form is
            // usable again on success.
            view.showSubmitButton();
            Toast.makeText(view.context, view.context.getString(R.string.rennetor_string_spiel_success_shipping_address_add),
                  Toast.LENGTH_SHORT)
                  .show();
            view.hideValidationMessage();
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
            // After a network failure the view keeps the state spinner and calls updateStates
            // again. A server failure, which the log above reports as no states for the country,
            // falls back to a free-text state field and clears the message.
            if (response.isNetworkError) {
               view.showValidationMessage(response.message);
               view.updateStates();
            } else {
               view.showStateText();
               view.hideValidationMessage();
            }
            break;
         }
         case 703: { // add shipping address request
            // A failed add shows the message, and showValidationMessage brings the submit button back.
            view.showValidationMessage(response.message);
            break;
         }
      }
   }
}
