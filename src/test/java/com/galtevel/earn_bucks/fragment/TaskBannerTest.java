/*
 * Tests the task screen's buttons against the server. Daily check-in credits once a day and
 * reports a dropped connection, and a share returned with RESULT_OK credits and hides its card.
 * The friend code is checked against the server's users, and the games and invite buttons start
 * the expected intents. enterFriendCode opens the code dialog and types into it, and balances are
 * read back from the header views.
 */
package com.galtevel.earn_bucks.fragment;

import static com.galtevel.earn_bucks.MainActivityTest.launch;
import static com.galtevel.earn_bucks.MainActivityTest.text;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskBannerTest extends ServerTestCase {

    /**
     * Opens the friend code dialog and types the code; returns its OK button.
     */
    private static View enterFriendCode(MainActivity activity, String code) {
        activity.findViewById(R.id.btnInputFriendCode).performClick();
        // Idling lets the click's work finish and show the dialog before the latest alert dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        // The OK button is returned unclicked, so each test chooses a plain performClick or
        // clickForToast.
        return dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void dailyCheckInCreditsOnceADay() throws Exception {
        MainActivity activity = launch();
        clickForToast(activity.findViewById(R.id.btnDailyCheckIn));
        // daily_check_in is worth 10 on the server, and the user starts at 0.
        assertEquals("10", text(activity, R.id.txtPoint));
        assertEquals("10", text(activity, R.id.txtPoint1));
        assertTrue(text(activity, R.id.txtMesgaeBalance).contains("10"));

        // The server refuses the same task twice in one day with this message, and the balance
        // stays 10.
        assertEquals("This task is already done today", clickForToast(activity.findViewById(R.id.btnDailyCheckIn)));
        assertEquals("10", text(activity, R.id.txtPoint));

        server.stop(0);
        activity.findViewById(R.id.btnDailyCheckIn).performClick();
        // With the server stopped the request fails, and the app reports this in a dialog carrying
        // the connection message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.check_connection),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString());
    }

    @Test
    public void facebookShareCreditsWhenItComesBack() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.btnFbShare).performClick();
        // The share is started for a result; the RESULT_OK fed back below is what triggers the
        // credit.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(TaskBanner.SendMessageFriedn + "https://example.com/app", share.getStringExtra(Intent.EXTRA_TEXT));

        ShadowToast.reset();
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // 30 is fb_share's value on the server, and the share card is hidden once the task is
        // done.
        assertEquals("30", text(activity, R.id.txtPoint));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutFbShare).getVisibility());
    }

    @Test
    public void friendCodeMustBeAnotherKnownUser() throws Exception {
        // A friend code counts only for a user the server already knows, so the test checks in as
        // friend to create that user, then logs back in as me.
        login("friend");
        MainActivity activity = launch();
        clickForToast(activity.findViewById(R.id.btnDailyCheckIn));
        login("me");

        // A blank code is rejected in the dialog itself: it stays open with an error on the field.
        enterFriendCode(activity, " ").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) shadowOf(dialog).getView()).getError());

        // Both an unknown code and the user's own code are refused, and the balance stays 0.
        assertEquals("Invalid code", clickForToast(enterFriendCode(activity, "stranger")));
        assertEquals("0", Application.preferences.getNetBalance());

        assertEquals("Invalid code", clickForToast(enterFriendCode(activity, "me")));

        // A known other user's code earns parent_code_verify's 100 points and hides the code card.
        clickForToast(enterFriendCode(activity, "friend"));
        assertEquals("100", text(activity, R.id.txtPoint));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutInputFriendCode).getVisibility());
    }

    @Test
    public void gamesAndInvite() {
        store("UniqueId", "me123");
        MainActivity activity = launch();
        activity.findViewById(R.id.btnGames).performClick();
        assertEquals(SpinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Idling here lets the invite button take its click after the games click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnInviteEarn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The invite text is the share message and link, ending with the user's uniqueId.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).startsWith(TaskBanner.SendMessageFriedn + "https://example.com/app"));
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("me123"));
    }
}
