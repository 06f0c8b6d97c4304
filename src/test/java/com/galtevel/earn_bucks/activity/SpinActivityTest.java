/*
 * Exercises the spin game: a non-zero prize is posted to the server, which credits it and counts
 * the spin, and the screen and preferences follow its answer. letTheWheelStop moves the main
 * looper's clock ten seconds ahead so the wheel animation ends and its result dialog appears. The
 * tests also cover spinning when VideoAd1 already equals the limit that login stores, a zero
 * prize, and the no-network and failed-request dialogs.
 */
package com.galtevel.earn_bucks.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.galtevel.earn_bucks.Application;
import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.ServerTestCase;
import com.galtevel.earn_bucks.library.LuckyWheelView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SpinActivityTest extends ServerTestCase {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void letTheWheelStop() {
        // idleFor runs the wheel's delayed callbacks by advancing the looper's clock; ten seconds
        // is taken to outlast any spin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void spinCreditsThePointsShown() throws Exception {
        SpinActivity activity = Robolectric.setupActivity(SpinActivity.class);
        String shown;
        // The wheel picks its own target, so the test spins until it wins something; a 0 Points
        // result posts nothing.
        do {
            activity.findViewById(R.id.play).performClick();
            letTheWheelStop();
            shown = text(ShadowDialog.getLatestDialog(), R.id.txtPoint);
        } while (shown.equals("0 Points"));
        // For example, "40 Points" gives 40, which must become the net balance because the user
        // starts at zero.
        final String points = shown.replace(" Points", "");

        waitFor(() -> points.equals(Application.preferences.getNetBalance()));
        assertEquals(points, ((TextView) activity.findViewById(R.id.txtPoint)).getText().toString());
        // The server counts today's spins and returns them as video_ad1, so one spin stores 1.
        assertEquals("1", Application.preferences.getVideoAd1());
        assertEquals(points + " points added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noSpinOnceTheLimitIsReached() {
        store("VideoAd1", "5");
        SpinActivity activity = Robolectric.setupActivity(SpinActivity.class);
        activity.findViewById(R.id.play).performClick();
        letTheWheelStop();
        // Exactly one dialog means the spin never reached the server; the limit message replaced
        // the prize.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Your today task finish.", text(ShadowDialog.getLatestDialog(), R.id.taxtMessage));
    }

    @Test
    public void theItemUnderThePointerDecides() throws Exception {
        SpinActivity activity = Robolectric.setupActivity(SpinActivity.class);
        LuckyWheelView wheel = activity.findViewById(R.id.luckyWheel);

        // The assertions pin the indices: 0 is the zero-point item, and 3 below is the 40-point
        // one.
        wheel.startLuckyWheelWithTargetIndex(0);
        letTheWheelStop();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0 Points", text(dialog, R.id.txtPoint));
        assertEquals("Better luck next time.", text(dialog, R.id.taxtMessage));
        // Nothing was posted, so no progress dialog came before it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // With no active network, the result dialog still shows the 40 points, but the credit is
        // not posted.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        wheel.startLuckyWheelWithTargetIndex(3);
        letTheWheelStop();
        assertEquals("40 Points", text(ShadowDialog.getLatestDialog(), R.id.txtPoint));
        // The no-network dialog is the second one shown, after the result dialog, and the balance
        // stays 0.
        Dialog noNetwork = ShadowDialog.getShownDialogs().get(1);
        assertEquals(activity.getString(R.string.check_connection), text(noNetwork, R.id.taxtMessage));
        assertEquals("0", Application.preferences.getNetBalance());

        // A request that fails is told too, not left as won.
        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        // With the server closed the post itself fails; the wait polls until the latest dialog
        // carries the connection message.
        server.stop(0);
        wheel.startLuckyWheelWithTargetIndex(3);
        letTheWheelStop();
        waitFor(() -> activity.getString(R.string.check_connection).equals(text(ShadowDialog.getLatestDialog(), R.id.taxtMessage)));
    }
}
