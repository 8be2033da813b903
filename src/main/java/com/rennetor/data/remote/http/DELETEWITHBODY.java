/*
 * Defines a method annotation whose value element carries Retrofit's HTTP marker for a DELETE
 * request with a body.
 */
package com.rennetor.data.remote.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit2.http.HTTP;

/**
 * Runtime retention lets reflection read it on annotated methods.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DELETEWITHBODY {
  /** Custom annotation for HTTP DELETE requests with body */
  @HTTP(hasBody = true, method = "DELETE")
  String value();
}
