/*
 * Robolectric tests of start-up. In one case the intro screen gets a guest token and hands over to
 * the event list; in the other, the server refuses the app, so the intro shows an error dialog and
 * closes. Both tests build ActivityIntro directly and wait on conditions through the inherited
 * waitFor. The second test edits the shared server's apps table and puts a row back in a finally
 * block, so later tests again find the app registered.
 */
package com.cytavio.event.metlifetour;

import android.content.Intent;

import com.cytavio.event.metlifetour.Main.Activity.ActivityIntro;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySelectEvent;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    @Test
    public void launcherOpensTheEventList() throws Exception {
        final ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The intro finishing is the sign that it has started its successor, so the intent
                // read below is in place.
                return intro.isFinishing();
            }
        });
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ActivitySelectEvent.class.getName(), next.getComponent().getClassName());
        // By that time a guest token must have been saved.
        assertFalse(new SharedPreferenceUtil(intro).getGuestToken().isEmpty());

        // The list is built from the same intent the intro started, so it receives any extras the
        // intro put in.
        ActivitySelectEvent select = Robolectric.buildActivity(ActivitySelectEvent.class, next).setup().get();
        waitText(select, "Tech Conference");
        assertTrue(screenText(select).contains("Spring Music Festival"));
    }

    @Test
    public void refusedGuestTokenShowsTheErrorAndCloses() throws Exception {
        // With the first apps row removed, the server refuses the guest token for this app.
        server.table("apps").remove(0);
        try {
            final ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() != null;
                }
            });
            assertNotNull(ShadowDialog.getLatestDialog());
            // A refused token starts no activity.
            assertEquals(null, shadowOf(intro).getNextStartedActivity());
            // Pressing the error dialog's confirm button finishes the intro.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
            assertTrue(intro.isFinishing());
        } finally {
            // The row is added back at the end of the table, not at index 0, and it carries only
            // the package name.
            server.table("apps").add(new com.google.gson.JsonParser().parse("{\"packageName\":\"com.cytavio.event.metlifetour\"}"));
        }
    }
}
