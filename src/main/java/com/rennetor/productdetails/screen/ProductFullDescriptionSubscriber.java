/*
 * Passes a sticky String from the bus to the full-description view on the main thread, then
 * removes that sticky event so it is not delivered again on a later registration.
 */
package com.rennetor.productdetails.screen;

import com.rennetor.common.util.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProductFullDescriptionSubscriber {
    private ProductFullDescriptionView view;

    public ProductFullDescriptionSubscriber(ProductFullDescriptionView view) {
        this.view = view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(String description) {
        view.setWidgets(description);
        EventBusHelper.removeStickyEvent(description);
    }
}
