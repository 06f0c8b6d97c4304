/*
 * Earns two credits, daily check-in and then hot offer, opens Credit History from the drawer, and
 * checks that the server's list arrives newest first.
 */
package com.galtevel.earn_bucks.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galtevel.earn_bucks.MainActivity;
import com.galtevel.earn_bucks.MainActivityTest;
import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.ServerTestCase;

import org.junit.Test;

public class CreaditHistoyFragmentTest extends ServerTestCase {

    @Test
    public void listsTheCreditedPointsNewestFirst() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        clickForToast(activity.findViewById(R.id.btnDailyCheckIn));
        clickForToast(activity.findViewById(R.id.btnHotOffer));

        MainActivityTest.clickDrawer(activity, "Credit History");
        activity.getSupportFragmentManager().executePendingTransactions();
        // The fragment's root view is the ListView itself; the wait covers its adapter being
        // absent until the server's history is handled.
        final ListView history = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        waitFor(() -> history.getAdapter() != null);
        assertEquals(2, history.getAdapter().getCount());
        // Each row's text begins with the points, three spaces, then the task name; hot_offer is
        // worth 20 and daily_check_in 10.
        assertTrue(history.getAdapter().getItem(0).toString().startsWith("20 Points   hot_offer"));
        assertTrue(history.getAdapter().getItem(1).toString().startsWith("10 Points   daily_check_in"));
    }
}
