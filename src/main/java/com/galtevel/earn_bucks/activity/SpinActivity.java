/*
 * Runs a prize wheel screen: onCreate fills the wheel with twelve point slices, attaches a random
 * banner, and wires the play button and the wheel's result listener. A spin is allowed only while
 * a stored daily limit exceeds a stored count, and each allowed spin also starts loading a fresh
 * interstitial. When the wheel stops, the chosen slice's points are posted to the server unless
 * they are zero, and a result dialog appears whose button may show that interstitial. The server's
 * reply goes through storePoints into the shared preferences, which refreshes the balance label
 * and the count that the next spin is checked against.
 */
package com.galtevel.earn_bucks.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.galtevel.earn_bucks.Application;
import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.library.LuckyItem;
import com.galtevel.earn_bucks.library.LuckyWheelView;
import com.galtevel.earn_bucks.retrofit.ApiService;
import com.galtevel.earn_bucks.retrofit.RetroClient;
import com.galtevel.earn_bucks.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinActivity extends AppCompatActivity {
    private static final String TAG = SpinActivity.class.getSimpleName();
    /**
     * Wheel slices in display order. The result listener reads their texts back from this same
     * list by index, so the order decides which point value each stop pays.
     */
    List<LuckyItem> data = new ArrayList<>();
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    /**
     * Balance label on the screen, refreshed from the stored net balance after each server reply.
     * The result dialog uses a local view with the same name, which hides this field inside that
     * listener.
     */
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;
    /**
     * Replaced by every showProgressDialog call and set back to null by hideProgressDialog.
     */
    ProgressDialog pd;
    /**
     * Rebuilt on every allowed spin. The result dialog's button reads whichever instance is
     * current when it is tapped.
     */
    PublisherInterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.spin_activity);
        // Binding fills the @BindView fields and the back click. It must follow setContentView
        // because the views are looked up in that layout.
        ButterKnife.bind(SpinActivity.this);
        Random rand = new Random();
        // A random number picks which stored banner unit id this screen loads.
        int randomNum = rand.nextInt(4) + 0;

        AdView mAdView = new AdView(SpinActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        if (randomNum == 0) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (randomNum == 1) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (randomNum == 2) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
        } else if (randomNum == 3) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
        }
        // The banner is added in code into layoutViewAdd rather than declared in the layout.
        layoutViewAdd.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
        mAdView.loadAd(adRequest);
        // Final so that the play and result listeners below can capture it.
        final LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);
        txtAppbarList.setText(R.string.spin_game);


        // Twelve slices are added in this fixed order. The wheel draws them from setData, and the
        // result listener maps a stop back to one of them, so reordering changes the payouts.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "0";
        luckyItem1.color = getResources().getColor(R.color.spin_1);
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "50";
        luckyItem2.color = getResources().getColor(R.color.spin_2);
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "1";
        luckyItem3.color = getResources().getColor(R.color.spin_3);
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "40";
        luckyItem4.color = getResources().getColor(R.color.spin_4);
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "4";
        luckyItem5.color = getResources().getColor(R.color.spin_5);
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "10";
        luckyItem6.color = getResources().getColor(R.color.spin_6);
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "2";
        luckyItem7.color = getResources().getColor(R.color.spin_7);
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "30";
        luckyItem8.color = getResources().getColor(R.color.spin_8);
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "15";
        luckyItem9.color = getResources().getColor(R.color.spin_9);
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = "20";
        luckyItem10.color = getResources().getColor(R.color.spin_10);
        data.add(luckyItem10);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = "3";
        luckyItem11.color = getResources().getColor(R.color.spin_11);
        data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = "25";
        luckyItem12.color = getResources().getColor(R.color.spin_12);
        data.add(luckyItem12);

        luckyWheelView.setData(data);
        // getRandomRound supplies a value from 10 to 14.
        luckyWheelView.setRound(getRandomRound());
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both preference strings are parsed as integers, and a spin is allowed only while
                // the limit is strictly greater than the count. For example, a limit of 10 with a
                // count of 9 spins, while a count of 10 opens the finished dialog. The count
                // changes only when storePoints writes a server reply.
                if (Integer.parseInt(Application.preferences.getVideoAd1Limit()) > Integer.parseInt(Application.preferences.getVideoAd1())) {
                    // The target slice index is drawn uniformly from 0 to data.size() - 1, here 0
                    // to 11.
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    boolean mAdIsLoading = false;
                    Random random = new Random();

                    // nextInt(5) yields 0 to 4, so each of the five full-screen unit ids has a one
                    // in five chance.
                    int randomNum = random.nextInt((5 - 0));
                    // A new interstitial replaces any earlier one, so an ad loaded for a previous
                    // spin is dropped.
                    mInterstitialAd = new PublisherInterstitialAd(SpinActivity.this);
                    if (randomNum == 0) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
                    } else if (randomNum == 1) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
                    } else if (randomNum == 2) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
                    } else if (randomNum == 3) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
                    } else {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
                        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);
                    }
                } else {
                    // Limit reached: only an informational dialog is shown and the wheel is not
                    // started.
                    final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                    taxtMessage.setText("Your today task finish.");
                    dialog.show();
                    TextView txtOk = dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            }
        });
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                String value;
                // The stop index is turned into a list position. Index 0 reads the first slice,
                // and any other index reads the slice before it; for example, index 3 reads
                // data.get(2), the "1" slice.
                if (index == 0) {
                    value = data.get(0).text;
                } else {
                    value = data.get(index - 1).text;
                }
                // A zero prize is not posted to the server. Every other value is sent as its slice
                // text.
                if(!value.equalsIgnoreCase("0")){
                    addSpinPOintToserver(value);
                }
                final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_spin_dialog);
                TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                // Only the zero case replaces the layout's default message. The points line below
                // is set in every case, so a zero stop still shows "0 Points".
                if (value.equalsIgnoreCase("0")) {
                    taxtMessage.setText("Better luck next time.");
                }
                TextView txtPoint = dialog.findViewById(R.id.txtPoint);
                TextView txtCool = dialog.findViewById(R.id.txtCool);
                dialog.show();
                txtPoint.setText(value + " Points");
                txtCool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The interstitial is shown only if the one started by the latest spin has
                        // finished loading by the time this button is tapped; otherwise the dialog
                        // just closes.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void addSpinPOintToserver(String value) {
        // Without a network nothing is sent and only the connection dialog appears. Otherwise the
        // progress dialog blocks the screen until one of the call callbacks hides it.
        if (NetworkConnection.isNetworkAvailable(getApplicationContext())) {
            showProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("point", value);
                // The body is sent as UTF-8 JSON text. point stays a string such as "25", exactly
                // as taken from the slice.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService api = RetroClient.getApiService();
                Call<String> call = api.getSpin(body);
                // enqueue runs the call off the main thread, and Retrofit on Android delivers
                // these callbacks on the main thread, so views may be touched here.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // Retrofit gives a null body for an unsuccessful HTTP status. In that case
                        // only the progress dialog is hidden and nothing is stored.
                        if (response.body() != null) {
                            parsePointResponce(response.body());

                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Any transport failure, not only a missing network, is reported with the
                        // connection dialog.
                        hideProgressDialog();
                        showCheckConnection(SpinActivity.this);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showCheckConnection(SpinActivity.this);
        }
    }

    /**
     * The dialog that tells that there is no network; every screen that posts to the server shows it.
     */
    public static void showCheckConnection(Context context) {
            // The context should be an activity, because showing a Dialog from a non-activity
            // context fails with a window token error.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

    }

    private void parsePointResponce(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optBoolean and optString return false and an empty string when a key is missing, so
            // a reply without response shows no toast.
            boolean response = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            // storePoints throws JSONException if data, balance or flag is missing. The catch
            // below then skips both the label refresh and the toast.
            storePoints(jsonObject);

            // The label reads the balance back from preferences, so it shows what storePoints just
            // wrote.
            txtPoint.setText(Application.preferences.getNetBalance());


            if (response) {
                showMessge(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the balance and the flags of a point answer; the task screen stores its answers here too.
     */
    public static void storePoints(JSONObject jsonObject) throws JSONException {
            // getJSONObject makes data and balance required; if either is missing, it throws
            // before anything is stored.
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

            // Balances are written before flag is read, so a reply lacking flag still updates all
            // three balances before the JSONException.
            JSONObject jsonObjectbalance = jsonObjectData.getJSONObject("balance");
            // Values are stored as strings, and a missing key is stored as an empty string because
            // optString returns one.
            Application.preferences.setNetBalance(jsonObjectbalance.optString("net_balance"));
            Application.preferences.setTotalBalance(jsonObjectbalance.optString("totalbalance"));
            Application.preferences.setReedemBalance(jsonObjectbalance.optString("redeem_balance"));

            //flag Data
            JSONObject jsonObjectflag = jsonObjectData.getJSONObject("flag");
            // video_ad1 is the count that the play button compares with getVideoAd1Limit, so these
            // replies are what move the user toward the spin limit.
            Application.preferences.setVideoAd1(jsonObjectflag.optString("video_ad1"));
            Application.preferences.setVideoAd2(jsonObjectflag.optString("video_ad2"));
            Application.preferences.setViewAd1(jsonObjectflag.optString("view_ad1"));
            Application.preferences.setViewAd2(jsonObjectflag.optString("view_ad2"));
            Application.preferences.setClickAd(jsonObjectflag.optString("click_ad"));
            Application.preferences.setDailyCheckIn(jsonObjectflag.optString("daily_check_in"));
            Application.preferences.setRatingDone(jsonObjectflag.optString("rating_done"));
            Application.preferences.setFbShare(jsonObjectflag.optString("fb_share"));
            Application.preferences.setWhatsAppShare(jsonObjectflag.optString("whats_app_share"));
            Application.preferences.setParentCodeVerify(jsonObjectflag.optString("parent_code_verify"));
            Application.preferences.setAppInstallVerify(jsonObjectflag.optString("app_install_verify"));
            Application.preferences.setTodaysTask(jsonObjectflag.optString("todays_task"));
            Application.preferences.setYouTubeSubscriber(jsonObjectflag.optString("you_tube_subscriber"));
    }

    private void showMessge(String message) {
        Toast.makeText(SpinActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private int getRandomIndex() {
        Random rand = new Random();
        // nextInt throws IllegalArgumentException if data is empty. With the twelve slices set in
        // onCreate, it returns 0 to 11.
        return rand.nextInt(data.size());
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    private int getRandomRound() {
        Random rand = new Random();
        // nextInt(5) gives 0 to 4, so the result ranges from 10 to 14.
        return rand.nextInt(5) + 10;
    }

    public void showProgressDialog() {
        // A new dialog is created on each call and overwrites pd, so only the latest one can be
        // closed by hideProgressDialog.
        pd = new ProgressDialog(SpinActivity.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        // It cannot be cancelled with back or an outside touch, so only hideProgressDialog in the
        // call callbacks closes it.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    public void hideProgressDialog() {
        // IllegalArgumentException is caught because dismissing a dialog whose window is no longer
        // attached, for example after the activity has finished, throws it.
        try {
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }

        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();

        } catch (Exception e) {

        } finally {
            // pd is cleared in every case, so a repeated call finds null and does nothing.
            pd = null;
        }
    }
}
