package com.rennetor.data.remote.http;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder {
  /**Util class to construct and return a JSON object**/
  public JSONObject json;

  public JsonBuilder() {
    json = new JSONObject();
  }

  /**
   * Adds a key and value to the JSON object
   * @return this builder
   */
  public final JsonBuilder put(String key, String value) {
    // A JSONException is dropped here, so the builder is always returned and calls can chain.
    try {
      json.put(key, value);
    } catch (JSONException e) {}

    return this;
  }
}
