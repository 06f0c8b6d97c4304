package com.galtevel.earn_bucks.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galtevel.earn_bucks.MainActivity;
import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CreaditHistoyFragmentTest extends ServerTestCase {

    @Test
    public void listsTheCreditedPointsNewestFirst() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnDailyCheckIn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        activity.findViewById(R.id.btnHotOffer).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        ((ListView) activity.findViewById(R.id.slideList)).performItemClick(null, 3, 0);
        activity.getSupportFragmentManager().executePendingTransactions();
        final ListView history = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        waitFor(() -> history.getAdapter() != null);
        assertEquals(2, history.getAdapter().getCount());
        assertTrue(history.getAdapter().getItem(0).toString().startsWith("20 Points   hot_offer"));
        assertTrue(history.getAdapter().getItem(1).toString().startsWith("10 Points   daily_check_in"));
    }
}
