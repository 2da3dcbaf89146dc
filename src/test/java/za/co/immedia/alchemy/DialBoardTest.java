/*
 * Tests the dial board reached from home's menu: its number list opens the phone dialler, the
 * panic button raises and cancels an alert on the server, and the support button opens a form
 * whose request the server stores. Dialling and support run without signing in; the panic test
 * signs in first.
 */
package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.immedia.alchemy.ui.support.SupportActivity;

@RunWith(RobolectricTestRunner.class)
public class DialBoardTest extends StandInServerTest {

    @Test
    public void aNumberOfTheDialBoardOpensTheDialler() {
        // Launches home directly without signing in; the number list loads anyway.
        Activity home = AppDriver.launch(za.co.immedia.alchemy.ui.home.HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_dial_board);
        RecyclerView numbers = home.findViewById(R.id.fragment_dial_board_recycler_view);
        AppDriver.await(() -> numbers.getChildCount() > 0);
        assertTrue(AppDriver.texts(home).contains("Studio"));
        numbers.getChildAt(0).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart strips the tel: scheme, leaving just the dialled number.
        assertEquals("+27110000010", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void panicButtonRaisesAndCancelsTheAlertOnTheServer() {
        Activity home = SignInTest.signIn(server);
        shadowOf(home).clickMenuItem(R.id.action_dial_board);
        // A person taps once the screen has its alert status, so that answer lands first.
        long statusShown = System.currentTimeMillis() + 500;
        // Waits for half a second of System.currentTimeMillis to pass before the first tap.
        AppDriver.await(() -> System.currentTimeMillis() > statusShown);
        home.findViewById(R.id.fragment_dial_board_panic_button).performClick();
        // The server flag and the on-screen status text must both show the alert as active.
        AppDriver.await(() -> server.panicActive(SignInTest.PHONE) && AppDriver.texts(home).contains("Your panic alert is active."));
        // A second tap on the same button cancels the alert.
        home.findViewById(R.id.fragment_dial_board_panic_button).performClick();
        AppDriver.await(() -> !server.panicActive(SignInTest.PHONE));
    }

    @Test
    public void supportRequestReachesTheServer() {
        Activity home = AppDriver.launch(za.co.immedia.alchemy.ui.home.HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_dial_board);
        AppDriver.idle();
        home.findViewById(R.id.fragment_dial_board_support_button).performClick();
        Activity support = AppDriver.next(home);
        assertEquals(SupportActivity.class, support.getClass());
        Spinner categories = support.findViewById(R.id.activity_support_category_spinner);
        // The spinner fills after the categories arrive; all three must be there before one is
        // read.
        AppDriver.await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        assertEquals("How to", categories.getAdapter().getItem(0).toString());
        ((EditText) support.findViewById(R.id.activity_support_full_name_edit_text)).setText("Sipho Dlamini");
        ((EditText) support.findViewById(R.id.activity_support_email_edit_text)).setText("sipho@example.org");
        ((EditText) support.findViewById(R.id.activity_support_message_edit_text)).setText("The stream stops at night.");
        support.findViewById(R.id.activity_support_send_button).performClick();
        // getData gives null until the server has stored a first support request.
        AppDriver.await(() -> server.getData("support-requests") != null);
        assertEquals("The stream stops at night.", server.getData("support-requests").getAsJsonArray().get(0).getAsJsonObject().get("message").getAsString());
        // The first category is labelled "How to" but sent as the id "Howto", so the server stores
        // the id, not the label.
        assertEquals("Howto", server.getData("support-requests").getAsJsonArray().get(0).getAsJsonObject().get("categoryId").getAsString());
    }
}
