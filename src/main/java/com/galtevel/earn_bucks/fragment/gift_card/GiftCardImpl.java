/*
 * Loads the gift card catalog for a GiftCardView. getGiftCardsList checks the network, shows the
 * view's progress dialog and posts the user's body to the gift cards call. When an answer arrives
 * it hides the dialog and hands the parsed list to showList; on failure it only hides the dialog.
 * With no network, the view is never touched.
 */
package com.galtevel.earn_bucks.fragment.gift_card;

import android.content.Context;

import com.galtevel.earn_bucks.activity.SpinActivity;
import com.galtevel.earn_bucks.models.GiftCard;
import com.galtevel.earn_bucks.retrofit.RetroClient;
import com.galtevel.earn_bucks.utils.NetworkConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the server's gift cards and hands them to its GiftCardView.
 */
public class GiftCardImpl {
    /**
     * Used for the network check and the connection message, not passed to the view.
     */
    private final Context context;
    private final GiftCardView giftCardView;

    public GiftCardImpl(Context context, GiftCardView giftCardView) {
        this.context = context;
        this.giftCardView = giftCardView;
    }

    public void getGiftCardsList() {
        if (!NetworkConnection.isNetworkAvailable(context)) {
            SpinActivity.showCheckConnection(context);
            return;
        }
        giftCardView.showProgressDialog();
        RetroClient.getApiService().getGiftCards(RetroClient.userBody()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                giftCardView.hideProgressDialog();
                // A null body, as Retrofit gives for an error status, hides the dialog but leaves
                // the list unchanged.
                if (response.body() != null) {
                    giftCardView.showList(parseGiftCards(response.body()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                giftCardView.hideProgressDialog();
            }
        });
    }

    /**
     * For example, {"data":[{"id":"3","card_type":"1","point":500,"price":"5","img_url":"u"}]}
     * gives one card of 500.0 points. A missing "point" gives NaN, other missing keys give empty
     * strings, and malformed JSON returns the cards parsed so far.
     */
    private ArrayList<GiftCard> parseGiftCards(String body) {
        ArrayList<GiftCard> giftCards = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(body).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject card = jsonArray.getJSONObject(i);
                giftCards.add(new GiftCard(card.optString("id"), card.optString("card_type"), card.optDouble("point"),
                        card.optString("price"), card.optString("img_url")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return giftCards;
    }
}
