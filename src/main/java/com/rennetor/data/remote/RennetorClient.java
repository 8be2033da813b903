package com.rennetor.data.remote;

import android.content.Context;

import com.c.a.t;

import d.w;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RennetorClient {
  private static RennetorClient instance = null;
  public RennetorApi rennetorApi;
  public t picasso;

  /**
   * To ensure that dependencies are only created once.
   */
  public static RennetorClient getInstance(Context context) {
    // The unlocked first check skips synchronizing once the instance exists.
    if (instance == null) {
      synchronized (RennetorClient.class) {
        // The second check, inside the lock, stops two racing threads from each constructing a
        // client.
        if (instance == null) {
          instance = new RennetorClient(context);
        }
      }
    }
    // Only the first caller's context is used; contexts passed later are ignored.
    return instance;
  }

  /**
   * This prevents outside instantiation in order to enforce singleton.
   */
  private RennetorClient(Context context) {
    /** Interceptor used to debug OkHttp requests/responses */
    d.b.a_2 logging = new d.b.a_2();
    logging.a(d.b.a_2.a_3.a);

    w.a_2 builder = new w.a_2();
    builder.a(60, TimeUnit.SECONDS);
    builder.b(60, TimeUnit.SECONDS);
    // The auth interceptor is registered before the logging one.
    builder.a(new com.rennetor.data.remote.AuthInterceptor());
    builder.a(logging);

    w client = builder.a();
    Retrofit retrofit =
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://api.storefront.example")
                    .client(client)
                    .build();
    // The API and the image loader below share this single client instance.
    rennetorApi = retrofit.create(RennetorApi.class);
    /** Image loader that downloads through the same OkHttp client */
    t.a_2 picassoBuilder = new t.a_2(context);
    com.b.a.a_2 picassoDownloader = new com.b.a.a_2(client);
    // Throws instead of replacing a downloader already present on the builder.
    if (picassoBuilder.a != null) {
      throw new IllegalStateException("Downloader already set.");
    } else {
      picassoBuilder.a = picassoDownloader;
      this.picasso = picassoBuilder.a();
    }
  }
}
