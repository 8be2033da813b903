/*
 * Declares the storefront REST endpoints as Retrofit methods, grouped by shop, user, catalogue,
 * cart, checkout, orders, countries and saved addresses. Retrofit turns each method into a Call,
 * and Gson converts the response body into the named type. Most methods take the user's token as
 * an Authorization header. AuthInterceptor adds the X-Authorization key to every request, so
 * methods without a token parameter still send that key. Paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL has.
 */
package com.rennetor.data.remote;

import com.rennetor.data.model.Cart;
import com.rennetor.data.model.Country;
import com.rennetor.data.model.DeliveryOption;
import com.rennetor.data.model.Order;
import com.rennetor.data.model.PaymentOption;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.Review;
import com.rennetor.data.model.Shop;
import com.rennetor.data.model.ProfileAddress;
import com.rennetor.data.model.api.request.CartItemRequest;
import com.rennetor.data.model.api.request.CartUpdateRequest;
import com.rennetor.data.model.api.request.CheckoutCancelRequest;
import com.rennetor.data.model.api.request.CheckoutRequest;
import com.rennetor.data.model.api.request.CheckoutShippingRequest;
import com.rennetor.data.model.api.request.ChangePasswordRequest;
import com.rennetor.data.model.api.request.DeliveryMethodRequest;
import com.rennetor.data.model.api.request.LoginRequest;
import com.rennetor.data.model.api.request.PasswordResetRequest;
import com.rennetor.data.model.api.request.PaymentMethodRequest;
import com.rennetor.data.model.api.request.ProductReviewRequest;
import com.rennetor.data.model.api.request.RegisterRequest;
import com.rennetor.data.model.api.request.UserUpdateRequest;
import com.rennetor.data.model.response.BannerList;
import com.rennetor.data.model.response.ReviewListResponse;
import com.rennetor.data.model.response.CategoryListResponse;
import com.rennetor.data.model.response.CheckoutResponse;
import com.rennetor.data.model.response.ProductListResponse;
import com.rennetor.data.model.response.FeedListResponse;
import com.rennetor.data.model.response.LoginResponse;
import com.rennetor.data.model.response.OrderListResponse;
import com.rennetor.data.model.response.ProductRating;
import com.rennetor.data.model.response.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RennetorApi {

  // Shop Config
  @GET("/shop/{shopId}?source=native")
  Call<Shop> getShopInfo(@Header("Authorization") String authToken,
                         @Path("shopId") String shopId);

  /**
   * Unlike getShopInfo, this sends view=frontend instead of source=native and takes no
   * Authorization header.
   */
  @GET("/shop/{shopId}?view=frontend")
  Call<Shop> getShopInfoNoToken(@Path("shopId") String shopId);

  /**
   * Banners need only the shop id, so no user token is sent.
   */
  @GET("/shop/{shopId}/theme/banner")
  Call<BannerList> getBanners(@Path("shopId") String shopId);

  // User
  @POST("/auth/login?source=native")
  Call<LoginResponse> login(@Body LoginRequest loginRequest);

  /**
   * Registration returns a User, not the LoginResponse that login returns.
   */
  @POST("/user")
  Call<User> register(@Body RegisterRequest registerRequest);

  /**
   * Logout is a GET whose body is typed as Object, so Gson yields generic maps or lists instead of
   * a model.
   */
  @GET("/auth/logout?source=native")
  Call<Object> logout(@Header("Authorization") String authToken);

  @GET("/auth?source=native")
  Call<User> getUserInfo(@Header("Authorization") String authToken);

  /**
   * userId fills the path segment while the token travels separately in the header.
   */
  @PUT("/user/{userId}?source=native")
  Call<User> updateUser(@Header("Authorization") String authToken,
                        @Path("userId") String userId,
                        @Body UserUpdateRequest userUpdateRequest);

  /**
   * Both password calls take the token header and expect the response body to convert to a String.
   */
  @POST("/auth/change_password?source=native")
  Call<String> changePassword(@Header("Authorization") String authToken,
                                @Body ChangePasswordRequest changePasswordRequest);

  @POST("/auth/password_reset?source=native")
  Call<String> resetPassword(@Header("Authorization") String authToken,
                            @Body PasswordResetRequest passwordResetRequest);

  // Categories
  @GET("/shop/{shopId}/settings/mobile_menu")
  Call<CategoryListResponse> getCategoriesNoToken(@Path("shopId") String shopId);

  /**
   * Asks for the same menu path as getCategoriesNoToken, but adds source=native and the user
   * token.
   */
  @GET("/shop/{shopId}/settings/mobile_menu?source=native")
  Call<CategoryListResponse> getCategories(
      @Header("Authorization") String authToken,
      @Path("shopId") String shopId);

  // Products
  @GET("/products?view=frontend&frontend=true&source=native")
  Call<ProductListResponse> getProducts(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId,
      @Query("page") int page);

  @GET("/category/{categoryId}/products?view=frontend&frontend=true&source=native")
  Call<ProductListResponse> getProductsFromCategory(
      @Header("Authorization") String authToken,
      @Path("categoryId") String categoryId,
      @Query("order_by") String orderBy,
      @Query("order_dir") String orderDir,
      @Query("page") int page);

  /**
   * Uses the same path and fixed query as getProducts; only the name filter and the ordering
   * parameters set it apart.
   */
  @GET("/products?view=frontend&frontend=true&source=native")
  Call<ProductListResponse> getSearchedProducts(
      @Header("Authorization") String authToken,
      @Query("name") String query,
      @Query("order_by") String orderBy,
      @Query("order_dir") String orderDir,
      @Query("page") int page,
      @Query("shop_id") String shopId);

  /**
   * The literal segment "all" stands where a category id would go in getProductsFromCategory.
   */
  @GET("/category/all/products?view=frontend&frontend=true&source=native")
  Call<ProductListResponse> getLatestProducts(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId,
      @Query("page") int page);

  /**
   * The fixed query limits results to published pages of type post, so only the page number varies
   * per call.
   */
  @GET("/shop/{shopId}/pages?page_type=post&source=native&page_status=published")
  Call<FeedListResponse> getPages(
      @Header("Authorization") String authToken,
      @Path("shopId") String shopId,
      @Query("page") int page);

  /**
   * Promotions come back untyped as Object, so callers must read the generic Gson structure
   * themselves.
   */
  @GET("/shop/{shopId}/promotions?source=native")
  Call<Object> getPromotions(
      @Header("Authorization") String authToken,
      @Path("shopId") String shopId);

  /**
   * productId is inserted as a path segment, and the fixed query asks for the frontend view.
   */
  @GET("/product/{productId}?view=frontend&source=native")
  Call<Product> getProduct(
      @Header("Authorization") String authToken,
      @Path("productId") String productId);

  /**
   * GET on /rating returns the aggregate ProductRating, while postProductReview POSTs to the same
   * path to submit one review.
   */
  @GET("/product/{id}/rating")
  Call<com.rennetor.data.model.response.ProductRating> getProductRating(
      @Header("Authorization") String authToken,
      @Path("id") String id);

  /**
   * Reviews are paged, and page is always sent because it is a primitive int.
   */
  @GET("/product/{id}/reviews")
  Call<ReviewListResponse> getProductReviews(
      @Header("Authorization") String authToken,
      @Path("id") String id,
      @Query("page") int page);

  /**
   * Shares the /rating path with getProductRating but returns the single Review created from the
   * request body.
   */
  @POST("/product/{id}/rating")
  Call<Review> postProductReview(
      @Header("Authorization") String authToken,
      @Path("id") String id,
      @Body ProductReviewRequest productReviewRequest);

  // Cart
  @GET("/cart?source=native")
  Call<Cart> getCart(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId);

  /**
   * addCartItem and updateCartItem send the same POST to /cart/item, so any difference lies only
   * in the CartItemRequest the caller builds.
   */
  @POST("/cart/item?source=native")
  Call<Cart> addCartItem(
      @Header("Authorization") String authToken,
      @Body CartItemRequest shoppingCartItemRequest);

  @HTTP(method = "DELETE", path = "/cart/item?source=native", hasBody = true)
  Call<Cart> deleteCartItem(
      @Header("Authorization") String authToken,
      @Body CartItemRequest shoppingCartItemRequest);

  /**
   * Same method and path as addCartItem; the returned Cart reflects the change.
   */
  @POST("/cart/item?source=native")
  Call<Cart> updateCartItem(
      @Header("Authorization") String authToken,
      @Body CartItemRequest cartItemRequest);

  /**
   * Updates the whole cart through /cart rather than one item through /cart/item.
   */
  @POST("/cart?source=native")
  Call<Cart> updateCart(
      @Header("Authorization") String authToken,
      @Body CartUpdateRequest cartUpdateRequest);

  // Checkout
  @POST("/checkout?source=native")
  Call<Cart> createCheckout(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId);

  @HTTP(method = "DELETE", path = "/checkout/end?source=native", hasBody = true)
  Call<String> checkoutErase(
      @Header("Authorization") String authToken,
      @Body CheckoutCancelRequest checkoutCancelRequest);

  /**
   * The checkout variant passes shop_id and user_id as query parameters, while
   * getShippingAddressList puts the user id in the path.
   */
  @GET("/checkout/shipping_addresses?source=native")
  Call<List<ProfileAddress>> checkoutGetShippingAddressList(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId,
      @Query("user_id") String userId);

  /**
   * shop_id goes in the query string while the chosen address goes in the body, and the updated
   * Cart comes back.
   */
  @POST("/checkout/shipping_address?source=native")
  Call<Cart> checkoutSetShippingAddress(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId,
      @Body CheckoutShippingRequest checkoutShippingRequest);

  /**
   * Returns the available payment options as a list; the choice is then sent back through
   * checkoutSetPaymentMethod.
   */
  @GET("/checkout/payments?source=native")
  Call<List<PaymentOption>> checkoutGetPaymentOptionList(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId);

  /**
   * Unlike the list calls, this setter takes no shop_id; everything it sends is in
   * PaymentMethodRequest.
   */
  @POST("/checkout/payment?source=native")
  Call<Cart> checkoutSetPaymentMethod(
      @Header("Authorization") String authToken,
      @Body PaymentMethodRequest paymentMethodRequest);

  /**
   * Returns the available delivery options for the shop; the choice is then sent back through
   * checkoutSetDeliveryMethod.
   */
  @GET("/checkout/deliveries?source=native")
  Call<List<DeliveryOption>> checkoutGetDeliveryOptionList(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId);

  /**
   * Takes only the token and the request body, and returns the Cart after the delivery method is
   * set.
   */
  @POST("/checkout/delivery?source=native")
  Call<Cart> checkoutSetDeliveryMethod(
      @Header("Authorization") String authToken,
      @Body DeliveryMethodRequest deliveryMethodRequest);

  @POST("/checkout/promo/coupon_code?source=native")
  Call<Cart> applyCouponCode(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId,
      @Query("coupon_code") String couponCode);

  /**
   * Removing a coupon needs only the shop id, because the DELETE names no particular code.
   */
  @DELETE("/checkout/promo/coupon_code?source=native")
  Call<Cart> removeCouponCode(
      @Header("Authorization") String authToken,
      @Query("shop_id") String shopId);

  /**
   * Processing returns a CheckoutResponse, not the Cart that the earlier checkout setters return.
   */
  @POST("/checkout/process?source=native")
  Call<CheckoutResponse> checkoutProcess(
      @Header("Authorization") String authToken,
      @Body CheckoutRequest checkoutRequest);

  /**
   * Both ids go in the query string of a GET, and the untyped Object result leaves interpretation
   * to the caller.
   */
  @GET("/checkout/mobile_payment_verify?source=native")
  Call<Object> verifyPayment(@Header("Authorization") String authToken,
      @Query("payment_id") String paymentId,
      @Query("order_id") String orderId);

  // Order
  @GET("/order/{orderId}?source=native")
  Call<Order> getOrder(@Header("Authorization") String authToken,
                       @Path("orderId") String orderId);

  /**
   * Orders are filtered by customer_id and shop_id and paged, and Retrofit leaves out whichever id
   * is null.
   */
  @GET("/orders?source=native")
  Call<OrderListResponse> getOrders(@Header("Authorization") String authToken,
                                    @Query("customer_id") String customerId,
                                    @Query("shop_id") String shopId,
                                    @Query("page") int page);

  // Country
  @GET("/countries")
  Call<List<Country>> getCountryList();

  /**
   * Returns plain state strings, not models, for the country code in the path, and sends no user
   * token.
   */
  @GET("/country/{countryCode}/state")
  Call<List<String>> getCountryStateList(@Path("countryCode") String countryCode);

  // Shipping address
  @GET("/user/{userId}/shipping_addresses?source=native")
  Call<List<ProfileAddress>> getShippingAddressList(@Header("Authorization") String authToken,
      @Path("userId") String userId);

  /**
   * Posts the full ProfileAddress and returns the stored address as the server sends it back.
   */
  @POST("/user/{userId}/shipping_address?source=native")
  Call<ProfileAddress> addShippingAddress(@Header("Authorization") String authToken,
      @Path("userId") String userId, @Body ProfileAddress address);

  /**
   * This read has no fixed query string, unlike the update and delete calls on the same path.
   */
  @GET("/user/{userId}/shipping_address/{shippingAddress}")
  Call<ProfileAddress> getShippingAddress(@Header("Authorization") String authToken,
      @Path("userId") String userId, @Path("shippingAddress") String shippingAddress);

  /**
   * PUT sends the whole ProfileAddress for the address named in the path.
   */
  @PUT("/user/{userId}/shipping_address/{shippingAddress}?source=native")
  Call<ProfileAddress> updateShippingAddress(@Header("Authorization") String authToken,
      @Path("userId") String userId, @Path("shippingAddress") String shippingAddress,
      @Body ProfileAddress address);

  /**
   * The delete result is typed as Object, so only the call's success matters to most callers.
   */
  @DELETE("/user/{userId}/shipping_address/{shippingAddress}?source=native")
  Call<Object> deleteShippingAddress(@Header("Authorization") String authToken,
      @Path("userId") String userId, @Path("shippingAddress") String shippingAddress);

  // Delivery address
  @GET("/user/{userId}/delivery_address")
  Call<List<ProfileAddress>> getDeliveryAddressList(@Header("Authorization") String authToken,
      @Path("userId") String userId);

  /**
   * Delivery addresses reuse the ProfileAddress model under their own path.
   */
  @POST("/user/{userId}/delivery_address?source=native")
  Call<ProfileAddress> addDeliveryAddress(@Header("Authorization") String authToken,
      @Path("userId") String userId, @Body ProfileAddress address);

  /**
   * Delivery address reads, updates and deletes mirror the shipping address calls, with
   * delivery_address in the path.
   */
  @GET("/user/{userId}/delivery_address/{deliveryAddress}?source=native")
  Call<ProfileAddress> getDeliveryAddress(@Header("Authorization") String authToken,
      @Path("userId") String userId, @Path("deliveryAddress") String deliveryAddress);

  /**
   * PUT sends the full ProfileAddress for the delivery address named in the path.
   */
  @PUT("/user/{userId}/delivery_address/{deliveryAddress}?source=native")
  Call<ProfileAddress> updateDeliveryAddress(@Header("Authorization") String authToken,
      @Path("userId") String userId, @Path("deliveryAddress") String deliveryAddress,
      @Body ProfileAddress address);

  /**
   * The delete result is typed as Object, as with deleteShippingAddress.
   */
  @DELETE("/user/{userId}/delivery_address/{deliveryAddress}?source=native")
  Call<Object> deleteDeliveryAddress(@Header("Authorization") String authToken,
      @Path("userId") String userId, @Path("deliveryAddress") String deliveryAddress);
}
