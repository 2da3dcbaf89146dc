package za.co.immedia.alchemy.rewind;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import za.co.immedia.alchemy.rewind.interfaces.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.helperkit.utils.NetworkUtils;

/**
 * this class manages the ExoPlayer object, creates and sets up the exoPlayer
 * sets up the various media sources
 * holds a reference to the exoPlayer
 * set's up the play, pause, stop actions
 */
public class RewindMediaPlayerJ implements Player.EventListener {

    // bandwidth meter used by the DASH chunk data source
    private DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private static final int BROADCAST_PROGRESS_ACTION_FREQUENCY_IN_MILLISECONDS = 250;

    private Context mContext;

    private RewindPlayerStateListener mPlayerStateListenerPlayback, mPlayerStateListenerPodcast, mPlayerStateListenerService, mSearchPodcastListener;

    private static RewindMediaPlayerJ rewindMediaPlayer;
    /**
     * This field is static and shared by every caller. releasePlayer sets it to null, so
     * initExoPlayer must run again before the next play or resume.
     */
    private static SimpleExoPlayer exoPlayer;

    private Handler mHandler;
    private Runnable mRunnable;

    private RewindMediaPlayerJ() {

    }

    /**
     * This is a synchronized lazy singleton. It only wraps the player, which is created separately
     * in initExoPlayer.
     */
    public static synchronized RewindMediaPlayerJ getInstance() {
        if (rewindMediaPlayer == null)
            return rewindMediaPlayer = new RewindMediaPlayerJ();
        return rewindMediaPlayer;
    }

    /*
     * method that creates the exoplayer objects and add event listeners
     * */
    public void initExoPlayer(Context context) {
        // The context is replaced on every call, even when a player already exists. It is used for
        // the network check, the toast and raw resource access.
        this.mContext = context;
        /*
         * verfiy that there isn't already a running exo player, if thats the
         * case there no need for another exo player to be created
         * */
        if (exoPlayer == null) {

            /*
             * intiate the exoplayer and listen to its events
             * */
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
            exoPlayer.addListener(this);
        }
    }

    public void setPlayerStateListenerPlayback(RewindPlayerStateListener listener) {
        this.mPlayerStateListenerPlayback = listener;
    }

    public void setPlayerStateListenerPodcast(RewindPlayerStateListener listener) {
        this.mPlayerStateListenerPodcast = listener;
    }


    public void setPlayerStateListenerService(RewindPlayerStateListener listener) {
        this.mPlayerStateListenerService = listener;
    }

    public void setPlayerStateListenerSearch(RewindPlayerStateListener listener) {
        this.mSearchPodcastListener = listener;
    }


    /*
     * this method retruns the media player
     * */
    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    /*
     * this play method picks the url for the StreamType being played back, builds
     * either a raw resource media source or a network media source and starts playback
     *
     * */
    public void play(RewindPlaybackState rewindPlaybackState) {
        try {
            /*
             * lets only attempt to start playing if there is a valid connection, the user might
             * be trying to resume with no network connectivty
             * */
            if (NetworkUtils.isOnline(mContext)) {
                MediaSource mediaSource = null;

                String streamURL = getPlaybackUrl(rewindPlaybackState);

                // A null or empty URL, including one from an unrecognised stream type, returns
                // silently with no toast and no listener calls.
                if (!TextUtils.isEmpty(streamURL)) {
                    if (rewindPlaybackState.isLocalMedia()) {
                        mediaSource = prepareExoPlayerFromRawResourceUri(streamURL);
                    } else {
                        Uri urlUri = Uri.parse(streamURL);
                        mediaSource = buildMediaSource(urlUri);
                    }

                    // The source is prepared first and playWhenReady is set next. The state is
                    // marked PLAYING at once, before any buffering has finished.
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.setPlayWhenReady(true);

                    rewindPlaybackState.setStreamState(RewindPlaybackState.RewindState.PLAYING);

                    // The VIDEO check reads the shared RewindPlaybackState instance, not the
                    // argument passed in. Listeners are never told about video starts.
                    if (mPlayerStateListenerPlayback != null && RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.VIDEO)
                        mPlayerStateListenerPlayback.onStartPlayback();

                    if (mPlayerStateListenerPodcast != null && RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.VIDEO)
                        mPlayerStateListenerPodcast.onStartPlayback();

                    if (mPlayerStateListenerService != null && RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.VIDEO)
                        mPlayerStateListenerService.onStartPlayback();

                }
            } else {
                Toast.makeText(mContext, R.string.network_connectivity_error, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // Any exception thrown before the listener calls means no listener is notified, and
            // the state may already have been set to PLAYING.
            ex.printStackTrace();
        }
    }

    private String getPlaybackUrl(RewindPlaybackState rewindPlaybackState) {
        // A null state, or a stream type not listed here, yields null.
        if (rewindPlaybackState != null) {
            if (rewindPlaybackState.getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
                return rewindPlaybackState.getAdvertUrl();
            } else if (rewindPlaybackState.getStreamType() == RewindPlaybackState.StreamType.LIVESTREAM) {
                return rewindPlaybackState.getLiveStreamURL();
            } else if (rewindPlaybackState.getStreamType() == RewindPlaybackState.StreamType.PODCAST) {
                return rewindPlaybackState.getPodcastUrl();
            } else if (rewindPlaybackState.getStreamType() == RewindPlaybackState.StreamType.VIDEO) {
                return rewindPlaybackState.getVideoUrl();
            }
        }
        return null;
    }

    /*
     * this method resumes playback of the currently saved rewindPlaybackState object
     * */
    public void resume() {

        /*
         * verify both the player and the playbackstate object is not null
         * and that there is a saved content position to seek to
         * */
        if (exoPlayer != null && RewindPlaybackState.getInstance() != null && RewindPlaybackState.getInstance().getContentPosition() > 0) {

            long podcastContentPosition = RewindPlaybackState.getInstance().getContentPosition();

            exoPlayer.seekTo(podcastContentPosition);
            exoPlayer.setPlayWhenReady(true);

            markResumed();
        } else if (RewindPlaybackState.getInstance() != null && !TextUtils.isEmpty(getPlaybackUrl(RewindPlaybackState.getInstance()))) {
            // When play() starts playback it already sets PLAYING and sends onStartPlayback, so
            // listeners then receive both a start and a resume call on this path.
            play(RewindPlaybackState.getInstance());

            if (exoPlayer != null && exoPlayer.getPlayWhenReady())
                markResumed();
        }
    }

    /**
     * Sets the state to PLAYING and tells each listener, except for video, that playback resumed.
     */
    private void markResumed() {
        RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.RewindState.PLAYING);

        if (mPlayerStateListenerPlayback != null && RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.VIDEO)
            mPlayerStateListenerPlayback.onResumePlayback();

        if (mPlayerStateListenerPodcast != null && RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.VIDEO)
            mPlayerStateListenerPodcast.onResumePlayback();

        if (mPlayerStateListenerService != null && RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.VIDEO)
            mPlayerStateListenerService.onResumePlayback();
    }

    /*
     * this method pauses playback of avaialble content and tracks
     * the position of where the stream left off
     * */
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            int state = exoPlayer.getPlaybackState();
            if (RewindPlaybackState.getInstance() != null) {
                long bufferedPosition = exoPlayer.getContentBufferedPosition();
                RewindPlaybackState.getInstance().setContentBufferedPosition(bufferedPosition);
                // This is the position that resume() later seeks to.
                RewindPlaybackState.getInstance().setContentPosition(exoPlayer.getContentPosition());
                RewindPlaybackState.getInstance().setDuration(exoPlayer.getDuration());
                RewindPlaybackState.getInstance().setPlaybackPosition(exoPlayer.getCurrentPosition());
                RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.RewindState.PAUSED);
            }
            // Unlike play and resume, pause notifies listeners for every stream type, including
            // VIDEO.
            if (mPlayerStateListenerPlayback != null) mPlayerStateListenerPlayback.onPausePlayback();
            if (mPlayerStateListenerPodcast != null) mPlayerStateListenerPodcast.onPausePlayback();
            if (mPlayerStateListenerService != null) mPlayerStateListenerService.onPausePlayback();
        }

    }

    /*
     * method that stops all playback and releases the player, no need to save the current playback position
     * */
    public void stop() {
        if (RewindPlaybackState.getInstance() != null)
            RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.RewindState.STOPPED);

        // Listeners are notified before the player is released, so they can still query it during
        // the callback.
        if (mPlayerStateListenerPlayback != null) mPlayerStateListenerPlayback.onStopPlayback();
        if (mPlayerStateListenerPodcast != null) mPlayerStateListenerPodcast.onStopPlayback();
        if (mPlayerStateListenerService != null) mPlayerStateListenerService.onStopPlayback();
        releasePlayer();
    }

    private void releasePlayer() {
        if (exoPlayer != null && RewindPlaybackState.getInstance() != null) {
            // These values must be read before release(), because the field is cleared straight
            // afterwards.
            RewindPlaybackState.getInstance().setPlayWhenReady(exoPlayer.getPlayWhenReady());
            RewindPlaybackState.getInstance().setCurrentWindow(exoPlayer.getCurrentWindowIndex());


            exoPlayer.release();
            exoPlayer = null;

            RewindPlaybackState.getInstance().setInstanceNull();

        }
    }


    private boolean isPlaying() {
        return ((exoPlayer != null) && (exoPlayer.getPlaybackState() != Player.STATE_ENDED)
                && (exoPlayer.getPlaybackState() != Player.STATE_IDLE)
                && exoPlayer.getPlayWhenReady());
    }

    /**
     * builds a progressive, HLS or DASH media source depending on the last path segment of the uri
     *
     * @param uri the uri/url of the media we are trying to play
     * @return the media source to be play in the exo player
     */
    public MediaSource buildMediaSource(Uri uri) {

        // The choice rests on a substring of the last path segment. For example, "show.mp3" plays
        // progressively, "index.m3u8" plays as HLS, and anything else, such as "live", is treated
        // as a DASH manifest.
        String lastPathSegment = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
        if (lastPathSegment.contains("mp3") || lastPathSegment.contains("mp4")) {
            return new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri);
        } else if (lastPathSegment.contains("m3u8")) {
            return new HlsMediaSource.Factory(new DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri);
        } else {
            DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(
                    new DefaultHttpDataSourceFactory("ua", BANDWIDTH_METER));
            DataSource.Factory manifestDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer-codelab");

            return new DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory).createMediaSource(uri);

        }


    }

    private MediaSource prepareExoPlayerFromRawResourceUri(String streamUrl) {
        final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(mContext);
        DataSpec dataSpec = new DataSpec(Uri.parse(streamUrl));
        try {
            // The source is opened here so that getUri() below has a value. If opening fails, only
            // the stack trace is printed.
            rawResourceDataSource.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                // Every call returns the same instance that was opened above.
                return rawResourceDataSource;
            }
        };

        MediaSource audioSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri()));

        try {
            rawResourceDataSource.close();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }

        return audioSource;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            // Only the ended state is handled. All other state changes are ignored.
            case Player.STATE_ENDED:
                //if the state changes to ended loop through all the views
                //and see which viewcallback's need to be notified of the end of the stream
                try {
                    // At most one listener is told per end event, because the first matching
                    // branch wins. An advert on a live stream goes to the playback listener. Any
                    // other advert goes to the podcast listener, or to the search listener only
                    // when no podcast listener is set. A finished podcast is handled the same way
                    // through onStopPlayback.
                    if (mPlayerStateListenerPlayback != null && RewindPlaybackState.getInstance().getStreamType() ==
                            RewindPlaybackState.StreamType.ADVERT && RewindPlaybackState.getInstance().isLiveStream())
                        mPlayerStateListenerPlayback.checkForStreamData(RewindPlaybackState.getInstance().getStreamType());
                    else if (mPlayerStateListenerPodcast != null && RewindPlaybackState.getInstance().getStreamType() ==
                            RewindPlaybackState.StreamType.ADVERT && !RewindPlaybackState.getInstance().isLiveStream())
                        mPlayerStateListenerPodcast.checkForStreamData(RewindPlaybackState.getInstance().getStreamType());

                    else if (mPlayerStateListenerPodcast != null && RewindPlaybackState.getInstance().getStreamType() ==
                            RewindPlaybackState.StreamType.PODCAST)
                        mPlayerStateListenerPodcast.onStopPlayback();

                    else if (mSearchPodcastListener != null && RewindPlaybackState.getInstance().getStreamType() ==
                            RewindPlaybackState.StreamType.ADVERT && !RewindPlaybackState.getInstance().isLiveStream())
                        mSearchPodcastListener.checkForStreamData(RewindPlaybackState.getInstance().getStreamType());

                    else if (mSearchPodcastListener != null && RewindPlaybackState.getInstance().getStreamType() ==
                            RewindPlaybackState.StreamType.PODCAST)
                        mSearchPodcastListener.onStopPlayback();
                } catch (Exception ex) {
                    // This catch also covers a null RewindPlaybackState instance during the checks
                    // above.
                    ex.printStackTrace();
                }

                break;
        }

    }
}
