package com.rennetor.data.remote;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This client is kept apart from RennetorClient and has its own host.
 */
public class UpdaterClient {
  private static volatile UpdaterClient instance = null;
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
    okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
    // Logging is configured the same way as in RennetorClient.
    logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(60, TimeUnit.SECONDS);
    builder.readTimeout(60, TimeUnit.SECONDS);
    // AuthInterceptor is not added, so update checks carry no X-Authorization key.
    builder.addInterceptor(logging);

    OkHttpClient client = builder.build();
    Retrofit retrofit =
        new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("rennetor.updater.url", "https://releases.platform.example"))
            .client(client)
            .build();
    // No Context is needed, so getInstance takes no arguments.
    updaterApi = retrofit.create(UpdaterApi.class);
  }
}
