/*
 * Reacts to the outcome of a change-password request, chosen by event code. On success it shows a
 * short toast and posts an IntHolder carrying 401 on the event bus. On failure it puts the
 * server's message into the view's validation text and shows it. Both switches ignore events with
 * any other code.
 */
package com.rennetor.myaccount.screen;

import android.widget.Toast;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

public final class ChangePasswordResponseListener
      implements ActivityContract.RequestListener {

   ChangePasswordView view;
   ActivityContract dispatcher;

   public ChangePasswordResponseListener(ChangePasswordView view, ActivityContract dispatcher) {
      this.view = view;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onServiceResult(RequestSuccessEvent result) {
      switch (result.eventCode) {
         case 902: { // change password request
            Toast.makeText(view.context, view.context.getString(R.string.rennetor_string_change_password_spiel_success),
                  Toast.LENGTH_SHORT)
                  .show();
            EventBusHelper.postEvent(new IntHolder(401));
            break;
         }
      }
   }

   @Override
   public final void onServiceResponse(RequestFailureEvent response) {
      switch (response.eventCode) {
         case 902: { // change password request
            // The text is set before showValidationMessage runs, so the message is already filled
            // in when the validation area is shown.
            view.mTextViewValidationMessage.setText(response.message);
            view.showValidationMessage();
            break;
         }
      }
   }
}
