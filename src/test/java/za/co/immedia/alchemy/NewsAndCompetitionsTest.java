package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.news.NewsFragment;

@RunWith(RobolectricTestRunner.class)
public class NewsAndCompetitionsTest extends StandInServerTest {

    /**
     * Counts adapter items rather than laid-out children. A missing list or adapter counts as zero
     * rows, so this can be polled before the fragment has built its list.
     */
    private static int rows(HomeActivity home, int listId) {
        RecyclerView list = home.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first row's tap opens its link in a Custom Tab: a view intent for the link. */
    private static void assertFirstRowOpens(HomeActivity home, int listId, String url) {
        RecyclerView list = home.findViewById(listId);
        // Row views exist only after layout, so the click waits for a first child to appear.
        AppDriver.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    /**
     * Builds a news payload of count items numbered from 1. For count 3 the ids are news-1 to
     * news-3, and the first url ends in /news/1, which is the link a first-row tap is expected to
     * open.
     */
    private static JsonObject newsPage(int count) {
        JsonArray items = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", "news-" + i);
            item.addProperty("type", "news");
            item.addProperty("title", "Story " + i);
            item.addProperty("url", "https://example.org/news/" + i);
            items.add(item);
        }
        JsonObject news = new JsonObject();
        news.add("items", items);
        return news;
    }

    @Test
    public void newsTabShowsTheServersItemsAndARowOpensItsLink() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        // Uses the server's default news data, which the asserted title and first link come from.
        AppDriver.await(() -> rows(home, R.id.fragment_news_recycler_view) == 3);
        assertTrue(AppDriver.texts(home).contains("Community clean-up this Saturday"));
        assertFirstRowOpens(home, R.id.fragment_news_recycler_view, "https://example.org/news/1");
    }

    @Test
    public void newsPagesOnScrollAndRefreshesOnPull() {
        server.setData("news", newsPage(15));
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.fragment_news_recycler_view);
        // Fifteen items arrive as a first page of ten rows. The very large scroll reaches the end
        // of the list, and the remaining five are appended, giving 15 rows.
        AppDriver.await(() -> rows(home, R.id.fragment_news_recycler_view) == 10);
        list.scrollBy(0, 100000);
        AppDriver.await(() -> rows(home, R.id.fragment_news_recycler_view) == 15);

        // After the data is replaced with two items, a refresh must replace the rows rather than
        // append to them, so the count goes from 15 to 2.
        server.setData("news", newsPage(2));
        ((NewsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onRefresh();
        AppDriver.await(() -> rows(home, R.id.fragment_news_recycler_view) == 2);
    }

    @Test
    public void newsErrorWithNothingLoadedShowsTheEmptyView() {
        server.removeData("news");
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> home.findViewById(R.id.fragment_news_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(home, R.id.fragment_news_recycler_view));
    }

    @Test
    public void competitionsShowTheServersItemsAndARowOpensItsLink() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_competitions);
        AppDriver.await(() -> rows(home, R.id.fragment_competitions_recycler_view) == 2);
        // Reads the expected link from the server's own competitions data rather than repeating it
        // as a literal.
        String url = server.getData("competitions").getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("url").getAsString();
        assertFirstRowOpens(home, R.id.fragment_competitions_recycler_view, url);
    }
}
