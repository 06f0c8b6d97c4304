/*
 * Shows the user's credit history as a plain text list. onCreateView returns the ListView at once.
 * When a network is up, it also posts the user's body to the credit history call behind a progress
 * dialog. The answer's "data" array becomes one line per entry and is set as the list's adapter.
 * With no network, it shows the connection message and the list stays empty.
 */
package com.galtevel.earn_bucks.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.activity.SpinActivity;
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
 * Lists the points credited to the user, newest first, as the server's credit history gives them.
 */
public class CreaditHistoyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself, so the inflated view is cast and returned
        // directly.
        final ListView listView = (ListView) inflater.inflate(R.layout.credit_history_fragment, container, false);
        if (!NetworkConnection.isNetworkAvailable(getActivity())) {
            SpinActivity.showCheckConnection(getActivity());
            return listView;
        }
        // The dialog is indeterminate and cannot be cancelled, so it stays until the call answers
        // or fails.
        final ProgressDialog pd = ProgressDialog.show(getActivity(), null, getString(R.string.please_wait), true, false);
        RetroClient.getApiService().getCreditHistory(RetroClient.userBody()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Dismissed before the isAdded check, so the dialog closes even when the fragment
                // has gone.
                pd.dismiss();
                // isAdded guards getActivity, which returns null once the fragment is detached
                // before the answer arrives; a null body, as for an error status, leaves the list
                // empty.
                if (response.body() != null && isAdded()) {
                    listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, parseHistory(response.body())));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                pd.dismiss();
            }
        });
        return listView;
    }

    /**
     * For example, {"data":[{"point":"5","task":"quiz","date":"d"}]} gives "5 Points   quiz   d".
     * A missing key shows as an empty string, and malformed JSON returns the entries parsed before
     * the error.
     */
    private ArrayList<String> parseHistory(String body) {
        ArrayList<String> entries = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(body).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject entry = jsonArray.getJSONObject(i);
                entries.add(entry.optString("point") + " Points   " + entry.optString("task") + "   " + entry.optString("date"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entries;
    }
}
