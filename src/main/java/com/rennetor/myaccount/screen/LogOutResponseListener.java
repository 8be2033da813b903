/*
 * Handles the result of a log-out request (event code 104). A success logs it and records a
 * successful logout with AnalyticsLogger, then hides the logout progress and posts screen event
 * 101. A failure logs it and records the failure with the server message, then hides the progress
 * and toasts that message. Both paths hide the progress, so it is cleared whatever the outcome.
 */
package com.rennetor.myaccount.screen;

import android.widget.Toast;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

public final class LogOutResponseListener
      implements ActivityContract.RequestListener {

   MyAccountMainView view;
   ActivityContract dispatcher;

   public LogOutResponseListener(MyAccountMainView view, ActivityContract dispatcher) {
      this.view = view;
      this.dispatcher = dispatcher;
   }

   /**
    * Wraps the screen number in an IntHolder and posts it on the event bus, the same way the other
    * listeners post IntHolder values inline.
    */
   public static void postScreenEvent(int screen) {
      EventBusHelper.postEvent(new IntHolder(screen));
   }

   @SuppressWarnings("unchecked")
   @Override
   public final void onServiceResult(RequestSuccessEvent result) {
      switch (result.eventCode) {
         case 104: { // log out request
            timber.log.Timber.v("LogOut: Successful LOGOUT operation!");

            // Passes null where the failure path passes the server message.
            AnalyticsLogger.logLogout(true, null);

            view.hideLogoutProgress();

            // 101 is posted only after analytics and the progress bar have been handled.
            postScreenEvent(101);
            break;
         }
      }
   }

   @SuppressWarnings("unchecked")
   @Override
   public final void onServiceResponse(RequestFailureEvent response) {
      switch (response.eventCode) {
         case 104: { // log out request
            timber.log.Timber.v("LogOut: Unsuccessful LOGOUT operation");

            // The server's message is both recorded here and shown to the user in the toast below.
            AnalyticsLogger.logLogout(false, response.message);

            // Hide the Progressbar
            view.hideLogoutProgress();
            Toast.makeText(view.context, response.message, Toast.LENGTH_SHORT).show();
            break;
         }
      }
   }
}
