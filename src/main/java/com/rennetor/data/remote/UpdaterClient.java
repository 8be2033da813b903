package com.rennetor.data.remote;

import d.w;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This client is kept apart from RennetorClient and has its own host.
 */
public class UpdaterClient {
  private static UpdaterClient instance = null;
  public UpdaterApi updaterApi;

  /**
   * To ensure that dependencies are only created once.
   */
  public static UpdaterClient getInstance() {
    if (instance == null) {
      synchronized (UpdaterClient.class) {
        if (instance == null) {
          instance = new UpdaterClient();
        }
      }
    }
    return instance;
  }

  /**
   * This prevents outside instantiation in order to enforce singleton.
   */
  private UpdaterClient() {
    /** Interceptor used to debug OkHttp requests/responses */
    d.b.a_2 logging = new d.b.a_2();
    // Logging is configured the same way as in RennetorClient.
    logging.a(d.b.a_2.a_3.a);

    w.a_2 builder = new w.a_2();
    builder.a(60, TimeUnit.SECONDS);
    builder.b(60, TimeUnit.SECONDS);
    // AuthInterceptor is not added, so update checks carry no X-Authorization key.
    builder.a(logging);

    w client = builder.a();
    Retrofit retrofit =
        new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://releases.platform.example")
            .client(client)
            .build();
    // No Context is needed, so getInstance takes no arguments.
    updaterApi = retrofit.create(UpdaterApi.class);
  }
}
