/*
 * Sets the X-Authorization header on every outgoing OkHttp request, then passes the request down
 * the chain.
 */
package com.rennetor.data.remote;

import com.rennetor.common.config.AppConstants;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public final class AuthInterceptor implements Interceptor {
  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    // header() replaces any existing X-Authorization value instead of adding a second one.
    return chain.proceed(chain.request().newBuilder().header("X-Authorization", AppConstants.authorizationKey).build());
  }
}
