/*
 * Reacts to the outcome of an edit-account request (event code 901). On success it toasts a
 * confirmation and posts an IntHolder carrying 401. On failure it shows the view's validation
 * error and fills it with the server's message. Responses with any other code pass through both
 * switches untouched.
 */
package com.rennetor.myaccount.screen;

import android.widget.Toast;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

public final class EditAccountResponseListener
      implements ActivityContract.RequestListener {

   MyAccountEditView view;
   ActivityContract dispatcher;

   public EditAccountResponseListener(MyAccountEditView view, ActivityContract dispatcher) {
      this.view = view;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onServiceResult(RequestSuccessEvent result) {
      switch (result.eventCode) {
         case 901: { // edit account request
            Toast.makeText(view.context, view.context.getString(R.string.rennetor_string_edit_account_spiel_success),
                  Toast.LENGTH_SHORT)
                  .show();
            // This is the same IntHolder value, 401, that the change-password listener posts, so
            // both successes end in the same event.
            EventBusHelper.postEvent(new IntHolder(401));
            break;
         }
      }
   }

   @Override
   public final void onServiceResponse(RequestFailureEvent response) {
      switch (response.eventCode) {
         case 901: { // edit account request
            // The order here is the reverse of the change-password listener: the error is shown
            // first and its text is filled in right after.
            view.showValidationError();
            view.mTextViewValidationMessage.setText(response.message);
            break;
         }
      }
   }
}
