/*
 * Declares the update-check endpoint, a GET on a fixed JSON path filtered by package name and OS.
 */
package com.rennetor.data.remote;

import com.rennetor.data.model.response.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Update Endpoints
 */
public interface UpdaterApi {
  @GET("/v1/updates.json")
  Call<UpdateResponse> getUpdates(
          @Query("package_name") String packageName,
          @Query("os") String os);
}
