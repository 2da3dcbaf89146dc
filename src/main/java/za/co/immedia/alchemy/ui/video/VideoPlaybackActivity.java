/*
 * Plays one video in a full-screen ExoPlayer view and reports playback progress to analytics.
 * onCreate reads the video item or chat link from the intent, and onPostCreate picks the URL (DASH
 * first, then the plain stream URL) and starts playback, or shows a toast and finishes when no URL
 * exists. YouTube links are first resolved to a direct file URL in a callback; playStream then
 * prepares the player and starts a single-thread executor that posts trackVideoEvent to the main
 * thread every five seconds. Player state changes stop and restart that reporting, and onPause
 * releases the player so onStart or onResume can rebuild it and replay the saved URL. Controller
 * visibility and orientation choose the system UI flags.
 */
package za.co.immedia.alchemy.ui.video;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.VideoPlaybackModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerVideoPlaybackComponent;
import za.co.immedia.alchemy.models.video.VideoItemDetail;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.video.interfaces.VideoPlaybackPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideoPlaybackView;
import za.co.immedia.alchemy.utils.YouTubeHelper;
import za.co.immedia.alchemy.widgets.StopWatch;

/**
 * Activity for video playback.
 */
public class VideoPlaybackActivity extends BaseActivity implements VideoPlaybackView, MediaSourceEventListener, Player.EventListener, PlayerControlView.VisibilityListener {

    /**
     * Period of the analytics report in milliseconds; the first report is scheduled with zero
     * delay.
     */
    public static final int PLAYBACK_POSITION_REFRESH_INTERVAL_MS = 5000;
    /**
     * Extra key under which the caller passes a serialized VideoItemDetail.
     */
    public static final String INTENT_ARGUMENT_VIDEO_ITEM = "za.co.immedia.fabrik.immedia.ui.video.intent.argument.video.item";
    public static final String INTENT_ARGUMENT_VIDEO_LINK = null;

    /**
     * Matched case-insensitively by name against the item's stream type string, so "Vod" or "live"
     * both match.
     */
    private enum VideoType {
        LIVE,
        VOD
    }

    private static final DefaultBandwidthMeter BANDWIDTH_METER =
            new DefaultBandwidthMeter();

    /**
     * Bound by ButterKnife in onCreate; it must exist before onPostCreate and playVideoUrl use it.
     */
    @BindView(R.id.activity_video_playback_exo_player)
    PlayerView playerView;

    @Inject
    VideoPlaybackPresenter mVideoPlaybackPresenter;

    /**
     * Counts seconds since reporting last started. For live streams this count, added to the saved
     * seconds, replaces the player position in analytics.
     */
    private StopWatch timer = new StopWatch();

    /**
     * Null between onPause and the next onStart or onResume. On first launch onStart runs before
     * onPostCreate, so the player already exists when onPostCreate calls playVideoUrl.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Empty until onPostCreate fills it, so the first buildPlayerIfNeeded from onStart creates a
     * player without playing; after a pause it lets the rebuilt player restart the same stream.
     */
    private String mVideoUrl;

    private VideoItemDetail mVideoItem;
    /**
     * Non-null exactly while reporting is scheduled; onPlayerStateChanged uses that to decide
     * whether timer seconds are added to currentDuration.
     */
    private ScheduledExecutorService mExecutor;
    private Runnable mSeekbarPositionUpdateTask;
    /**
     * Set together with isChatVideoLink when the intent carries the link extra; onPostCreate then
     * plays this link as VOD instead of reading the video item.
     */
    private String mVideoLink = "";
    private boolean isChatVideoLink = false;

    /**
     * Stops and releases the player, then nulls it so onStart or onResume builds a fresh one. The
     * stop runs only when playWhenReady is set; the release always runs.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Cancels the reporting schedule before the player is released; a report already posted to
        // the main thread then finds exoPlayer null and does nothing.
        stopUpdatingCallbackWithPosition();
        if (null != exoPlayer) {
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.stop();
            }
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first launch mVideoUrl is still empty, so this only creates the player; playback
        // starts later in onPostCreate.
        buildPlayerIfNeeded();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onStart this finds a player and does nothing; after onPause it rebuilds the player
        // and replays the URL.
        buildPlayerIfNeeded();
    }

    /**
     * Builds a player when none exists. Once the URL is known, the new player is attached to the
     * view and the stream is played again.
     */
    private void buildPlayerIfNeeded() {
        //remember to add the listener
        if (null == exoPlayer) {
            exoPlayer = new SimpleExoPlayer.Builder(this).build();
            // Registers this activity for onPlayerStateChanged, which drives reporting and the
            // keep-screen-on state; a rebuilt player without it would never report.
            exoPlayer.addListener(this);
            if (!TextUtils.isEmpty(this.mVideoUrl)) {
                playVideoUrl();
            }
        }
    }

    /**
     * YouTube URLs resolve asynchronously and playStream runs later from the callback. The view is
     * attached to the player right away either way.
     */
    private void playVideoUrl() {
        // YouTubeHelper decides whether the URL needs resolving before ExoPlayer can play it.
        if (new YouTubeHelper().isYoutubeUrl(this.mVideoUrl)) {
            extractYoutubeUrl();
        } else {
            playStream(this.mVideoUrl);
        }

        playerView.setPlayer(exoPlayer);
    }

    /**
     * Posted to the main thread by the executor, as ExoPlayer 2.14 throws when the player is read
     * on another thread. While paused it skips sending, but the schedule keeps running.
     */
    private void updateProgressCallbackTask() {

        if (null != exoPlayer && exoPlayer.getPlayWhenReady()) {
            trackVideoEvent();
        }
    }

    /**
     * Interrupts the executor, drops the task so the next start makes a new one, and stops the
     * timer. With no executor it does nothing, so repeated calls have no further effect.
     */
    private void stopUpdatingCallbackWithPosition() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
            mSeekbarPositionUpdateTask = null;
            this.timer.stop();
        }
    }

    /**
     * Creates the executor and starts the timer only when no executor exists; the task is then
     * scheduled on every call.
     */
    private void startUpdatingCallbackWithPosition() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
            this.timer.start();
        }
        if (mSeekbarPositionUpdateTask == null) {
            // Hops to the main thread because the task runs on the executor's thread and the
            // report reads the player.
            mSeekbarPositionUpdateTask = () -> runOnUiThread(this::updateProgressCallbackTask);
        }
        mExecutor.scheduleAtFixedRate(mSeekbarPositionUpdateTask, 0, PLAYBACK_POSITION_REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Stored for the KITKAT checks in the system UI methods below.
        currentApiVersion = android.os.Build.VERSION.SDK_INT;

        if (currentApiVersion >= android.os.Build.VERSION_CODES.KITKAT) {

            // This work only for android 4.4+
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {

                            // Whenever the fullscreen flag is cleared, the current flags are
                            // applied again.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {

                                // Note that system bars will only be "visible" if none of the
                                // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.

                                getWindow().getDecorView().setSystemUiVisibility(flags);
                            }
                        }
                    });
        }

        setContentView(R.layout.activity_video_playback);

        ButterKnife.bind(this);
        if (null != getSupportActionBar()) {
            getSupportActionBar().hide();
        }

        if (null != getIntent() && null != getIntent().getSerializableExtra(INTENT_ARGUMENT_VIDEO_ITEM)) {

            this.mVideoItem = (VideoItemDetail) getIntent().getSerializableExtra(INTENT_ARGUMENT_VIDEO_ITEM);
        }

        if (null != getIntent() && null != getIntent().getSerializableExtra(INTENT_ARGUMENT_VIDEO_LINK)) {

            this.mVideoLink = getIntent().getStringExtra(INTENT_ARGUMENT_VIDEO_LINK);
            isChatVideoLink = true;

        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

        String streamType = "";
        if (!isChatVideoLink) {
            // The DASH URL wins whenever it is non-empty; otherwise the plain stream URL, which
            // may also be empty and is caught below.
            this.mVideoUrl = (!TextUtils.isEmpty(mVideoItem.getDashStreamUrl())) ? mVideoItem.getDashStreamUrl() : mVideoItem.getStreamUrl();
            streamType = this.mVideoItem.getStreamType();
        } else {
            this.mVideoUrl = this.mVideoLink;
            // Chat links are always treated as VOD, which keeps the duration view visible.
            streamType = "Vod";
        }

        // Finishing here returns before playVideoUrl, so no stream is prepared.
        if (TextUtils.isEmpty(this.mVideoUrl)) {

            Toast.makeText(this, "Unable to start video playback.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        View stream_type = playerView.findViewById(R.id.exo_duration);
        if (stream_type != null) {
            // The duration label shows only for VOD streams; any other or empty type hides it.
            if (!TextUtils.isEmpty(streamType) && streamType.equalsIgnoreCase(VideoType.VOD.toString())) {
                stream_type.setVisibility(View.VISIBLE);
            } else {
                stream_type.setVisibility(View.GONE);
            }
        }
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();


        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.ParametersBuilder().build();
        new DefaultTrackSelector(videoTrackSelectionFactory).setParameters(parameters);

        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);


        playVideoUrl();
        // From here on, showing or hiding the controller switches the system UI flags through
        // onVisibilityChange.
        playerView.setControllerVisibilityListener(this);
    }

    /**
     * Resolves the YouTube URL to a direct file URL in a callback. The callback prefers itag 22
     * and falls back to itag 18; when neither exists or the result is null, nothing plays and no
     * message is shown.
     */
    private void extractYoutubeUrl() {
        new YouTubeExtractor(this) {
            @Override
            protected void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                if (ytFiles != null) {
                    int itag = 22;
                    if (null != ytFiles.get(itag)) {
                        String downloadUrl = ytFiles.get(itag).getUrl();
                        playStream(downloadUrl);

                    } else if (null != ytFiles.get(18)) {
                        String downloadUrl = ytFiles.get(18).getUrl();
                        playStream(downloadUrl);

                    }

                }
            }
        }.extract(this.mVideoUrl, true, true);
    }

    /**
     * Set in onCreate; 0 until then, which fails every KITKAT check.
     */
    private int currentApiVersion;
    // These flags will be used to hide the navigation bar
    // and make the activity full screen
    int flagsDefualt = 0;

    /**
     * Immersive sticky full screen: the layout extends under the status and navigation bars, and
     * both bars are hidden.
     */
    int flagsFull = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Current flags, chosen by orientation or controller visibility; 0, meaning no flags, until
     * one of those runs.
     */
    int flags;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the flags again each time the window regains focus.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(flags);

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears all flags; any other orientation goes full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            flags = flagsDefualt;
        } else {
            flags = flagsFull;
        }
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(flags);

        }
    }

    /**
     * Builds the source through RewindMediaPlayerJ, prepares it and starts playback with
     * reporting. A null source leaves the player unprepared and shows no message.
     */
    public void playStream(String url) {
        Uri videoSourceUri = Uri.parse(url);
        MediaSource mediaSource = RewindMediaPlayerJ.getInstance().buildMediaSource(videoSourceUri);

        if (null != mediaSource) {
            exoPlayer.prepare(mediaSource);
            exoPlayer.setPlayWhenReady(true);
            timer.start();
            startUpdatingCallbackWithPosition();
        }
    }

    /**
     * Sends seconds as strings. For VOD the duration and position come from the player's
     * milliseconds divided by 1000, e.g. 125400 ms gives 125. For live streams both become
     * currentDuration plus the timer's seconds, e.g. 30 saved plus 12 elapsed reports 42 for both.
     */
    private void trackVideoEvent() {
        int videoDuration = (int) exoPlayer.getDuration();
        // The cast binds before the division, so the millisecond position is truncated to int and
        // then divided by 1000.
        int videoPosition = (int) exoPlayer.getCurrentPosition() / 1000;

        int duration = videoDuration / 1000;

        if (mVideoItem.getStreamType().equalsIgnoreCase(VideoType.LIVE.toString())) {
            videoPosition = currentDuration + (int) this.timer.getElapsedTimeSecs();
            duration = videoPosition;
        }

        String timeDuration = String.valueOf(duration);
        String timePosition = String.valueOf(videoPosition);
        // The position string is passed for both of the last two arguments.
        mAnalyticsTracker.sendEventCustomMediaTracking(this.mVideoItem.getUniqueVideoID(), this.mVideoItem.getStreamName(), this.mVideoUrl, "video", "VideoPlayer", timeDuration,
                timePosition, timePosition);
    }

    /**
     * Timer seconds summed over the runs ended by buffering or idle states.
     */
    int currentDuration = 0;

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {

        // Builds the playback component on top of the app component and injects this activity,
        // filling mVideoPlaybackPresenter and the base-class fields such as mAnalyticsTracker,
        // which trackVideoEvent uses.
        DaggerVideoPlaybackComponent.builder().alchemyComponent(alchemyComponent).alchemyModule(new AlchemyModule(this)).videoPlaybackModule(new VideoPlaybackModule(this)).
                build().inject(this);
    }

    /**
     * The other Player.EventListener callbacks are empty; in this interface only
     * onPlayerStateChanged acts.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Buffering or idle adds the timer seconds to currentDuration and stops reporting. Ready while
     * playing restarts reporting and keeps the screen on. Ended, idle or paused lets the screen
     * turn off.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Adds the timer seconds only while an executor exists, so a second buffering event after
        // reporting has stopped adds nothing. Example: 20 s of playback followed by buffering
        // makes currentDuration 20.
        if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE) {
            if (null != mExecutor) {
                currentDuration += (int) this.timer.getElapsedTimeSecs();
            }

            stopUpdatingCallbackWithPosition();
        }
        // Checked first, so READY with playWhenReady false (paused) turns keep-screen-on off
        // without restarting reporting.
        if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE || !playWhenReady) {
            playerView.setKeepScreenOn(false);
        } else if (playbackState == Player.STATE_READY) {

            startUpdatingCallbackWithPosition();
            playerView.setKeepScreenOn(true);
        }

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    /**
     * Visible controls clear all flags so the system bars show along with them; hidden controls
     * return to immersive full screen.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        if (visibility == View.VISIBLE) {
            flags = flagsDefualt;
        } else {
            flags = flagsFull;
        }
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * All MediaSourceEventListener callbacks here have empty bodies.
     */
    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

}
