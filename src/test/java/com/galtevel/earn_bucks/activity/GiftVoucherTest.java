/*
 * Checks the gift voucher flow end to end. openGiftCards reaches the list through the drawer,
 * builds ShowGiftVoucharActivity from the intent the drawer fired, and waits for the server's four
 * cards. The tests read the rows, click a card with and without enough NetBalance, and follow the
 * detail intent into GiftWoucherActivty.
 */
package com.galtevel.earn_bucks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevel.earn_bucks.MainActivity;
import com.galtevel.earn_bucks.MainActivityTest;
import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.ServerTestCase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GiftVoucherTest extends ServerTestCase {

    /**
     * Opens the Gift Voucher screen from the drawer and waits for the server's cards.
     */
    private static ShowGiftVoucharActivity openGiftCards() throws Exception {
        MainActivity main = MainActivityTest.launch();
        MainActivityTest.clickDrawer(main, "Gift Voucher");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so the activity is built from it by hand,
        // keeping its extras.
        ShowGiftVoucharActivity activity = Robolectric.buildActivity(ShowGiftVoucharActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view1);
        // Four is the size of the server's card catalog; rows appear only after its answer is
        // handled on the main looper.
        waitFor(() -> list.getChildCount() == 4);
        return activity;
    }

    private static View row(ShowGiftVoucharActivity activity, int row) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view1)).getChildAt(row);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheServersCards() throws Exception {
        ShowGiftVoucharActivity activity = openGiftCards();
        assertEquals("1000", text(row(activity, 0), R.id.txtPoint));
        // Card type 1 shows a dollar sign and type 2 the rupee sign before the price: row 0 is id
        // 1 at 1000 points for 1, row 2 is id 3 at 800 points for 10.
        assertEquals("$ 1", text(row(activity, 0), R.id.txtRupees));
        assertEquals("800", text(row(activity, 2), R.id.txtPoint));
        assertEquals("\u20B9 10", text(row(activity, 2), R.id.txtRupees));
    }

    @Test
    public void aCardWithEnoughBalanceOpens() throws Exception {
        // 1000 equals the first card's point cost, so the check passes at exactly the price; the
        // next test shows that 999 is refused.
        store("NetBalance", "1000");
        ShowGiftVoucharActivity activity = openGiftCards();
        row(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftWoucherActivty.class.getName(), intent.getComponent().getClassName());
        // Extras are id, card type, point and image url, all strings as the server sent them, with
        // an empty image url.
        assertEquals(Arrays.asList("1", "1", "1000", ""), Arrays.asList(intent.getStringExtra("giftcardId"),
                intent.getStringExtra("cardType"), intent.getStringExtra("point"), intent.getStringExtra("imgurl")));

        GiftWoucherActivty voucher = Robolectric.buildActivity(GiftWoucherActivty.class, intent).setup().get();
        // The detail screen shows the point extra followed by " Points".
        assertEquals("1000 Points", ((TextView) voucher.findViewById(R.id.txtPoint)).getText().toString());
    }

    @Test
    public void notEnoughBalance() throws Exception {
        store("NetBalance", "999");
        ShowGiftVoucharActivity activity = openGiftCards();
        row(activity, 0).performClick();
        assertEquals("You have not enough balance",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString());
        // When the balance dialog appears, no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
