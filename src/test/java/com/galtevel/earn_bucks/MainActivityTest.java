/*
 * Drives the launcher activity under Robolectric against the local backend. It checks the header
 * and balances read from shared preferences, the drawer rows and where each leads, the fragment
 * swap under the back key, and the two-step logout. launch, text and clickDrawer are public static
 * so other test classes can reach screens through the drawer. Values stored before launch() are
 * what the activity reads as it starts.
 */
package com.galtevel.earn_bucks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevel.earn_bucks.activity.FriendListActivity;
import com.galtevel.earn_bucks.activity.GmailLoginActivity;
import com.galtevel.earn_bucks.activity.MoreappsActivity;
import com.galtevel.earn_bucks.activity.ShowFeedbackActivity;
import com.galtevel.earn_bucks.activity.ShowGiftVoucharActivity;
import com.galtevel.earn_bucks.activity.SupportUsActivity;
import com.galtevel.earn_bucks.fragment.CreaditHistoyFragment;
import com.galtevel.earn_bucks.fragment.TaskBanner;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ServerTestCase {

    /**
     * Starts the activity that the manifest names as the launcher.
     */
    public static MainActivity launch() {
        // The intent comes from the manifest's launcher entry rather than naming MainActivity, so
        // the assertion below fails if that entry moves to another activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the views and the first fragment
        // exist when this returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    public static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void clickDrawer(MainActivity activity, String item) {
        ListView slideList = activity.findViewById(R.id.slideList);
        // The row position is the label's index in the activity's slidertext array, so labels must
        // match it exactly; a label not in the array gives position -1.
        slideList.performItemClick(null, Arrays.asList(activity.slidertext).indexOf(item), 0);
    }

    @Test
    public void startShowsTheUserAndTheTaskScreen() {
        store("F_UserName", "Asha");
        store("Email", "asha@example.com");
        store("NetBalance", "120");
        MainActivity activity = launch();

        assertNotNull(Application.preferences);
        assertEquals("Asha", text(activity, R.id.txtName));
        assertEquals("asha@example.com", text(activity, R.id.textEmail));
        assertEquals("120", text(activity, R.id.txtPoint));
        assertEquals("120", text(activity, R.id.txtPoint1));
        // Ten drawer rows are expected, so a change in the drawer's list shows up here.
        assertEquals(10, ((ListView) activity.findViewById(R.id.slideList)).getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TaskBanner);
        assertEquals("Task", text(activity, R.id.txtAppbar));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity activity = launch();
        String[][] items = {{"More Apps", MoreappsActivity.class.getName()},
                {"Gift Voucher", ShowGiftVoucharActivity.class.getName()},
                {"Rise a Ticket", ShowFeedbackActivity.class.getName()},
                {"Friend List", FriendListActivity.class.getName()},
                {"Support", SupportUsActivity.class.getName()}};
        // getNextStartedActivity pops the recorded intent, so each pass sees only the intent its
        // own click started; the label doubles as the failure message.
        for (String[] item : items) {
            clickDrawer(activity, item[0]);
            assertEquals(item[0], item[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        clickDrawer(activity, "Rate Us");
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The expected link is the AppUpdateLink value that ServerTestCase.login stores.
        assertEquals("https://example.com/app", rate.getDataString());

        clickDrawer(activity, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, whose text is the TaskBanner
        // message followed by the same link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TaskBanner.SendMessageFriedn + "https://example.com/app", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void creditHistoryAndBack() {
        MainActivity activity = launch();
        clickDrawer(activity, "Credit History");
        // Fragment commits run later, so pending transactions are executed before findFragmentById
        // can see the new fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CreaditHistoyFragment);
        assertEquals("Credit History", text(activity, R.id.txtAppbar));

        // The first back returns to the task fragment with its title and keeps the activity; only
        // a second back, from the task screen, finishes it.
        activity.onBackPressed();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TaskBanner);
        assertEquals("Task", text(activity, R.id.txtAppbar));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutAsksFirst() {
        store("F_UserName", "Asha");
        MainActivity activity = launch();
        clickDrawer(activity, "Logout");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No must close the dialog and leave the stored user untouched.
        dialog.findViewById(R.id.txtNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("Asha", Application.preferences.getF_UserName());

        clickDrawer(activity, "Logout");
        // A second Logout opens a new dialog, so OK is found on the latest one; confirming is
        // expected to mark IsLogin as logout, clear the name, set IsFromWhwre and start the login
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertEquals("logout", stored("IsLogin"));
        assertEquals("", Application.preferences.getF_UserName());
        assertEquals("1", stored("IsFromWhwre"));
        assertEquals(GmailLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
