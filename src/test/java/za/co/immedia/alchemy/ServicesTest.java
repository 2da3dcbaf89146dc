/*
 * Tests the services directory on home's services tab: categories, a category's business listings,
 * a business detail, search filtering, a row's action buttons, and liking. Screens are reached by
 * selecting the bottom navigation item and then clicking rows in the category and listing lists.
 * openBakeries does this and checks the expected first rows, so later steps start from known data.
 * Intents started by the buttons are read back from the Robolectric shadow of the activity.
 */
package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.immedia.alchemy.ui.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends StandInServerTest {

    /**
     * Waits for laid-out children, because callers read or click rows by child index, which counts
     * only views that are on screen.
     */
    private static RecyclerView list(Activity home, int id) {
        RecyclerView list = home.findViewById(id);
        AppDriver.await(() -> list != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * position is an index among the laid-out child views, not an adapter position.
     */
    private static String rowText(RecyclerView list, int position, int textId) {
        return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
    }

    /** The services tab, opened on the category that holds Mama's Bakery. */
    private static RecyclerView openBakeries(Activity home) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.navigation))
                .setSelectedItemId(R.id.navigation_services);
        RecyclerView categories = list(home, R.id.rc_service_categories);
        assertEquals("Bakeries", rowText(categories, 0, R.id.tv_service_category_name));
        categories.getChildAt(0).performClick();
        RecyclerView businesses = list(home, R.id.rc_service_listings);
        assertEquals("Mama's Bakery", rowText(businesses, 0, R.id.tv_service_dir_business_title));
        return businesses;
    }

    @Test
    public void categoryOpensItsListingsAndARowItsDetailAndBackReturns() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        RecyclerView businesses = openBakeries(home);
        businesses.getChildAt(0).performClick();
        // The detail is taken as shown once its description view exists in the hierarchy.
        AppDriver.await(() -> home.findViewById(R.id.tv_service_dir_business_description) != null);
        assertTrue(AppDriver.texts(home).contains("Mama's Bakery"));

        // Turning the screen keeps the business, and back still leads through the listings.
        HomeActivity turned = AppDriver.recreate(home);
        AppDriver.await(() -> AppDriver.texts(turned).contains("Mama's Bakery"));
        turned.onBackPressed();
        // idle lets the back navigation finish before any views are checked.
        AppDriver.idle();
        RecyclerView listings = turned.findViewById(R.id.rc_service_listings);
        AppDriver.await(() -> listings.getChildCount() > 0);
        assertTrue(listings.isShown());
        turned.onBackPressed();
        AppDriver.idle();
        assertTrue(turned.findViewById(R.id.rc_service_categories).isShown());
    }

    @Test
    public void searchFieldFiltersTheCategories() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.navigation))
                .setSelectedItemId(R.id.navigation_services);
        RecyclerView categories = list(home, R.id.rc_service_categories);
        // Counted before filtering so the test can show that the filter shrinks the list.
        int all = categories.getAdapter().getItemCount();
        ((SearchView) home.findViewById(R.id.sv_service_categories)).setQuery("plum", false);
        // The query is set without submitting it, and typing alone must narrow the list to the
        // single Plumbers category.
        AppDriver.await(() -> categories.getAdapter().getItemCount() == 1);
        assertTrue(all > 1);
        assertEquals("Plumbers", rowText(categories, 0, R.id.tv_service_category_name));
    }

    @Test
    public void actionButtonsStartTheirIntents() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        View row = openBakeries(home).getChildAt(0);
        row.findViewById(R.id.iv_service_dir_business_action_email).performClick();
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // For the mailto data the scheme-specific part is the bare address.
        assertEquals("hello@mamasbakery.example.org", email.getData().getSchemeSpecificPart());

        row.findViewById(R.id.iv_service_dir_business_action_call).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // For the tel data the scheme-specific part is the number to dial.
        assertEquals("+27110000001", call.getData().getSchemeSpecificPart());

        row.findViewById(R.id.iv_service_dir_business_action_share).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());

        row.findViewById(R.id.iv_service_dir_business_action_website).performClick();
        assertEquals("https://example.org/mamas-bakery", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void likeNeedsASignedInUserAndCountsOnTheServer() {
        // While signed out, the like tap must show a sign-in prompt instead of counting a like.
        HomeActivity signedOut = AppDriver.launch(HomeActivity.class);
        openBakeries(signedOut).getChildAt(0).findViewById(R.id.iv_service_dir_business_likes).performClick();
        AppDriver.idle();
        assertEquals("Please sign in to like a business.", AppDriver.dialogMessage());

        Activity home = SignInTest.signIn(server);
        RecyclerView businesses = openBakeries(home);
        // The server data starts this business at 3 likes. One tap must show 4 and add one entry
        // to biz-1's list in the likes store.
        assertEquals("3", rowText(businesses, 0, R.id.tv_service_dir_business_likes));
        businesses.getChildAt(0).findViewById(R.id.iv_service_dir_business_likes).performClick();
        AppDriver.await(() -> "4".equals(rowText(businesses, 0, R.id.tv_service_dir_business_likes)));
        assertEquals(1, server.getData("likes").getAsJsonObject().getAsJsonArray("biz-1").size());
    }
}
