package com.rennetor.myaccount.screen;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.DialogUtils;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public final class ShippingAddressListResponseListener
      implements ActivityContract.RequestListener {

   private ShippingAddressListView view;
   ActivityContract dispatcher;

   public ShippingAddressListResponseListener(ShippingAddressListView view, ActivityContract dispatcher) {
      this.view = view;
      this.dispatcher = dispatcher;
   }

   String addressId;

   /**
    * EventBus matches by type, so every String posted while this is registered is stored as the
    * address id and opens the delete dialog. It runs on the posting thread.
    */
   @Subscribe
   public void onEvent(String addressId) {
      this.addressId = addressId;
      DialogUtils.showDialogIfNotShowing(view.deleteDialog);
   }

   @Override
   public final void onServiceResult(RequestSuccessEvent result) {
      switch (result.eventCode) {
         case 701: { // shipping address list request
            timber.log.Timber.d("##DEV onSuccess() REQUEST_API_GET_SHIPPING_ADDRESS_LIST");
            List<ProfileAddress> addresses = (List<ProfileAddress>) result.data;
            // Missing states are filled in with the country's name on the received objects themselves.
            // TextUtils.isEmpty treats both null and "" as missing.
            for (ProfileAddress address : addresses) {
               if (TextUtils.isEmpty(address.state)) {
                  address.state = dispatcher.getDataRepository()
                        .getCountryName(address.countryCode);
               }
            }
            view.isLoading = false;
            view.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            view.mSwipeRefreshLayout.setRefreshing(false);
            view.mLayoutLoading.setVisibility(View.GONE);
            view.mToastNoInternet.setVisibility(View.GONE);
            view.mSpielViewNoInternet.setVisibility(View.GONE);
            // The adapter is cleared first, so each result replaces the list instead of appending
            // to it.
            view.addressAdapter.clearAddresses();
            // An empty result shows the empty spiel and hides the list.
            if (addresses.size() > 0) {
               timber.log.Timber.v("##DEV adding list to the adapter");
               view.addressAdapter.addresses.addAll(addresses);
               view.mSpielViewEmpty.setVisibility(View.GONE);
               view.mRecyclerView.setVisibility(View.VISIBLE);
            } else {
               //show empty
               timber.log.Timber.v("##DEV no profile addresses");
               view.mSpielViewEmpty.setVisibility(View.VISIBLE);
               view.mRecyclerView.setVisibility(View.GONE);
            }
            // This is reached on both branches, so a cleared list is redrawn as well.
            view.addressAdapter.notifyDataSetChanged();
            break;
         }
         case 705: { // delete shipping address request
            view.isLoading = false;
            Toast.makeText(view.context, view.context.getString(R.string.rennetor_string_spiel_success_shipping_address_delete),
                  Toast.LENGTH_SHORT)
                  .show();
            // showLoading runs after a successful delete, and also after a delete that fails
            // without a network error.
            view.showLoading();
            break;
         }
      }
   }

   @Override
   public final void onServiceResponse(RequestFailureEvent response) {
      switch (response.eventCode) {
         case 701: { // shipping address list request
            timber.log.Timber.d("##DEV REQUEST_API_GET_SHIPPING_ADDRESS_LIST failed. isNetworkError() : " + response.isNetworkError);
            // Any other failure shows the server's message, and both end the loading with a retry.
            if (response.isNetworkError) {
               view.showNoInternet();
            } else {
               Toast.makeText(view.context, response.message, Toast.LENGTH_SHORT).show();
               view.showNoInternet();
            }
            break;
         }
         case 705: { // delete shipping address request
            if (response.isNetworkError) {
               view.showNoInternet();
            } else {
               view.showLoading();
            }
            break;
         }
      }
   }
}
