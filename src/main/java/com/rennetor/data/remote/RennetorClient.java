/*
 * Builds the app's shared network objects once: a Retrofit RennetorApi and a Picasso image loader
 * on a single OkHttp client with 60-second timeouts and AuthInterceptor. getInstance creates them
 * lazily with double-checked locking.
 */
package com.rennetor.data.remote;

import android.content.Context;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RennetorClient {
  /**
   * volatile makes the fully built instance visible to threads that read it outside the lock.
   */
  private static volatile RennetorClient instance = null;
  public RennetorApi rennetorApi;
  public Picasso picasso;

  /**
   * To ensure that dependencies are only created once.
   */
  public static RennetorClient getInstance(Context context) {
    if (instance == null) {
      synchronized (RennetorClient.class) {
        if (instance == null) {
          // Only the first caller's Context is used; later calls get the existing instance and
          // ignore their Context.
          instance = new RennetorClient(context);
        }
      }
    }
    return instance;
  }

  /**
   * This prevents outside instantiation in order to enforce singleton.
   */
  private RennetorClient(Context context) {
    /** Interceptor used to debug OkHttp requests/responses */
    okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
    logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(60, TimeUnit.SECONDS);
    builder.readTimeout(60, TimeUnit.SECONDS);
    // Interceptors run in the order added, so the logging interceptor sees X-Authorization already
    // set.
    builder.addInterceptor(new com.rennetor.data.remote.AuthInterceptor());
    builder.addInterceptor(logging);

    OkHttpClient client = builder.build();
    Retrofit retrofit =
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(System.getProperty("rennetor.api.url", "https://api.storefront.example"))
                    .client(client)
                    .build();
    rennetorApi = retrofit.create(RennetorApi.class);
    /** Image loader that downloads through the same OkHttp client */
    Picasso.Builder picassoBuilder = new Picasso.Builder(context);
    // Images load through the same client, so they also carry X-Authorization and share its
    // timeouts.
    com.jakewharton.picasso.OkHttp3Downloader picassoDownloader = new com.jakewharton.picasso.OkHttp3Downloader(client);
    picassoBuilder.downloader(picassoDownloader);
    this.picasso = picassoBuilder.build();
  }
}
