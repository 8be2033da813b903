/*
 * Builds one ApiError from a JSON object whose keys are split on "." into two parts and whose
 * values are arrays. The first element of each array supplies a code and a message. The highest
 * code seen becomes the error code, and each key whose array can be read adds one FieldError.
 */
package com.rennetor.data;

import com.rennetor.data.model.FieldError;
import com.rennetor.data.model.response.ApiError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorParser {

    public static ApiError parse(JSONObject jsonObject){
        List<FieldError> fieldErrors = new ArrayList<>();
        Iterator<String> keys = jsonObject.keys();
        int errorCode = 0;
        String errorMessage = "";
        while (keys.hasNext()){
            String key = keys.next();
            String[] fieldAndError = key.split("\\.");
            try {
                JSONArray errors = (JSONArray) jsonObject.get(key);
                JSONObject error = (JSONObject) errors.get(0);
                int code = error.optInt("code");
                // errorMessage is reassigned on every key, so it comes from the last key
                // processed. The exception is when the maximum code so far is 461, 463 or 464.
                // Example: codes 400 then 461 leave errorCode 461 and the fixed cart message.
                if(errorCode < code) {
                    errorCode = code;
                }
                if(errorCode == 461 || errorCode == 463 || errorCode == 464){
                    errorMessage = "Please review your cart again as changes have been made.";
                }else{
                    errorMessage = error.optString("message");
                }
                fieldErrors.add(new FieldError(fieldAndError[0], fieldAndError[1], code));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new ApiError("Exception", errorCode, errorMessage, fieldErrors);
    }
}
