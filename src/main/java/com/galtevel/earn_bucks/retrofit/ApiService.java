/*
 * Declares the four server calls for Retrofit. Each takes a prepared RequestBody and returns the
 * answer as a raw String, which needs the scalars converter that RetroClient adds.
 */
package com.galtevel.earn_bucks.retrofit;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend server's calls. Each posts a JSON body with the user's token and uniqueId and
 * answers a JSON text.
 */
public interface ApiService {
    @POST("spin")
    Call<String> getSpin(@Body RequestBody body);

    @POST("task")
    Call<String> getTask(@Body RequestBody body);

    @POST("gift_cards")
    Call<String> getGiftCards(@Body RequestBody body);

    @POST("credit_history")
    Call<String> getCreditHistory(@Body RequestBody body);
}
