/*
 * Shows the support menu screen with a banner and, on about half of the openings, an interstitial
 * that displays itself as soon as it loads. Taps on the FAQ, privacy and about rows start other
 * screens. Privacy and about-us both open PrivacyPolicyActivity and differ only in the privacy
 * extra. The back image finishes the screen.
 */
package com.galtevel.earn_bucks.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.Random;

public class SupportUsActivity extends Activity {
    private static final String TAG = SupportUsActivity.class.getSimpleName();
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.layoutfeedback)
    RelativeLayout layoutfeedback;
    @BindView(R.id.layoutaboutus)
    RelativeLayout layoutaboutus;
    @BindView(R.id.layoutfaq)
    RelativeLayout layoutfaq;
    @BindView(R.id.layoutprivacy)
    RelativeLayout layoutprivacy;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Set when the interstitial request starts. Nothing in this class resets it.
     */
    private boolean mAdIsLoading;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(SupportUsActivity.this);
        /**
         * Randomly show a full-screen ad
         */
        Random rand = new Random();
        // nextInt(2) gives 0 or 1, so the interstitial is attempted on roughly one opening in two.
        int randomNum = rand.nextInt((1 - 0) + 1) + 0;
        if (randomNum == 1) {
            showFullscrennAdd();
        }

        Random rand1 = new Random();
        // A random number picks which stored banner unit id to load.
        int randomNum1 = rand1.nextInt(4) + 0;
        AdView mAdView = new AdView(SupportUsActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        // This view is cast to LinearLayout below, so the layout must declare layoutViewAdd as
        // one, or the cast throws.
        View adContainer = findViewById(R.id.layoutViewAdd);
        if (randomNum1 == 0) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
        } else if (randomNum1 == 1) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
        } else if (randomNum1 == 2) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
        } else if (randomNum1 == 3) {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
        }
        ((LinearLayout) adContainer).addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
        mAdView.loadAd(adRequest);
        txtAppbarList.setText("Support");
    }

    private void showFullscrennAdd() {
        Random random = new Random();
        // nextInt(5) yields 0 to 4, giving each of the five full-screen unit ids a one in five
        // chance.
        int randomNum = random.nextInt((5 - 0));
        mInterstitialAd = new PublisherInterstitialAd(this);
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
                // The ad is shown from onAdLoaded, so it appears as soon as loading completes,
                // without any user action.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {

            }
        });
        // Loads at most once per instance: the flag blocks a second request, and an ad that is
        // already loaded is not reloaded.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @OnClick({R.id.layoutfaq})
    public void faqClick() {
        Intent i = new Intent(this, FaqActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.layoutprivacy)
    public void privacyClick() {
        Intent i = new Intent(this, PrivacyPolicyActivity.class);
        // The privacy extra is the only difference from aboutUsClick, which sends "aboutUs" under
        // the same key.
        i.putExtra("privacy","privacy");
        startActivity(i);
    }

    @OnClick(R.id.layoutaboutus)
    public void aboutUsClick() {
        Intent i = new Intent(this, PrivacyPolicyActivity.class);
        i.putExtra("privacy","aboutUs");
        startActivity(i);

    }

    @OnClick(R.id.layoutfeedback)
    public void feedbackClick() {

    }

    @OnClick(R.id.imgBackList)
    public void backClick() {
        finish();
    }



}
