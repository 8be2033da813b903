package com.rennetor.data.remote;

import com.rennetor.common.config.AppConstants;

import d.ab;
import d.t;

import java.io.IOException;

/**
 * Supplies the app-wide X-Authorization key. The per-user token travels separately in the
 * Authorization header.
 */
public final class AuthInterceptor implements t {
  @Override
  public final ab intercept(t.a_2 chain) throws IOException {
    return chain.a(chain.a().a().a("X-Authorization", AppConstants.authorizationKey).a());
  }
}
