/*
 * Checks the Support screen's rows. FAQ opens its own activity, while Privacy Policy and About Us
 * both open PrivacyPolicyActivity, told apart only by the title it shows for each intent, and the
 * back arrow finishes the screen. No server is needed, so the class runs under Robolectric
 * directly instead of extending ServerTestCase.
 */
package com.galtevel.earn_bucks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galtevel.earn_bucks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportUsActivityTest {

    private static Intent click(SupportUsActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets ButterKnife take the next click.
        shadowOf(Looper.getMainLooper()).idle();
        // Popping the started intent means each click sees only its own, never an earlier one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String title(Intent intent) {
        // The page is built from the intent because only its title reveals which extras the row
        // sent.
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        return ((TextView) page.findViewById(R.id.txtAppbarList)).getText().toString();
    }

    @Test
    public void rowsOpenTheirPagesAndBackFinishes() {
        SupportUsActivity activity = Robolectric.setupActivity(SupportUsActivity.class);
        assertEquals("Support", ((TextView) activity.findViewById(R.id.txtAppbarList)).getText().toString());

        assertEquals(FaqActivity.class.getName(), click(activity, R.id.layoutfaq).getComponent().getClassName());
        assertEquals("Privacy Policy", title(click(activity, R.id.layoutprivacy)));
        assertEquals("About Us", title(click(activity, R.id.layoutaboutus)));

        click(activity, R.id.imgBackList);
        assertTrue(activity.isFinishing());
    }
}
