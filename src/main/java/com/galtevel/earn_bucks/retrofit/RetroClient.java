/*
 * Builds the ApiService and the request bodies that every call uses. Each getApiService call makes
 * a new Retrofit from the server_url resource. userBody reads the token and uniqueId from
 * Preferences at the time it is called.
 */
package com.galtevel.earn_bucks.retrofit;

import com.galtevel.earn_bucks.Application;
import com.galtevel.earn_bucks.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetroClient {

    /**
     * The server's address is the string resource server_url.
     */
    public static ApiService getApiService() {
        // Retrofit requires the base URL to end with "/", or baseUrl throws
        // IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Application.getInstance().getString(R.string.server_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    /**
     * The JSON body of a call: the user's token and uniqueId, then each given name and value.
     */
    public static RequestBody userBody(String... namesAndValues) {
        // A HashMap keeps no order, so the keys can appear in the JSON in any order.
        Map<String, String> values = new HashMap<>();
        values.put("token", Application.preferences.getToken());
        values.put("uniqueId", Application.preferences.getUniqueId());
        // Arguments pair up as name then value. An odd count throws ArrayIndexOutOfBoundsException
        // at the last name, and a repeated name, token or uniqueId included, replaces the earlier
        // value. For example, userBody("task", "quiz") gives token, uniqueId and task.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(values).toString());
    }
}
