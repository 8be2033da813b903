package com.rennetor.common.base;

import com.rennetor.data.repository.ShopRepository;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

/**
 * <p>The {@link ActivityContract} provides a contract between the main Activity of the app
 * and the child fragments and views who want to interact with it.</p>
 */
public interface ActivityContract {

    // ------------------------------------------
    // TOOLBAR RELATED AND BACK ARROW
    // ------------------------------------------

    /**
     * Part of the initialization step. Must be implemented by each and every child activity so that
     * they setup properly their individual toolbar.
     */
    void setupToolbar();

    // ------------------------------------------
    // REQUESTS RELATED AND EVENT HANDLER SUBSCRIBERS
    // ------------------------------------------

    /**
     * This encapsulates the listener being added to the hashSet of all such listeners.
     *
     * @param requestListener A listener of a data service request.
     */
    void addRequestListener(RequestListener requestListener);

    /**
     * This encapsulates the listener being removed from the hashSet of all such listeners.
     *
     * @param requestListener A listener of a data service request.
     */
    void removeRequestListener(RequestListener requestListener);

    /**
     * Gets the data repository.
     * @return The repository containing the data.
     */
    ShopRepository getDataRepository();

    /**
     * Posts a request to the data service.
     *
     * @param request The request with its type and parameters.
     */
    void sendRequest(RequestEvent request);

    // ------------------------------------------
    // LISTENER INTERFACES
    // ------------------------------------------

    /**
     * <p>This {@link RequestListener} is used by views and fragments wishing to receive data from a
     * data service.</p>
     * Typically, views and fragments implement this to be able to pickup a response from the service.
     */
    interface RequestListener {
        /**
         * This is picked up automatically when the parent activity just received a successful response from
         * the data service.
         *
         * @param event The service results.
         */
        void onServiceResult(RequestSuccessEvent event);
        /**
         * This is picked up automatically when the parent activity just received a failure response from
         * the data service.
         *
         * @param event The failure from the dataService.
         */
        void onServiceResponse(RequestFailureEvent event);
    }

    // ------------------------------------------
    // KEYBOARD RELATED COMMANDS
    // ------------------------------------------

    /**
     * Hides the keyboard.
     */
    void hideKeyboard();


}
