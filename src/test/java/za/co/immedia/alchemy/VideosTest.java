package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.video.VideoPlaybackActivity;
import za.co.immedia.alchemy.ui.video.youtube.YouTubeVideoPlaybackActivity;

@RunWith(RobolectricTestRunner.class)
public class VideosTest extends StandInServerTest {

    private static RecyclerView videos(Activity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_videos);
        RecyclerView list = home.findViewById(R.id.fragment_videos_recycler_view);
        // The list is expected to hold three rows, and the tests below tap rows 0 and 2, so the
        // helper waits until all three are laid out.
        AppDriver.await(() -> list.getChildCount() == 3);
        return list;
    }

    /** Taps the row, accepts the mobile-data warning if it shows, and returns the player it starts. */
    private static Intent play(Activity home, RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        // A one-element array lets the lambdas below store the Intent they find, because a lambda
        // can only capture effectively final locals.
        Intent[] started = new Intent[1];
        // The tap either starts an activity at once or shows a dialog, and whichever comes first
        // ends the wait; getNextStartedActivity consumes the Intent it returns, so the result is
        // stored instead of being asked for again.
        AppDriver.await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Null here means the dialog came first, so its checkbox is ticked, it is confirmed, and
        // the helper waits again for the activity that the confirmation starts.
        if (started[0] == null) {
            android.app.AlertDialog warning = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((CheckBox) warning.findViewById(R.id.dialog_custom_message_checkbox)).setChecked(true);
            warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        }
        return started[0];
    }

    @Test
    public void signedOutTheErrorViewOpensSignInAndComesBackToVideos() {
        // There is no sign-in here, so the videos tab is expected to show its empty view and
        // action button instead of the list.
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_videos);
        AppDriver.await(() -> home.findViewById(R.id.fragment_videos_empty_view).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.application_action_button).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login Intent must carry the videos tab id so the sign-in screen can return to it; a
        // missing extra reads as 0 and fails this check.
        assertEquals(R.id.navigation_videos, login.getIntExtra(LoginActivity.SELECTED_TAB, 0));
    }

    @Test
    public void aVideoPlaysOnTheServersFile() {
        Activity home = SignInTest.signIn(server);
        Intent player = play(home, videos(home), 0);
        assertEquals(VideoPlaybackActivity.class.getName(), player.getComponent().getClassName());
        ActivityController<VideoPlaybackActivity> controller = Robolectric.buildActivity(VideoPlaybackActivity.class, player).setup();
        PlayerView view = controller.get().findViewById(R.id.activity_video_playback_exo_player);
        assertTrue(view.isShown());
        // Leaving the screen for a moment and coming back plays the video again.
        controller.pause().resume();
        // STATE_IDLE after resume would mean the player was released on pause and not prepared
        // again.
        assertNotEquals(Player.STATE_IDLE, view.getPlayer().getPlaybackState());
    }

    @Test
    public void aVideoWithoutAnAddressSaysSoAndCloses() {
        // The video-details data is read, video-1's streamUrl is blanked, and the data is written
        // back before sign-in, so both the list and the player see the empty address.
        JsonObject details = server.getData("video-details").getAsJsonObject();
        details.getAsJsonObject("video-1").addProperty("streamUrl", "");
        server.setData("video-details", details);
        Activity home = SignInTest.signIn(server);
        // follow starts the Intent's activity; with an empty streamUrl it is expected to finish
        // itself and show the toast checked below.
        Activity playback = AppDriver.follow(play(home, videos(home), 0));
        assertTrue(playback.isFinishing());
        assertEquals("Unable to start video playback.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aYouTubeItemPlaysInTheYouTubePlayer() {
        Activity home = SignInTest.signIn(server);
        // Row 2 is expected to open the YouTube player instead of VideoPlaybackActivity.
        Intent player = play(home, videos(home), 2);
        assertEquals(YouTubeVideoPlaybackActivity.class.getName(), player.getComponent().getClassName());
        Activity youtube = AppDriver.follow(player);
        ViewGroup view = youtube.findViewById(R.id.youtubePlayerView);
        // The WebView child of the YouTube view may appear and load later, so the wait checks both
        // that it exists and that it has a loaded URL before the next line reads it.
        AppDriver.await(() -> view.getChildCount() > 0 && shadowOf((WebView) view.getChildAt(0)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) view.getChildAt(0)).getLastLoadedUrl().contains("/embed/M7lc1UVf-VE"));
    }
}
