package com.galtevel.earn_bucks.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevel.earn_bucks.Application;
import com.galtevel.earn_bucks.MainActivity;
import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.ServerTestCase;
import com.galtevel.earn_bucks.activity.SpinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskBannerTest extends ServerTestCase {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a task button and waits for the server's answer, which ends in a toast.
     */
    private static void clickTask(MainActivity activity, int id) throws Exception {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static void enterFriendCode(MainActivity activity, String code) {
        activity.findViewById(R.id.btnInputFriendCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dailyCheckInCreditsOnceADay() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        clickTask(activity, R.id.btnDailyCheckIn);
        assertEquals("10", text(activity, R.id.txtPoint));
        assertEquals("10", text(activity, R.id.txtPoint1));
        assertTrue(text(activity, R.id.txtMesgaeBalance).contains("10"));

        clickTask(activity, R.id.btnDailyCheckIn);
        assertEquals("This task is already done today", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(activity, R.id.txtPoint));
    }

    @Test
    public void facebookShareCreditsWhenItComesBack() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnFbShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(TaskBanner.SendMessageFriedn + "https://example.com/app", share.getStringExtra(Intent.EXTRA_TEXT));

        ShadowToast.reset();
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("30", text(activity, R.id.txtPoint));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutFbShare).getVisibility());
    }

    @Test
    public void friendCodeMustBeAnotherKnownUser() throws Exception {
        login("friend");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        clickTask(activity, R.id.btnDailyCheckIn);
        login("me");

        enterFriendCode(activity, " ");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) shadowOf(dialog).getView()).getError());

        ShadowToast.reset();
        enterFriendCode(activity, "stranger");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Application.preferences.getNetBalance());

        ShadowToast.reset();
        enterFriendCode(activity, "me");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        enterFriendCode(activity, "friend");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("100", text(activity, R.id.txtPoint));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutInputFriendCode).getVisibility());
    }

    @Test
    public void gamesAndInvite() {
        store("UniqueId", "me123");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnGames).performClick();
        assertEquals(SpinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnInviteEarn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).startsWith(TaskBanner.SendMessageFriedn + "https://example.com/app"));
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("me123"));
    }
}
