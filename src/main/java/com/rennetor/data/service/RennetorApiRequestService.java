/*
 * Runs the app's backend requests as an Android service that takes requests from an event bus and
 * answers on the same bus. A caller posts a RequestEvent whose eventCode picks a handler in
 * onEvent. The handler reads the event's body, path1 to path3 and page fields, builds a Retrofit
 * call and enqueues it. Each reply goes back as a RequestSuccessEvent carrying the response body,
 * or as a RequestFailureEvent; either one wraps the original request. Some handlers first write
 * results to ShopRepositoryImpl or preferences. Paged list calls are tracked in pendingCalls so
 * code -1000 can cancel them together.
 */
package com.rennetor.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.ErrorParser;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.model.Cart;
import com.rennetor.data.model.Order;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.Review;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.model.Shop;
import com.rennetor.data.model.response.User;
import com.rennetor.data.model.api.request.CartItemRequest;
import com.rennetor.data.model.api.request.ChangePasswordRequest;
import com.rennetor.data.model.api.request.CartUpdateRequest;
import com.rennetor.data.model.api.request.CheckoutCancelRequest;
import com.rennetor.data.model.api.request.CheckoutRequest;
import com.rennetor.data.model.api.request.CheckoutShippingRequest;
import com.rennetor.data.model.api.request.DeliveryMethodRequest;
import com.rennetor.data.model.api.request.LoginRequest;
import com.rennetor.data.model.api.request.PasswordResetRequest;
import com.rennetor.data.model.api.request.PaymentMethodRequest;
import com.rennetor.data.model.api.request.ProductReviewRequest;
import com.rennetor.data.model.api.request.RegisterRequest;
import com.rennetor.data.model.api.request.UserUpdateRequest;
import com.rennetor.data.model.response.ApiError;
import com.rennetor.data.model.response.BannerList;
import com.rennetor.data.model.response.ReviewListResponse;
import com.rennetor.data.model.response.CategoryListResponse;
import com.rennetor.data.model.Country;
import com.rennetor.data.model.response.CheckoutResponse;
import com.rennetor.data.model.DeliveryOption;
import com.rennetor.data.model.PaymentOption;
import com.rennetor.data.model.response.ProductListResponse;
import com.rennetor.data.model.response.LoginResponse;
import com.rennetor.data.prefs.PreferenceStore;
import com.rennetor.data.model.response.ErrorResponse;
import com.rennetor.data.model.response.FeedListResponse;
import com.rennetor.data.model.response.OrderListResponse;
import com.rennetor.data.model.response.ProductRating;
import com.rennetor.data.model.response.UpdateResponse;
import com.rennetor.data.model.response.ValidationErrorResponse;
import com.rennetor.data.remote.RennetorApi;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.data.remote.UpdaterApi;
import com.rennetor.data.remote.UpdaterClient;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;
import logging.util.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service is started, never bound, and holds no request state of its own beyond the tracked
 * calls. The static ready flag and the code-0 event posted from onCreate tell callers when
 * requests can be posted.
 */
public class RennetorApiRequestService extends Service {

    /**
     * Retrofit interface for the shop backend, fetched in onCreate. Every handler except the
     * updater one (code 1) builds its call on it.
     */
    private RennetorApi api;
    /**
     * Repository that supplies the auth header and the user id, and holds local storage: user,
     * profile addresses, countries, states, category tree, reviewed products and preferences. It
     * is package-private and set in onCreate.
     */
    ShopRepositoryImpl dataManager;
    /**
     * Retrofit interface used only by initUpdaterEvent to ask for app updates.
     */
    private UpdaterApi updaterApi;

    /**
     * Static, so isReady can answer without a service instance. It is set in onCreate and cleared
     * in onDestroy, so it reflects the last of those two calls.
     */
    private static boolean ready = false;
    /**
     * Fallback text for error bodies that cannot be read and for non-network transport failures.
     * It is static so the static handleRetrofitError can use it. These message strings are
     * assigned only in onCreate, so they stay null until a service instance has been created.
     */
    private static String genericErrorMessage;
    /**
     * Used by handleRetrofitError for the host, timeout and connect failures it treats as loss of
     * connectivity.
     */
    private static String noInternetMessage;
    /**
     * Goes into the spiel of updater failures; package-private, unlike the other two message
     * strings.
     */
    static String updaterErrorMessage;

    /**
     * Holds the enqueued calls of seven list-style handlers: latest products, search, category
     * products, reviews, rating, orders and pages. A call joins before it is enqueued and leaves
     * on a successful reply. The cancel-all code -1000 cancels whatever is still listed and
     * empties the list.
     */
    List<Call> pendingCalls;
    /**
     * Maps error bodies onto ErrorResponse in handleHttpError and onto ValidationErrorResponse in
     * the updater handler.
     */
    Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("onCreate() RennetorApiRequestService");

        // The repository and both API clients come from getInstance calls. They are assigned
        // before the bus registration below, because an event delivered after registration goes
        // straight to handlers that use them.
        dataManager = ShopRepositoryImpl.getInstance(getApplicationContext());
        api             = RennetorClient.getInstance(this).rennetorApi;
        updaterApi      = UpdaterClient.getInstance().updaterApi;
        // The three texts are loaded from resources once here, so the static error helpers can use
        // them without a Context.
        genericErrorMessage = getResources().getString(R.string.rennetor_string_spiel_something_went_wrong);
        noInternetMessage = getResources().getString(R.string.rennetor_string_spiel_no_internet_connection);
        updaterErrorMessage = getResources().getString(R.string.rennetor_string_spiel_updater_error);

        // From this point onEvent can receive RequestEvents; onDestroy undoes the registration.
        EventBusHelper.subscribeIfNew(this);

        // Callers that poll isReady may post requests from now on.
        ready = true;
        pendingCalls = new ArrayList<>();
        gson = new Gson();

        Logger.debug("Now sending ServiceReady code");
        // Code 0 names no request and onEvent ignores it. It only tags the ready signal. The
        // success event has a null body, so subscribers must match on the wrapped RequestEvent's
        // code, not on the body.
        RequestEvent serviceReadyEvent = new RequestEvent(0);
        EventBusHelper.postStickyEvent(new RequestSuccessEvent(null, serviceReadyEvent));
    }

    /**
     * Static read of the flag; true between an onCreate and the following onDestroy.
     */
    public static boolean isReady() { return ready; }

    @Override
    public void onDestroy() {
        Logger.debug("Service onDestroy()...");
        // Unregisters from the default EventBus so no further RequestEvent is dispatched to this
        // instance. Calls already enqueued still finish and post their results.
        EventBus.getDefault().unregister(this);
        ready = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) { return START_NOT_STICKY; }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) { return null; }

    /**
     * Entry point for every request. With EventBus's default thread mode this runs on the poster's
     * thread. Each handler only builds and enqueues a call, so this returns without waiting on the
     * network. For example, eventCode 402 with a CartItemRequest body reaches
     * initAddCartItemEvent. Unlisted codes hit default and get no reply of any kind.
     */
    @Subscribe
    public void onEvent(final RequestEvent event) {
        switch (event.eventCode) {

            // cancel all pending paged calls
            case -1000:
                Logger.debug("##DEV Cancelling calls...");
                // Cancelling makes Retrofit finish each call through onFailure with isCanceled
                // true. The tracked handlers check that flag and post nothing, so a cancelled page
                // produces no failure event.
                for (Call call : pendingCalls) {
                    call.cancel();
                }
                Logger.debug("##DEV " + pendingCalls.size() + " calls have been cancelled.");
                // Cleared only after the loop, because removing entries inside a for-each over an
                // ArrayList throws ConcurrentModificationException.
                pendingCalls.clear();
            break;

            // Judged by the handlers they reach, codes group by hundreds: 1xx account, 2xx shop
            // data, 3xx products, 4xx cart, 5xx checkout, 6xx delivery addresses, 7xx shipping
            // addresses, 8xx orders and 9xx profile. Code 1 is the updater.
            case 1: initUpdaterEvent(event); break;
            case 101: initRegisterEvent(event); break;
            case 102: initLoginEvent(event); break;
            case 103: initGetUserInfoEvent(event); break;
            case 104: initLogoutEvent(event); break;
            case 105: initResetPasswordEvent(event); break;

            case 201: initGetShopInfoEvent(event); break;
            case 202: initGetCountryListEvent(event); break;
            // 203 and 204 fetch the same state list through one handler. That handler branches on
            // the code and stores the list only for 203.
            case 203: initGetCountryStateList(event); break;
            case 204: initGetCountryStateList(event); break;
            case 205: initGetAllCategoriesEvent(event); break;
            case 206: initGetPagesEvent(event); break;
            case 207: initGetPromotionsEvent(event); break;

            case 301: initGetProductEvent(event); break;
            case 304: initGetProductsFromCategoryEvent(event); break;
            // 302 and 305 share the search handler, so subscribers tell the replies apart only by
            // the code in the wrapped event.
            case 302:
            case 305: initGetSearchedProductsEvent(event); break;
            case 303: initGetLatestProductsEvent(event); break;
            // 306 and 307 both fetch the same shop banners; only the echoed code differs.
            case 306: initGetBannersEvent(event); break;
            case 307: initGetBannersEvent(event); break;
            case 308: initGetProductReviewsEvent(event); break;
            case 309: initPostProductReviewEvent(event); break;
            case 310: initGetProductRatingEvent(event); break;

            case 401: initGetCartEvent(event); break;
            case 402: initAddCartItemEvent(event); break;
            case 403: initUpdateCartItemEvent(event); break;
            case 404: initUpdateCartEvent(event); break;
            // 405 and 406 both delete a cart item using the CartItemRequest in the body.
            case 405:
            case 406: initDeleteCartItemEvent(event); break;

            case 501: initCheckoutCreateEvent(event); break;
            case 502: initCheckoutGetShippingAddressListEvent(event); break;
            case 503: initCheckoutSetShippingAddress(event); break;
            case 504: initCheckoutGetDeliveryOptionListEvent(event); break;
            case 505: initCheckoutSetDeliveryMethodEvent(event); break;
            case 506: initCheckoutGetPaymentOptionListEvent(event); break;
            case 507: initCheckoutSetPaymentMethodEvent(event); break;
            // 511 sits out of numeric order but still routes to payment verification, since case
            // order in a switch has no effect on matching.
            case 511: initVerifyPaymentEvent(event); break;
            case 508: initApplyCouponCodeEvent(event); break;
            case 509: initRemoveCouponCodeEvent(event); break;
            case 510: initCheckoutProcessEvent(event); break;
            case 512: initCheckoutCancelEvent(event); break;

            case 601: initGetDeliveryAddressListEvent(event); break;
            case 602: initGetDeliveryAddressEvent(event); break;
            case 603: initAddDeliveryAddressEvent(event); break;
            case 604: initUpdateDeliveryAddressEvent(event); break;
            case 605: initDeleteDeliveryAddressEvent(event); break;

            case 701: initGetShippingAddressListEvent(event); break;
            case 702: initGetShippingAddressEvent(event); break;
            case 703: initAddShippingAddressEvent(event); break;
            case 704: initUpdateShippingAddressEvent(event); break;
            case 705: initDeleteShippingAddressEvent(event); break;


            case 801: initGetOrdersEvent(event); break;
            case 802: initGetOrderEvent(event); break;

            case 901: initUpdateUserEvent(event); break;
            case 902: initChangePasswordEvent(event); break;
            // Codes with no case, including 0, return without posting anything, so a caller
            // waiting on them would wait forever.
            default: break;
        }
    }

    // register
    private void initRegisterEvent(final RequestEvent event) {
        // The body must be a RegisterRequest. A body of another type throws ClassCastException
        // here, on the posting thread, before any network call is made.
        Call<User> call = this.api.register((RegisterRequest) event.body);
        // enqueue returns at once. The callback runs later with either a reply (onResponse) or a
        // transport failure (onFailure), never both.
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // isSuccessful covers status 200 to 299; every other status, including 401 and
                // 422, goes to the error branch.
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    // Both flags are set false so subscribers can tell a server rejection apart
                    // from a connectivity or token problem.
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;

                    JSONObject errorObject = null;

                    // Field errors arrive as arrays keyed by field name, and only entry 0 of each
                    // is used. For {"phone":["P"],"email":["E"]} the message is "P. E" with
                    // errorCode 402, because the email check runs second and overwrites phone's
                    // 401. A body with only "phone" ends with code 401. A read or parse failure,
                    // such as a non-array value, gives the generic text and code 405.
                    try {
                        errorObject = new JSONObject(response.errorBody().string());
                        if (errorObject.has("phone")) {
                            failureEvent.message = errorObject.getJSONArray("phone").getString(0);
                            failureEvent.errorCode = 401;
                        }
                        if (errorObject.has("email")) {
                            if (errorObject.has("phone")) {
                                failureEvent.message = failureEvent.message + ". ";
                            }
                            failureEvent.message = failureEvent.message +  errorObject.getJSONArray("email").getString(0);
                            failureEvent.errorCode = 402;
                        }

                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        // The error body is closed on every path so its connection is released;
                        // string() has already consumed it.
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // onFailure only sees transport problems such as no network, timeouts or a body
                // that could not be converted. HTTP error statuses arrive in onResponse instead.
                handleRetrofitError(event, t);
            }
        });
    }

    // log-in
    private void initLoginEvent(final RequestEvent event) {
        // The LoginRequest body is sent without an auth header, since there is no token before
        // login.
        Call<LoginResponse> call = this.api.login((LoginRequest) event.body);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    // The token is stored before the success event goes out, so subscribers
                    // reacting to it find the token stored.
                    dataManager.prefs.editor.putString(PreferenceStore.PREF_USER_TOKEN, response.body().token);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so reads in the same process see the token immediately.
                    dataManager.prefs.editor.apply();
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    // Expects {"error":["..."]} and uses only its first entry as the message. On
                    // that path errorCode is left as RequestFailureEvent sets it, and only parse
                    // or read failures set 405.
                    try {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        failureEvent.message = errorObject.getJSONArray("error").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initGetUserInfoEvent(final RequestEvent event) {
        // Takes no request body; the user is identified by the auth header alone.
        Call<User> call = this.api.getUserInfo(dataManager.getAuthHeader());
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    // The user and each address in its shippingAddressList are stored before the
                    // success event, so subscribers that read the repository find them. Each
                    // address gets its country name from the repository's lookup by countryCode
                    // before it is saved. The stored copy then carries both name and code.
                    dataManager.saveUser(response.body());
                    for (ProfileAddress address : response.body().shippingAddressList) {
                        address.country = dataManager.getCountryName(address.countryCode);
                        dataManager.saveProfileAddress(address);
                    }
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        // A token rejection is expected as {"token":["..."]}. Its first entry
                        // becomes the message and the code stays unset; any parse failure gives
                        // the generic text and code 405.
                        failureEvent.message = errorObject.getJSONArray("token").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initLogoutEvent(final RequestEvent event) {
        Logger.debug("LogOut: reached the service!");
        // Sends only the auth header of the user being logged out.
        Call<Object> call = this.api.logout(dataManager.getAuthHeader());
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // Local user data is cleared only after a 2xx reply.
                    dataManager.clearUser();
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    // The parsed object is not read. A readable JSON body leaves the message as
                    // the constructor set it. A read failure (IOException) sets the generic text
                    // without a code. Any other failure, such as a non-JSON body, sets the generic
                    // text and code 405.
                    try {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                    } catch (IOException e) {
                        failureEvent.message = genericErrorMessage;
                        e.printStackTrace();
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initResetPasswordEvent(final RequestEvent event) {
        // Sends the auth header with the reset request. A rejection's first "email" entry becomes
        // the message, and parse failures give the generic text and code 405.
        Call<String> call = this.api.resetPassword(dataManager.getAuthHeader(), (PasswordResetRequest) event.body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        failureEvent.message = errorObject.getJSONArray("email").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initAddCartItemEvent(final RequestEvent event) {
        // The cart-changing handlers (add item, update item, update cart, delete item, apply or
        // remove coupon) reply with the server's Cart and leave failures to handleHttpError. None
        // of them is tracked in pendingCalls, so -1000 never cancels them.
        Call<Cart> call = api.addCartItem(dataManager.getAuthHeader(), (CartItemRequest) event.body);
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    // Logs amountProducts as the server sent it; only the get-cart handler (401)
                    // formats amounts.
                    Logger.log("REQUEST_API_ADD_CART_ITEM success cart # of items: " + response.body().amountProducts);
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initRemoveCouponCodeEvent(final RequestEvent event) {
        // path1 is the only request value besides the auth header, passed to removeCouponCode as
        // it stands.
        Call<Cart> call = api.removeCouponCode(dataManager.getAuthHeader(), event.path1);
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initDeleteDeliveryAddressEvent(final RequestEvent event) {
        // The delivery address handlers (601 to 605) address the current user through getUserId
        // and change no local storage, unlike the shipping address handlers. path1 selects the
        // address to delete.
        Call<Object> call = api.deleteDeliveryAddress(dataManager.getAuthHeader(), dataManager.getUserId(), event.path1);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initGetLatestProductsEvent(final RequestEvent event) {
        // Pages come from event.page. The call is listed before it is enqueued, so a cancel-all
        // that runs any time after this line reaches it.
        Call<ProductListResponse> call = api.getLatestProducts(dataManager.getAuthHeader(), "YOUR_SHOP_ID", event.page);
        pendingCalls.add(call);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    pendingCalls.remove(call);
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        // Same decoding as login: the first entry of the "error" array, or the
                        // generic text with code 405 when the body does not fit.
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        failureEvent.message = errObj.getJSONArray("error").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                if (!call.isCanceled()) { // only report failure when not cancelled
                    handleRetrofitError(event, t);
                }
            }
        });
    }

    private void initGetProductReviewsEvent(final RequestEvent event) {
        // path1 identifies the product and event.page the page of reviews to fetch.
        Call<ReviewListResponse> call = api.getProductReviews(dataManager.getAuthHeader(), event.path1, event.page);
        pendingCalls.add(call);
        call.enqueue(new Callback<ReviewListResponse>() {
            @Override
            public void onResponse(Call<ReviewListResponse> call, Response<ReviewListResponse> response) {
                if (response.isSuccessful()) {
                    // The requested page is stamped onto the reply so subscribers can tell pages
                    // apart when more than one request is in flight.
                    response.body().page = event.page;
                    // remember which products the current user has already reviewed
                    for (Review review : response.body().reviews) {
                        // getUserId() is the receiver of equals, so it must return non-null here.
                        // A review with a null userId just does not match. Duplicate product ids
                        // are passed to addReviewedProduct as often as they occur.
                        if (dataManager.getUserId().equals(review.userId)) {
                            dataManager.addReviewedProduct(review.productId);
                        }
                    }
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    pendingCalls.remove(call);
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        failureEvent.message = errObj.getJSONArray("error").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }

            @Override
            public void onFailure(Call<ReviewListResponse> call, Throwable t) {
                if (!call.isCanceled()) { // only report failure when not cancelled
                    handleRetrofitError(event, t);
                }
            }
        });
    }


    private void initUpdateCartEvent(final RequestEvent event) {
        Call<Cart> call = api.updateCart(dataManager.getAuthHeader(), (CartUpdateRequest) event.body);
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }


    private void initPostProductReviewEvent(final RequestEvent event) {
        // path1 identifies the product and the body is the ProductReviewRequest. On success the
        // returned review's productId is marked as reviewed before subscribers hear of it.
        Call<Review> call = api.postProductReview(dataManager.getAuthHeader(), event.path1, (ProductReviewRequest) event.body);
        call.enqueue(new Callback<Review>() {
            @Override
            public void onResponse(Call<Review> call, Response<Review> response) {
                if (response.isSuccessful()) {
                    dataManager.addReviewedProduct(response.body().productId);
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Review> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initGetProductRatingEvent(final RequestEvent event) {
        // Rating calls are tracked for cancellation like the paged lists, although they carry no
        // page number.
        Call<ProductRating> call = api.getProductRating(dataManager.getAuthHeader(), event.path1);
        pendingCalls.add(call);
        call.enqueue(new Callback<ProductRating>() {
            @Override
            public void onResponse(Call<ProductRating> call, Response<ProductRating> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    pendingCalls.remove(call);
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        failureEvent.message = errObj.getJSONArray("error").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }

            @Override
            public void onFailure(Call<ProductRating> call, Throwable t) {
                if (!call.isCanceled()) { // only report failure when not cancelled
                    handleRetrofitError(event, t);
                }
            }
        });
    }

    private void initUpdateCartItemEvent(final RequestEvent event) {
        // The CartItemRequest body identifies the item and its new state; the reply is the whole
        // Cart.
        Call<Cart> call = api.updateCartItem(dataManager.getAuthHeader(), (CartItemRequest) event.body);
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initUpdateUserEvent(final RequestEvent event) {
        // path1 is passed to updateUser next to the auth header and the UserUpdateRequest body.
        Call<User> call = api.updateUser(dataManager.getAuthHeader(), event.path1, (UserUpdateRequest) event.body);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    // Saved before posting, so subscribers reading dataManager see the new user.
                    dataManager.saveUser(response.body());
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;

                    // The phone and email codes are added, so the sum tells which fields failed.
                    // Phone alone gives 501 and email alone gives 502. Both give 1003 with the
                    // message "P. E". A JSON body with neither key yields the empty message and
                    // code 0. Read or parse failures give the generic text and code 405.
                    String errorMessage = "";
                    int phoneErrorCode = 0;
                    int emailErrorCode = 0;
                    JSONObject errorObject = null;
                    try {
                        errorObject = new JSONObject(response.errorBody().string());

                        if (errorObject.has("phone")) {
                            errorMessage = errorObject.getJSONArray("phone").getString(0);
                            phoneErrorCode = 501;
                        }
                        if (errorObject.has("email")) {
                            if (errorObject.has("phone")) {
                                errorMessage = errorMessage + ". ";
                            }
                            errorMessage = errorMessage + errorObject.getJSONArray("email").getString(0);
                            emailErrorCode = 502;
                        }

                        failureEvent.message = errorMessage;
                        failureEvent.errorCode = phoneErrorCode + emailErrorCode;
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initChangePasswordEvent(final RequestEvent event) {
        // A rejection's first "password" entry becomes the message; parse failures give the
        // generic text and code 405.
        Call<String> call = api.changePassword(dataManager.getAuthHeader(), (ChangePasswordRequest) event.body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        failureEvent.message = errorObject.getJSONArray("password").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initGetSearchedProductsEvent(final RequestEvent event) {
        // path1, path2 and path3 are passed through as the search arguments, followed by the page
        // and the shop id. Their meaning is fixed by RennetorApi.getSearchedProducts.
        Call<ProductListResponse> call = api.getSearchedProducts(dataManager.getAuthHeader(), event.path1, event.path2, event.path3, event.page, "YOUR_SHOP_ID");
        pendingCalls.add(call);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    pendingCalls.remove(call);
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        failureEvent.message = errObj.getJSONArray("error").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                if (!call.isCanceled()) { // only report failure when not cancelled
                    handleRetrofitError(event, t);
                }
            }
        });
    }


    private void initUpdateDeliveryAddressEvent(final RequestEvent event) {
        // path1 selects the delivery address to replace and the body is the full new
        // ProfileAddress. The reply is only passed on, not stored.
        Call<ProfileAddress> call = api.updateDeliveryAddress(dataManager.getAuthHeader(), dataManager.getUserId(), event.path1, (ProfileAddress) event.body);
        call.enqueue(new Callback<ProfileAddress>() {
            @Override
            public void onResponse(Call<ProfileAddress> call, Response<ProfileAddress> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<ProfileAddress> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initAddDeliveryAddressEvent(final RequestEvent event) {
        // Adds a delivery address for the current user. The server's copy, not the posted body,
        // goes to subscribers.
        Call<ProfileAddress> call = api.addDeliveryAddress(dataManager.getAuthHeader(), dataManager.getUserId(), (ProfileAddress) event.body);
        call.enqueue(new Callback<ProfileAddress>() {
            @Override
            public void onResponse(Call<ProfileAddress> call, Response<ProfileAddress> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<ProfileAddress> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initGetDeliveryAddressEvent(final RequestEvent event) {
        // path1 selects one delivery address of the current user.
        Call<ProfileAddress> call = api.getDeliveryAddress(dataManager.getAuthHeader(), dataManager.getUserId(), event.path1);
        call.enqueue(new Callback<ProfileAddress>() {
            @Override
            public void onResponse(Call<ProfileAddress> call, Response<ProfileAddress> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<ProfileAddress> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initGetDeliveryAddressListEvent(final RequestEvent event) {
        // Lists all delivery addresses of the current user; the list is posted as received, which
        // may be empty.
        Call<List<ProfileAddress>> call = api.getDeliveryAddressList(dataManager.getAuthHeader(), dataManager.getUserId());
        call.enqueue(new Callback<List<ProfileAddress>>() {
            @Override
            public void onResponse(Call<List<ProfileAddress>> call, Response<List<ProfileAddress>> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<List<ProfileAddress>> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }


    private void initAddShippingAddressEvent(final RequestEvent event) {
        // The shipping address handlers (701 to 705) keep the local profile table in step with the
        // server after adds, updates, deletes and list reads. Single reads leave it alone.
        Call<ProfileAddress> call = api.addShippingAddress(dataManager.getAuthHeader(), dataManager.getUserId(), (ProfileAddress) event.body);
        call.enqueue(new Callback<ProfileAddress>() {
            @Override
            public void onResponse(Call<ProfileAddress> call, Response<ProfileAddress> response) {
                if (response.isSuccessful()) {
                    // Set before saving and posting, so both the stored copy and listeners get the
                    // country name.
                    response.body().country = dataManager.getCountryName(response.body().countryCode);
                    dataManager.saveProfileAddress(response.body());
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<ProfileAddress> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initDeleteShippingAddressEvent(final RequestEvent event) {
        // path1 is the id of the shipping address to delete, both on the server and, after
        // success, locally.
        Call<Object> call = api.deleteShippingAddress(dataManager.getAuthHeader(), dataManager.getUserId(), event.path1);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // The id comes from event.path1, not the body, which is untyped here.
                    dataManager.deleteProfileAddress(event.path1);
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initUpdateShippingAddressEvent(final RequestEvent event) {
        Call<ProfileAddress> call = api.updateShippingAddress(dataManager.getAuthHeader(), dataManager.getUserId(), event.path1, (ProfileAddress) event.body);
        call.enqueue(new Callback<ProfileAddress>() {
            @Override
            public void onResponse(Call<ProfileAddress> call, Response<ProfileAddress> response) {
                if (response.isSuccessful()) {
                    // The country name is filled in from the repository. The stored row with the
                    // returned addressId is then deleted and the reply saved, which replaces
                    // whatever copy was stored under that id.
                    response.body().country = dataManager.getCountryName(response.body().countryCode);
                    dataManager.deleteProfileAddress(response.body().addressId);
                    dataManager.saveProfileAddress(response.body());
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<ProfileAddress> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initGetShippingAddressEvent(final RequestEvent event) {
        // path1 selects the address; this read leaves the local table unchanged.
        Call<ProfileAddress> call = api.getShippingAddress(dataManager.getAuthHeader(), dataManager.getUserId(), event.path1);
        call.enqueue(new Callback<ProfileAddress>() {
            @Override
            public void onResponse(Call<ProfileAddress> call, Response<ProfileAddress> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<ProfileAddress> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }
    private void initGetShippingAddressListEvent(final RequestEvent event) {
        // Lists the current user's shipping addresses, selected by getUserId.
        Call<List<ProfileAddress>> call = api.getShippingAddressList(dataManager.getAuthHeader(), dataManager.getUserId());
        call.enqueue(new Callback<List<ProfileAddress>>() {
            @Override
            public void onResponse(Call<List<ProfileAddress>> call, Response<List<ProfileAddress>> response) {
                if (response.isSuccessful()) {
                    // The table is emptied first, then every returned address gets its country
                    // name and is saved. Listeners are notified only after all are saved.
                    dataManager.profileDao.deleteAll();
                    // For an empty list the loop does nothing, so the local table ends up empty,
                    // matching the server.
                    for (ProfileAddress address : response.body()) {
                        address.country = dataManager.getCountryName(address.countryCode);
                        dataManager.saveProfileAddress(address);
                    }
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<List<ProfileAddress>> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }


    private void initGetOrdersEvent(final RequestEvent event) {
        // Orders are paged by event.page and selected by user id and shop id; the call is tracked
        // for cancellation.
        Call<OrderListResponse> call = api.getOrders(dataManager.getAuthHeader(), dataManager.getUserId(), "YOUR_SHOP_ID", event.page);
        pendingCalls.add(call);
        call.enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    pendingCalls.remove(call);
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        // get("error").toString() accepts any JSON type. {"error":"Not found"}
                        // gives "Not found", while {"error":["a"]} gives the array text ["a"]. A
                        // body without "error" throws, giving the generic text and code 405.
                        failureEvent.message = errObj.get("error").toString();
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                if (!call.isCanceled()) { // only report failure when not cancelled
                    handleRetrofitError(event, t);
                }
            }
        });
    }
    private void initGetOrderEvent(final RequestEvent event) {
        // path1 is the order id; a single order lookup is not tracked for cancellation.
        Call<Order> call = api.getOrder(dataManager.getAuthHeader(), event.path1);
        call.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    Logger.log("##RenneTorService REQUEST succeeded");
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    Logger.log("##RenneTorService REQUEST succeeded but with error code");
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initDeleteCartItemEvent(final RequestEvent event) {
        // Codes 405 and 406 both end here; the CartItemRequest body names the item to remove, and
        // the reply is the updated Cart.
        Call<Cart> call = api.deleteCartItem(dataManager.getAuthHeader(), (CartItemRequest) event.body);
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initGetProductEvent(final RequestEvent event) {
        // path1 is the product id. Single product lookups are not tracked, so -1000 does not
        // cancel them.
        Call<Product> call = api.getProduct(dataManager.getAuthHeader(), event.path1);
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                    handleRetrofitError(event, t);
            }
        });
    }


    private void initGetPromotionsEvent(final RequestEvent event) {
        // The reply is typed Object, so the body is passed on untyped. The two callback methods
        // below lack @Override but still implement Callback.
        Call<Object> call = api.getPromotions(dataManager.getAuthHeader(), "YOUR_SHOP_ID");
        call.enqueue(new Callback<Object>() {

        public void onResponse(Call<Object> call, Response<Object> response) {
            if (response.isSuccessful()) {
                EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
            } else {
                handleHttpError(event, response);
            }
        }
        public void onFailure(Call<Object> call, Throwable t) {
            handleRetrofitError(event, t);
        }
    });
    }

    private void initGetProductsFromCategoryEvent(final RequestEvent event) {
        // Category browsing passes path1 to path3 and the page through to getProductsFromCategory;
        // the call is tracked for cancellation.
        Call<ProductListResponse> call = api.getProductsFromCategory(dataManager.getAuthHeader(), event.path1, event.path2, event.path3, event.page);
        pendingCalls.add(call);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    pendingCalls.remove(call);
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;

                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        failureEvent.message = errObj.getJSONArray("error").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                if (!call.isCanceled()) { // only report failure when not cancelled
                    handleRetrofitError(event, t);
                }
            }
        });
    }

    private void initGetShopInfoEvent(final RequestEvent event) {
        // Uses the no-token endpoint, so shop info can load before anyone logs in.
        Call<Shop> call = this.api.getShopInfoNoToken("YOUR_SHOP_ID");
        call.enqueue(new Callback<Shop>() {
            @Override
            public void onResponse(Call<Shop> call, Response<Shop> response) {
                if (response.isSuccessful()) {
                    // The shop fields and serviceable country codes are written to preferences
                    // before the event is posted.
                    Shop shop = response.body();
                    PreferenceStore prefs = dataManager.prefs;
                    prefs.editor.putInt("com.rennetor.shoptv.PREF_SHOP_ID", shop.id);
                    prefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_NAME", shop.name);
                    prefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_EMAIL", shop.defaultEmail);
                    prefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_DESCRIPTION", shop.description);
                    prefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_LOGO_URL", shop.logo);
                    prefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_COUNTRY_CODE", shop.countryCode);
                    prefs.editor.putString("com.rennetor.shoptv.PREF_SHOP_CURRENCY_CODE", shop.currencyCode);
                    // apply sends the shop fields to disk in the background. The two commit calls
                    // below write synchronously, so the removal is on disk before the set is read
                    // back.
                    prefs.editor.apply();
                    // clear the stored codes before writing the new set
                    prefs.editor.putStringSet(PreferenceStore.PREF_SERVICEABLE_COUNTRY_CODES, null);
                    // Putting a null set removes the key. Because the stored set is cleared first,
                    // the result is the server's list alone, not the union of old and new. For
                    // example, a stored {"US","CA"} and a server list ["CA","MX"] end as
                    // {"CA","MX"}.
                    prefs.editor.commit();
                    Set<String> codes = prefs.getServiceableCountryCodes();
                    // Covers the read-back finding no stored set, which is the expected result
                    // right after the removal.
                    if (codes == null) {
                        codes = new HashSet<String>();
                    }
                    // Duplicate codes in the server list collapse, because the codes are held in a
                    // Set.
                    codes.addAll(shop.serviceableCountryList);
                    prefs.editor.putStringSet(PreferenceStore.PREF_SERVICEABLE_COUNTRY_CODES, codes);
                    prefs.editor.commit();
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        failureEvent.message = errObj.getJSONArray("error").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<Shop> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initUpdaterEvent(final RequestEvent event) {
        // Sends the app's package name and the platform string "android" to the update service; no
        // auth header is involved.
        Call<UpdateResponse> call = updaterApi.getUpdates(getPackageName(), "android");
        call.enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    // Set before parsing so the updater text is kept even when the body cannot be
                    // read or is not the JSON expected. Then the code, message and data keep their
                    // defaults.
                    failureEvent.spiel = updaterErrorMessage;

                    try {
                        // Gson maps the error body onto ValidationErrorResponse, whose code,
                        // message and params become the failure's errorCode, message and data.
                        ValidationErrorResponse validationErrorResponse = gson.fromJson(response.errorBody().string(), ValidationErrorResponse.class);
                        failureEvent.errorCode = validationErrorResponse.code;
                        failureEvent.message = validationErrorResponse.message;
                        failureEvent.data = validationErrorResponse.params;

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }


    private void initGetCountryListEvent(final RequestEvent event) {
        // The country list needs no auth header, so it can load before login.
        Call<List<Country>> call = api.getCountryList();
        call.enqueue(new Callback<List<Country>>() {
            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                if (response.isSuccessful()) {
                    // Countries are saved before the success event is posted.
                    dataManager.countryDao.insertAll(response.body());
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initGetCountryStateList(final RequestEvent event) {
        // path1 names the country whose states are fetched. No auth header is sent.
        Call<List<String>> call = api.getCountryStateList(event.path1);
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response.isSuccessful()) {
                    // The default country's states (203) are stored before posting.
                    if (event.eventCode == 203) {
                        dataManager.stateDao.insertAll(response.body());
                    }
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }


    private void initGetBannersEvent(final RequestEvent event) {
        // Banners need only the shop id and no auth header.
        Call<BannerList> call = api.getBanners("YOUR_SHOP_ID");
        call.enqueue(new Callback<BannerList>() {
            @Override
            public void onResponse(Call<BannerList> call, Response<BannerList> response) {
                // A 2xx reply with no body is treated as an error.
                if (response.isSuccessful() && response.body() != null) {
                    Logger.log("REQUEST_API_GET_BANNERS succeeded!");
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<BannerList> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initCheckoutCreateEvent(final RequestEvent event) {
        // Starts checkout for the shop and replies with the server's Cart. The later checkout
        // codes 502 to 512 each send the auth header as well.
        Call<Cart> call = api.createCheckout(dataManager.getAuthHeader(), "YOUR_SHOP_ID");
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initCheckoutSetPaymentMethodEvent(final RequestEvent event) {
        // The PaymentMethodRequest body carries the chosen method; the reply is the recalculated
        // Cart.
        Call<Cart> call = api.checkoutSetPaymentMethod(dataManager.getAuthHeader(), (PaymentMethodRequest) event.body);
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }

            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initVerifyPaymentEvent(final RequestEvent event) {
        // path1 carries the payment id and path2 the order id. They are passed to verifyPayment in
        // that order.
        String paymentId = event.path1;
        String orderId = event.path2;
        Call<Object> call = api.verifyPayment(dataManager.getAuthHeader(), paymentId, orderId);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initCheckoutCancelEvent(final RequestEvent event) {
        // The CheckoutCancelRequest body identifies what to erase. Failures read "error" with
        // toString, as the orders handler does, so string, array and object values all become
        // text.
        Call<String> call = api.checkoutErase(dataManager.getAuthHeader(), (CheckoutCancelRequest) event.body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;

                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        failureEvent.message = errObj.get("error").toString();
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initCheckoutProcessEvent(final RequestEvent event) {
        // The final checkout step. The CheckoutRequest body goes out and the CheckoutResponse
        // comes back unchanged.
        Call<CheckoutResponse> call = api.checkoutProcess(dataManager.getAuthHeader(), (CheckoutRequest) event.body);
        call.enqueue(new Callback<CheckoutResponse>() {
            @Override
            public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<CheckoutResponse> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initCheckoutGetShippingAddressListEvent(final RequestEvent event) {
        // Sends the shop id and user id; unlike the 7xx shipping handlers, this list is not stored
        // locally.
        Call<List<ProfileAddress>> call = api.checkoutGetShippingAddressList(dataManager.getAuthHeader(), "YOUR_SHOP_ID", dataManager.getUserId());
        call.enqueue(new Callback<List<ProfileAddress>>() {
            @Override
            public void onResponse(Call<List<ProfileAddress>> call, Response<List<ProfileAddress>> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }

            @Override
            public void onFailure(Call<List<ProfileAddress>> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initCheckoutGetDeliveryOptionListEvent(final RequestEvent event) {
            // Delivery options depend only on the shop id and the auth header, not on any event
            // field.
            Call<List<DeliveryOption>> call = api.checkoutGetDeliveryOptionList(dataManager.getAuthHeader(), "YOUR_SHOP_ID");
            call.enqueue(new Callback<List<DeliveryOption>>() {
                @Override
                public void onResponse(Call<List<DeliveryOption>> call, Response<List<DeliveryOption>> response) {
                    if (response.isSuccessful()) {
                        EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    } else {
                        handleHttpError(event, response);
                    }
                }

                @Override
                public void onFailure(Call<List<DeliveryOption>> call, Throwable t) {
                    handleRetrofitError(event, t);
                }
            });
    }

    private void initApplyCouponCodeEvent(final RequestEvent event) {
        // Unlike most handlers, the shop id comes from path1 rather than a literal; path2 is the
        // coupon code.
        String shopId = event.path1;
        String couponCode = event.path2;
        Call<Cart> call = api.applyCouponCode(dataManager.getAuthHeader(), shopId, couponCode);

        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }


    private void initCheckoutSetDeliveryMethodEvent(final RequestEvent event) {
        // The DeliveryMethodRequest body carries the chosen option; the reply is the updated Cart.
        Call<Cart> call = api.checkoutSetDeliveryMethod(dataManager.getAuthHeader(), (DeliveryMethodRequest) event.body);
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initCheckoutSetShippingAddress(final RequestEvent event) {
        // Sets the checkout shipping address from the CheckoutShippingRequest body for the shop.
        Call<Cart> call = api.checkoutSetShippingAddress(dataManager.getAuthHeader(), "YOUR_SHOP_ID", (CheckoutShippingRequest) event.body);
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initCheckoutGetPaymentOptionListEvent(final RequestEvent event) {
        // Payment options depend only on the shop id and the auth header.
        Call<List<PaymentOption>> call = api.checkoutGetPaymentOptionList(dataManager.getAuthHeader(), "YOUR_SHOP_ID");
        call.enqueue(new Callback<List<PaymentOption>>() {
            @Override
            public void onResponse(Call<List<PaymentOption>> call, Response<List<PaymentOption>> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                } else {
                    handleHttpError(event, response);
                }
            }
            @Override
            public void onFailure(Call<List<PaymentOption>> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }


    private void initGetPagesEvent(final RequestEvent event) {
        // Content pages are paged by event.page, and the call is listed for cancellation before it
        // is enqueued.
        Call<FeedListResponse> call = api.getPages(dataManager.getAuthHeader(), "YOUR_SHOP_ID", event.page);

        pendingCalls.add(call);
        call.enqueue(new Callback<FeedListResponse>() {
            @Override
            public void onResponse(Call<FeedListResponse> call, Response<FeedListResponse> response) {
                if (response.isSuccessful()) {
                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    pendingCalls.remove(call);
                } else {
                    RequestFailureEvent failureEvent = new RequestFailureEvent(event);
                    failureEvent.isNetworkError = false;
                    failureEvent.isTokenError = false;
                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        failureEvent.message = errObj.getJSONArray("error").getString(0);
                    } catch (Exception e) {
                        failureEvent.message = genericErrorMessage;
                        failureEvent.errorCode = 405;
                        e.printStackTrace();
                    } finally {
                        response.errorBody().close();
                    }
                    EventBusHelper.postStickyEvent(failureEvent);
                }
            }

            @Override
            public void onFailure(Call<FeedListResponse> call, Throwable t) {
                if (!call.isCanceled()) { // only report failure when not cancelled
                    handleRetrofitError(event, t);
                }
            }
        });
    }

    private void initGetCartEvent(final RequestEvent event) {
        Call<Cart> call = api.getCart(dataManager.getAuthHeader(), "YOUR_SHOP_ID");
        call.enqueue(new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    Cart cart = response.body();

                    // A success with no body is passed on as a null cart. Only non-null amount
                    // fields are replaced, in place, by CurrencyFormatter.formatAmount, so code
                    // 401 replies carry formatted amounts while other cart replies carry them as
                    // sent.
                    if (cart != null) {
                        if (cart.amountProducts != null) {
                            cart.amountProducts = CurrencyFormatter.formatAmount(cart.amountProducts);
                        }
                        if (cart.amountCartDiscount != null) {
                            cart.amountCartDiscount = CurrencyFormatter.formatAmount(cart.amountCartDiscount);
                        }
                        if (cart.amountDeliveryDiscount != null) {
                            cart.amountDeliveryDiscount = CurrencyFormatter.formatAmount(cart.amountDeliveryDiscount);
                        }
                        if (cart.amountPaymentDiscount != null) {
                            cart.amountPaymentDiscount = CurrencyFormatter.formatAmount(cart.amountPaymentDiscount);
                        }
                        if (cart.amountTax != null) {
                            cart.amountTax = CurrencyFormatter.formatAmount(cart.amountTax);
                        }
                        if (cart.amountDelivery != null) {
                            cart.amountDelivery = CurrencyFormatter.formatAmount(cart.amountDelivery);
                        }
                        if (cart.amountTotal != null) {
                            cart.amountTotal = CurrencyFormatter.formatAmount(cart.amountTotal);
                        }

                    }

                    EventBusHelper.postStickyEvent(new RequestSuccessEvent(cart, event));
                } else {
                    handleHttpError(event, response);
                }

            }

            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                handleRetrofitError(event, t);
            }
        });
    }

    private void initGetAllCategoriesEvent(final RequestEvent event) {
        // A null or empty token selects the token-free endpoint; any non-empty token selects
        // getCategories with the auth header.
        if (!TextUtils.isEmpty(dataManager.prefs.getToken()) && dataManager.prefs.getToken() != null) {
            Call<CategoryListResponse> call = api.getCategories(dataManager.getAuthHeader(), "YOUR_SHOP_ID");
            call.enqueue(new Callback<CategoryListResponse>() {
                @Override
                public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                    if (response.isSuccessful()) {
                        // The category tree from menuItemList is stored before the event, as in
                        // the token-free branch, so subscribers can read it from the repository.
                        dataManager.saveCategoryTree(response.body().menuItemList);
                        EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    } else {
                        handleHttpError(event, response);
                    }
                }
                public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                    handleRetrofitError(event, t);
                }
            });
        } else {
            Call<CategoryListResponse> call = api.getCategoriesNoToken("YOUR_SHOP_ID");
            call.enqueue(new Callback<CategoryListResponse>() {
                @Override
                public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                    if (response.isSuccessful()) {
                        dataManager.saveCategoryTree(response.body().menuItemList);
                        EventBusHelper.postStickyEvent(new RequestSuccessEvent(response.body(), event));
                    } else {
                        handleHttpError(event, response);
                    }
                }
                public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                    handleRetrofitError(event, t);
                }
            });
        }
    }

    /**
     * Turns a non-2xx reply into one RequestFailureEvent by checking the body's top-level keys in
     * a fixed order: "error", then "password" or "password_confirmation", then "email", then
     * "message", and otherwise a fixed text. One event is posted whichever branch runs. A body
     * that is not JSON ends in the catch with the generic text.
     */
    public final void handleHttpError(RequestEvent event, Response response) {
        RequestFailureEvent failureEvent = new RequestFailureEvent(event);
        failureEvent.isNetworkError = false;
        failureEvent.isTokenError = false;
        try {
            JSONObject errObj = new JSONObject(response.errorBody().string());
            String errorString = null;
            if(errObj.has("error")) {
                // optString renders the "error" value as text, and JSONTokener reparses it to
                // learn its type. An object takes the items or token path and an array takes the
                // message-list path. A plain string matches neither, leaving the event with only
                // its flags set.
                Object jsonObject     = new JSONTokener(errObj.optString("error")).nextValue();
                if (jsonObject        instanceof JSONObject) {
                    errorString = errObj.optString("error"); // result not empty, is of JSONObject type

                    if (errorString != null) {
                        JSONObject errorObject = new JSONObject(errorString);

                        // Validation-style errors carry an "items" object, which ErrorParser.parse
                        // turns into an ApiError. Its message fills both message and spiel, and
                        // its data is passed on.
                        if (errorObject.has("items")) {
                            Logger.error("##HandleError: errorObject has items");
                            JSONObject items = null;
                            if (errorObject.has("items")) {
                                items = new JSONObject(errorObject.optString("items"));
                            }
                            failureEvent = new RequestFailureEvent(event);
                            ApiError apiError = ErrorParser.parse(items);

                            failureEvent.errorCode = apiError.errorCode;
                            failureEvent.message = apiError.message;
                            failureEvent.spiel   = apiError.message;
                            failureEvent.data    = apiError.data;
                        } else {
                            Logger.error("##HandleError: errorObject has NO items");
                            // The whole body goes to Gson. For example, an ApiError message of
                            // "Token expired" sets isTokenError. The three token texts must match
                            // exactly, case included, and any other message passes through with
                            // its code.
                            ErrorResponse errorResponse = gson.fromJson(errObj.toString(), ErrorResponse.class);

                            failureEvent = new RequestFailureEvent(event);
                            ApiError apiError = errorResponse.errorResponse;
                            String message = apiError.message;

                            if ("Token absent".equals(message) || "Token invalid".equals(message) || "Token expired".equals(message)) {
                                failureEvent.isTokenError = true;
                            }

                            failureEvent.errorCode = apiError.errorCode;
                            failureEvent.message = message;
                            failureEvent.spiel   = message;
                        }
                    }
                } else
                if (jsonObject        instanceof JSONArray) {

                    // For {"error":[{"message":"Out of stock"}]} the message becomes "Out of
                    // stock". Only entry 0 is read, and an empty array leaves the message unset.
                    JSONArray errorObject = errObj.optJSONArray("error");

                    if (errorObject.length() > 0) {
                        failureEvent.message = ((JSONObject) errorObject.get(0)).getString("message");
                    }
                }
            } else if(errObj.has("password") || errObj.has("password_confirmation")) {
                Logger.error("##HandleError: Error with registration regarding Password Length");

                failureEvent = new RequestFailureEvent(event);
                // "password" wins over "password_confirmation". For {"password":["Too short"]} the
                // event gets code 401 and "Too short" as both message and spiel.
                String message = "Password limit was not met.";
                if (errObj.has("password")) {
                    message = errObj.getJSONArray("password").getString(0);
                }
                else
                if (errObj.has("password_confirmation")) {
                    message = errObj.getJSONArray("password_confirmation").getString(0);
                }

                ApiError apiError = new ApiError("Exception", 401, message, null);

                failureEvent.errorCode = apiError.errorCode;
                failureEvent.message = apiError.message;
                failureEvent.spiel   = apiError.message;
                failureEvent.data    = apiError.data;
            }
            else
            if (errObj.has("email")) {
                Logger.error("##HandleError: errorObject is about the email");

                failureEvent = new RequestFailureEvent(event);
                // For {"email":["Taken"]} the event gets code 402 and "Taken". An empty email
                // array keeps "Email Error".
                String message = "Email Error";
                if (errObj.has("email")) {
                    if (errObj.getJSONArray("email").length() > 0) {
                        message = errObj.getJSONArray("email").getString(0);
                    }
                }

                ApiError apiError = new ApiError("Exception", 402, message, null);

                failureEvent.errorCode = apiError.errorCode;
                failureEvent.message = apiError.message;
                failureEvent.spiel   = apiError.message;
            }
            else
            if (errObj.has("message")) {
                Logger.error("##HandleError: errorObject is about the product review");

                // Only the message is set from the body; errorCode keeps whatever
                // RequestFailureEvent starts with.
                failureEvent.isNetworkError = false;
                failureEvent.isTokenError = false;
                failureEvent.message = errObj.getString("message");
            } else {
                failureEvent.isNetworkError = false;
                failureEvent.isTokenError = false;
                // A JSON body with none of the known keys, such as {}, yields the fixed text
                // "Empty Success Response".
                failureEvent.message = "Empty Success Response";
            }
        } catch (Exception e) {
            // Reached for an unreadable body, malformed JSON or a failing lookup inside a branch.
            // If a branch had already replaced failureEvent, the new one receives the generic
            // text. No errorCode is set here, unlike the per-handler 405.
            e.printStackTrace();
            failureEvent.message = genericErrorMessage;
            failureEvent.spiel   = genericErrorMessage;
        } finally {
            response.errorBody().close();
        }
        EventBusHelper.postStickyEvent(failureEvent);
    }
    /**
     * Static, so it can be called without the service instance. Only the thrown class is tested,
     * not its cause. UnknownHostException, SocketTimeoutException and ConnectException mark a
     * network error with the no-internet text. Anything else, such as a body conversion error,
     * gets the generic text. Both texts come from onCreate.
     */
    public static void handleRetrofitError(RequestEvent event, Throwable throwable) {
        Logger.debug("at handleRetrofitError Throwable: " + throwable);
        Logger.debug("at handleRetrofitError Throwable cause: " + throwable.getCause());

        RequestFailureEvent failureEvent = new RequestFailureEvent(event);
        if (throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectException) {
            failureEvent.isNetworkError = true;
            failureEvent.isTokenError = false;
            failureEvent.message = noInternetMessage;
            failureEvent.spiel = noInternetMessage;
        } else {
            failureEvent.isNetworkError = false;
            failureEvent.isTokenError = false;
            failureEvent.message = genericErrorMessage;
            failureEvent.spiel = genericErrorMessage;
        }
        EventBusHelper.postStickyEvent(failureEvent);
    }

    /*
     * Call this directly to post local events (not from your backend) from local stuff, e.g.:
     * boolean, string, object, list, etc.
     */
    public static void postEvent(Object event) {
        // Forwards any object as it is, so local code can deliver results through the same bus
        // path that network replies use.
        EventBusHelper.postStickyEvent(event);
    }

}
