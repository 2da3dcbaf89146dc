package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.search.SearchFragment;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class MediaTest extends StandInServerTest {

    private static String onAir(HomeActivity home) {
        TextSwitcher switcher = home.findViewById(R.id.fragment_playback_text_switcher);
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }

    /** Home, with the live stream started from the player's play button. */
    private static HomeActivity homePlayingLive() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> onAir(home).contains("Morning Show"));
        home.findViewById(R.id.fragment_playback_play_image_button).performClick();
        AppDriver.await(() -> RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING);
        return home;
    }

    @Test
    public void livePlayerShowsWhatIsOnAirAndPlaysAndStopsTheStream() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> home.findViewById(R.id.player_container).getVisibility() == View.VISIBLE
                && onAir(home).contains("Morning Show"));
        assertEquals("On Air Morning Show By DJ Thandi", onAir(home));

        home.findViewById(R.id.fragment_playback_play_image_button).performClick();
        AppDriver.await(() -> home.findViewById(R.id.fragment_playback_stop_image_button).getVisibility() == View.VISIBLE);
        assertEquals(233, shadowOf(AppDriver.playerService).getLastForegroundNotificationId());

        home.findViewById(R.id.fragment_playback_stop_image_button).performClick();
        AppDriver.await(() -> home.findViewById(R.id.fragment_playback_play_image_button).getVisibility() == View.VISIBLE);

        // Started a second time, the stream is scrubbed once and its bar reacts once.
        home.findViewById(R.id.fragment_playback_play_image_button).performClick();
        AppDriver.await(() -> RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING);
        DefaultTimeBar bar = home.findViewById(R.id.exo_progress);
        bar.setDuration(60_000);
        ShadowLog.clear();
        bar.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("TIME_BAR")).count());
    }

    @Test
    public void aCallStopsTheStreamWhichComesBackAfterItButNotAfterTheUserStopsIt() {
        HomeActivity home = homePlayingLive();
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        AppDriver.await(() -> RewindPlaybackState.getInstance().getStreamState() != RewindPlaybackState.RewindState.PLAYING);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        AppDriver.await(() -> RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING);

        home.findViewById(R.id.fragment_playback_stop_image_button).performClick();
        AppDriver.await(() -> RewindPlaybackState.getInstance().getStreamState() != RewindPlaybackState.RewindState.PLAYING);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        AppDriver.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_playback_play_image_button).getVisibility());
        assertTrue(RewindPlaybackState.getInstance().getStreamState() != RewindPlaybackState.RewindState.PLAYING);
    }

    @Test
    public void theNotificationsActionsPauseAndResumeTheStream() {
        HomeActivity home = homePlayingLive();

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String action : new String[]{"Pause", "Play"}) {
            AppDriver.await(() -> shadowOf(notifications).getNotification(233) != null
                    && action.equals(shadowOf(notifications).getNotification(233).actions[0].title.toString()));
            Notification notification = shadowOf(notifications).getNotification(233);
            AppDriver.playerService.onStartCommand(shadowOf(notification.actions[0].actionIntent).getSavedIntent(), 0, 2);
            AppDriver.idle();
        }
        assertEquals(RewindPlaybackState.RewindState.PLAYING, RewindPlaybackState.getInstance().getStreamState());
        AppDriver.await(() -> "Pause".equals(shadowOf(notifications).getNotification(233).actions[0].title.toString()));
    }

    @Test
    public void liveUpdateOverTheSocketChangesWhatIsOnAir() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> onAir(home).contains("Morning Show"));
        List<?> streams = new Gson().fromJson(server.getData("livestreams").toString().replace("Morning Show", "News at Noon"), List.class);
        server.setLivestreams(streams);
        AppDriver.await(() -> onAir(home).contains("News at Noon"));

        // A frame without any stream is passed over, and the next one is shown.
        server.setLivestreams(new ArrayList<>());
        server.setLivestreams(new Gson().fromJson(new Gson().toJson(streams).replace("News at Noon", "Drive Time"), List.class));
        AppDriver.await(() -> onAir(home).contains("Drive Time"));
    }

    @Test
    public void withTheSocketDownThePlayerAsksTheServer() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> onAir(home).contains("Morning Show"));
        // The list changes on the server, which sends no frame.
        server.setData("livestreams", new Gson().fromJson(server.getData("livestreams").toString().replace("Morning Show", "News at Noon"), List.class));
        server.dropSockets();
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return onAir(home).contains("News at Noon");
        });
    }

    private static RecyclerView podcasts(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_podcasts);
        RecyclerView list = home.findViewById(R.id.fragment_podcasts_recycler_view);
        AppDriver.await(() -> list.getChildCount() > 1);
        return list;
    }

    /** The first podcast row (the list starts with a header). */
    private static View firstPodcast(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.list_item_podcast_play_pause_button) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No podcast row");
    }

    @Test
    public void podcastRowPlaysThroughHomesPlayerAndShares() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        View row = firstPodcast(podcasts(home));
        assertEquals("Health Talk", ((TextView) row.findViewById(R.id.list_item_podcast_title)).getText().toString());
        row.findViewById(R.id.list_item_podcast_play_pause_button).performClick();
        RewindPlaybackState state = RewindPlaybackState.getInstance();
        AppDriver.await(() -> state.getStreamState() == RewindPlaybackState.RewindState.PLAYING);
        assertEquals("Health Talk", state.getPodcastTitle());
        assertEquals(233, shadowOf(AppDriver.playerService).getLastForegroundNotificationId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.player_container).getVisibility());

        // A live update over the socket leaves the podcast playing as it is.
        RecyclerView picker = home.findViewById(R.id.multi_stream_recycler);
        RecyclerView.Adapter<?> picked = picker.getAdapter();
        server.setLivestreams(new Gson().fromJson(server.getData("livestreams").toString().replace("Morning Show", "News at Noon"), List.class));
        AppDriver.await(() -> picker.getAdapter() != picked);
        assertEquals(RewindPlaybackState.StreamType.PODCAST, state.getStreamType());
        assertEquals("Health Talk", state.getPodcastTitle());

        row.findViewById(R.id.list_item_podcast_share_button).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The adapter holds the application's context, from which only a new task can start.
        assertTrue((share.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void searchFindsPodcastsByTitle() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        podcasts(home);
        shadowOf(home).clickMenuItem(R.id.menu_item_search);
        AppDriver.idle();
        SearchFragment search = (SearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        search.onQueryTextSubmit("Countdown");
        RecyclerView results = home.findViewById(R.id.activity_search_podcasts_recycler_view);
        AppDriver.await(() -> results.getAdapter() != null && results.getChildCount() > 0
                && AppDriver.texts(home).contains("Top 20 Countdown") && !AppDriver.texts(home).contains("Health Talk"));
    }

    @Test
    public void pickingAnotherStreamKeepsAndPlaysIt() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        RecyclerView picker = home.findViewById(R.id.multi_stream_recycler);
        AppDriver.await(() -> picker.getAdapter() != null && picker.getAdapter().getItemCount() == 2);
        // The picker sits in the player's sheet; it is laid out as the opened sheet would be.
        picker.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 480, 800);
        picker.getChildAt(1).performClick();
        AppDriver.await(() -> "gospel".equals(new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).getSavedStreamId()));
        AppDriver.await(() -> onAir(home).contains("Sunday Praise"));
    }

    @Test
    public void theSavedStreamIsShownPlayedAndKeptOnStop() {
        // A stream picked on an earlier run.
        new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).setSelectedStream("gospel");
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> onAir(home).contains("Sunday Praise"));

        home.findViewById(R.id.fragment_playback_play_image_button).performClick();
        AppDriver.await(() -> home.findViewById(R.id.fragment_playback_stop_image_button).getVisibility() == View.VISIBLE);
        assertEquals("Sunday Praise", RewindPlaybackState.getInstance().getPodcastTitle());
        home.findViewById(R.id.fragment_playback_stop_image_button).performClick();
        AppDriver.await(() -> home.findViewById(R.id.fragment_playback_play_image_button).getVisibility() == View.VISIBLE);
        AppDriver.await(() -> onAir(home).contains("Sunday Praise"));
    }
}
