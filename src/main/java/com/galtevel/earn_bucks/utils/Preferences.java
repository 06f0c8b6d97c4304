/*
 * Wraps the "earn_bucks" SharedPreferences with one getter or setter per stored value, all
 * strings, through the private get and set. Writes use apply, so a following read sees the new
 * value at once while the disk write happens in the background. Getters fall back to "0" for the
 * balance and video ad values, and to an empty string for everything else.
 */
package com.galtevel.earn_bucks.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's stored values, kept in the SharedPreferences file "earn_bucks" and read on every call.
 * Each value is kept under its member's name without get or set, and no getter returns null.
 */
public class Preferences {
    private final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences("earn_bucks", Context.MODE_PRIVATE);
    }

    /**
     * Whether the connected network is Wi-Fi.
     */
    public static boolean getWiFiStatus(Context context) {
        // Reads live connectivity, not stored values, which is why it is static and takes a
        // Context.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only for a connected Wi-Fi network; mobile data and no network both give false.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * getString throws ClassCastException if a key holds a non-string value; every setter here
     * stores strings.
     */
    private String get(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    private void set(String key, String value) {
        // apply changes the in-memory value before returning and writes to disk afterwards, so it
        // does not block the caller.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * The AdMob banner and full-screen ids, read with an empty default.
     */
    public String getAdMobBanner1() {
        return get("AdMobBanner1", "");
    }

    public String getAdMobBanner2() {
        return get("AdMobBanner2", "");
    }

    public String getAdMobBanner3() {
        return get("AdMobBanner3", "");
    }

    public String getAdMobBanner4() {
        return get("AdMobBanner4", "");
    }

    public String getAdMobBanner5() {
        return get("AdMobBanner5", "");
    }

    public String getAdMobFulScreen1() {
        return get("AdMobFulScreen1", "");
    }

    public String getAdMobFulScreen2() {
        return get("AdMobFulScreen2", "");
    }

    public String getAdMobFulScreen3() {
        return get("AdMobFulScreen3", "");
    }

    public String getAdMobFulScreen4() {
        return get("AdMobFulScreen4", "");
    }

    public String getAdMobFulScreen5() {
        return get("AdMobFulScreen5", "");
    }

    public void setAppInstallVerify(String appInstallVerify) {
        set("AppInstallVerify", appInstallVerify);
    }

    /**
     * Used as the rating target and in every share text, so those stay empty until a link is
     * stored.
     */
    public String getAppUpdateLink() {
        return get("AppUpdateLink", "");
    }

    public void setClickAd(String clickAd) {
        set("ClickAd", clickAd);
    }

    public void setDailyCheckIn(String dailyCheckIn) {
        set("DailyCheckIn", dailyCheckIn);
    }

    public String getEmail() {
        return get("Email", "");
    }

    public String getF_UserName() {
        return get("F_UserName", "");
    }

    public void setF_UserName(String f_UserName) {
        set("F_UserName", f_UserName);
    }

    public String getFbShare() {
        return get("FbShare", "");
    }

    public void setFbShare(String fbShare) {
        set("FbShare", fbShare);
    }

    public void setIsFromWhwre(String isFromWhwre) {
        set("IsFromWhwre", isFromWhwre);
    }

    public void setIsLogin(String isLogin) {
        set("IsLogin", isLogin);
    }

    /**
     * Defaults to "0", so the balance shows "0 Points" before any task answer arrives.
     */
    public String getNetBalance() {
        return get("NetBalance", "0");
    }

    public void setNetBalance(String netBalance) {
        set("NetBalance", netBalance);
    }

    /**
     * TaskBanner hides the friend code row once this is "1"; the same rule applies to the rating,
     * share and subscriber flags.
     */
    public String getParentCodeVerify() {
        return get("ParentCodeVerify", "");
    }

    public void setParentCodeVerify(String parentCodeVerify) {
        set("ParentCodeVerify", parentCodeVerify);
    }

    public String getPhotoUrl() {
        return get("PhotoUrl", "");
    }

    public String getRatingDone() {
        return get("RatingDone", "");
    }

    public void setRatingDone(String ratingDone) {
        set("RatingDone", ratingDone);
    }

    public void setReedemBalance(String reedemBalance) {
        set("ReedemBalance", reedemBalance);
    }

    public void setTodaysTask(String todaysTask) {
        set("TodaysTask", todaysTask);
    }

    /**
     * Sent in every request body by RetroClient.userBody.
     */
    public String getToken() {
        return get("Token", "");
    }

    public void setTotalBalance(String totalBalance) {
        set("TotalBalance", totalBalance);
    }

    /**
     * Sent in every request body, and also shared as the user's invite code.
     */
    public String getUniqueId() {
        return get("UniqueId", "");
    }

    /**
     * The video ad values default to "0" rather than empty.
     */
    public String getVideoAd1() {
        return get("VideoAd1", "0");
    }

    public void setVideoAd1(String videoAd1) {
        set("VideoAd1", videoAd1);
    }

    public String getVideoAd1Limit() {
        return get("VideoAd1Limit", "0");
    }

    public void setVideoAd2(String videoAd2) {
        set("VideoAd2", videoAd2);
    }

    public void setViewAd1(String viewAd1) {
        set("ViewAd1", viewAd1);
    }

    public void setViewAd2(String viewAd2) {
        set("ViewAd2", viewAd2);
    }

    public String getWhatsAppShare() {
        return get("WhatsAppShare", "");
    }

    public void setWhatsAppShare(String whatsAppShare) {
        set("WhatsAppShare", whatsAppShare);
    }

    public String getYouTubeSubscriber() {
        return get("YouTubeSubscriber", "");
    }

    public void setYouTubeSubscriber(String youTubeSubscriber) {
        set("YouTubeSubscriber", youTubeSubscriber);
    }
}
