/*
 * An Android service that drives playback through the RewindMediaPlayerJ singleton and keeps a
 * media notification with a single play or pause action in step with it. Notification buttons send
 * "action_play" or "action_pause" intents back to this service, and onStartCommand dispatches them
 * only while the device is online. Bound clients obtain the service through the binder and call
 * startPlayback, pausePlayback, resumePlayback or stopPlayback directly, each of which rebuilds
 * the notification and sends a broadcast. The player also calls back through the listener methods
 * to rebuild the notification. When the network drops, playback is paused and a five-minute timer
 * starts. A reconnect before it fires resumes or restarts playback; if it fires first, playback is
 * stopped, the notification is removed and later reconnects no longer resume anything.
 */
package za.co.immedia.alchemy.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.interfaces.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.helperkit.utils.NetworkUtils;

public class RewindMediaPlayerService extends Service implements RewindPlayerStateListener {

    /**
     * Returned from onBind so bound clients can call getService and reach this instance.
     */
    private final MediaPlayerServiceBinder musicBind = new MediaPlayerServiceBinder();

    /**
     * The session being played; it is set by setRewindObject or startPlayback and may be null
     * before either, which is why most methods check it.
     */
    private RewindPlaybackState mRewindPlaybackState;

    private NetworkStateChangeBroadcastReceiver mNetworkStateChangeBroadcastReceiver;

    private CountDownTimer mCountDownTimer;

    /**
     * Set true only in the timer's onFinish and reset nowhere in this class, so once set it makes
     * the network receiver ignore every later reconnect.
     */
    private boolean isCountDownOver = false;

    public NotificationCompat.Builder builder;

    /**
     * Total timeout in milliseconds for the CountDownTimer: 300000 ms is five minutes.
     */
    private static final int NETWORK_STATE_COUNT_DOWN_TIMER = 300000;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registers as the player's state listener, so the player's start, stop, pause and resume
        // callbacks below rebuild the notification.
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerService(RewindMediaPlayerService.this);

        mNetworkStateChangeBroadcastReceiver = new NetworkStateChangeBroadcastReceiver();
        // Registered on the application context for connectivity broadcasts; onDestroy must
        // unregister it on that same context.
        getApplicationContext().registerReceiver(mNetworkStateChangeBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setRewindObject(RewindPlaybackState rewindPlaybackState) {
        mRewindPlaybackState = rewindPlaybackState;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // While offline the intent is dropped completely, so even the notification is not rebuilt.
        if(NetworkUtils.isOnline(getApplicationContext())){
            takeActionOnIntent(intent);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void takeActionOnIntent(Intent intent) {
        // A start without an intent or action just posts a Play notification without entering the
        // foreground.
        if (null == intent || intent.getAction() == null) {
            buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"), false);
            return;
        }

        String action = intent.getAction();

        if (action.equals("action_play")) {
            // A positive stored position resumes the existing player; otherwise a known session
            // starts from scratch. With no session nothing plays, yet the notification below still
            // switches to Pause.
            if (mRewindPlaybackState != null && mRewindPlaybackState.getPlaybackPosition() > 0) {
                resumePlayback();
            } else {
                if (mRewindPlaybackState != null) {
                    // Writes PLAYING onto the shared singleton, which the network receiver reads,
                    // and not necessarily onto the object held in mRewindPlaybackState.
                    RewindPlaybackState.getInstance().setStreamState(RewindPlaybackState.RewindState.PLAYING);
                    startPlayback(mRewindPlaybackState);
                }

            }

            buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", "action_pause"), true);
        } else if (action.equals("action_pause")) {
            if (null == mRewindPlaybackState) {
                return;
            }

            // Live streams are stopped instead of paused; because stopPlayback resets the position
            // to 0, the next "action_play" takes the start path rather than resume.
            if (mRewindPlaybackState.getStreamType() == RewindPlaybackState.StreamType.LIVESTREAM) {
                stopPlayback();
            } else {
                pausePlayback();
            }
            buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"), false);
        }
    }

    public class NetworkStateChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Connectivity is checked here with a different NetworkUtils class from the one
            // onStartCommand uses.
            if (za.co.immedia.alchemy.utils.NetworkUtils.isOnline(context)) {
                // With no known state, or after the timeout has already fired, a reconnect does
                // nothing, and the timer is not cancelled on this path.
                if(RewindPlaybackState.getInstance().getStreamState() == null || isCountDownOver){
                    return;
                }

                // On reconnect, a PAUSED state resumes the existing player. PLAYING, RESUMED and
                // DEFAULT instead restart through startPlayback with the singleton, which
                // initialises the player again. STOPPED is left alone.
                if (RewindPlaybackState.getInstance().getStreamState() != RewindPlaybackState.RewindState.STOPPED) {
                    Toast.makeText(getApplicationContext(), "We are back...", Toast.LENGTH_SHORT).show();
                    if (RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PAUSED) {
                        resumePlayback();
                    } else {
                        startPlayback(RewindPlaybackState.getInstance());
                    }
                }

                // Cancelling the pending timeout stops it from later stopping playback that has
                // already recovered.
                if(mCountDownTimer != null){
                    mCountDownTimer.cancel();
                }

            } else {

                // Going offline pauses playback, shows the Play notification and starts or
                // restarts the five-minute timeout; each further offline broadcast restarts the
                // timer from the full five minutes.
                Toast.makeText(getApplicationContext(), R.string.network_connectivity_error, Toast.LENGTH_SHORT).show();
                buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"), false);
                pausePlayback();
                countDownNetworkState();
            }
        }
    }

    public void broadcastPlaybackEnded(String linkPlayed, boolean userStopped) {
        // The action differs only by userStopped: the "stopped" action when the user ended
        // playback, otherwise the "ended" action, with the played link attached in both cases.
        Intent intent = new Intent(userStopped ? "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped"
                : "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.ended");
        intent.putExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.ended.url", linkPlayed);
        sendBroadcast(intent);
    }

    /**
     * The intent is built first but only sent when a session is known, so without a session no
     * "started" broadcast goes out.
     */
    private void broadcastPlaybackStarted() {
        Intent intent = new Intent("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started");

        if (mRewindPlaybackState == null) {
            return;
        }

        // Receivers must read the stream type under this exact key, whose prefix differs from the
        // ID key below.
        intent.putExtra(".service.MediaPlayerService." +
                "extra.playback.podcast.streamtype", mRewindPlaybackState.getStreamType());

        intent.putExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.podcast.id",
                mRewindPlaybackState.getPlaybackID());

        sendBroadcast(intent);
    }

    private void broadcastPlaybackPaused() {
        // The broadcast action string equals the service's own pause action, but sendBroadcast
        // delivers it to receivers, not to onStartCommand.
        Intent intent = new Intent("action_pause");
        // With no session the same key carries a RewindState value instead of a StreamType, so
        // receivers of this broadcast can get either enum type.
        if (mRewindPlaybackState == null) {
            intent.putExtra(".service.MediaPlayerService." +
                    "extra.playback.podcast.streamtype", RewindPlaybackState.RewindState.PAUSED);
        } else {
            intent.putExtra(".service.MediaPlayerService." +
                    "extra.playback.podcast.streamtype", mRewindPlaybackState.getStreamType());
        }
        sendBroadcast(intent);
    }

    private void broadcastPlaybackResumed() {
        Intent intent = new Intent("action_resume");
        // Unlike the pause broadcast, no resume broadcast is sent when the session is unknown.
        if (mRewindPlaybackState == null) {
            return;
        }
        intent.putExtra(".service.MediaPlayerService." +
                "extra.playback.podcast.streamtype", mRewindPlaybackState.getStreamType());

        intent.putExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.podcast.id",
                mRewindPlaybackState.getPlaybackID());

        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    public class MediaPlayerServiceBinder extends Binder {
        public RewindMediaPlayerService getService() {
            return RewindMediaPlayerService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver and timer are released first so no callback can restart playback during
        // teardown; removeNotification then stops the player.
        if(mNetworkStateChangeBroadcastReceiver != null){
            getApplicationContext().unregisterReceiver(mNetworkStateChangeBroadcastReceiver);
            mNetworkStateChangeBroadcastReceiver = null;
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        removeNotification();
    }

    public void stopPlayback() {
        if (null != mRewindPlaybackState) {
            // Resetting the position makes the next "action_play" start playback instead of
            // resuming.
            mRewindPlaybackState.setPlaybackPosition(0L);
        }

        RewindMediaPlayerJ.getInstance().stop();

        buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"), false);

        stopForeground(false);
        // A stop is announced with the same pause broadcast, so receivers cannot tell a stop from
        // a pause by this intent alone.
        broadcastPlaybackPaused();
    }

    public void pausePlayback() {
        RewindMediaPlayerJ.getInstance().pause();
        buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"), false);
        broadcastPlaybackPaused();
    }

    public void startPlayback(RewindPlaybackState getThisRewindPlaybackState) {
        // Replaces the stored session, then initialises the player again before each play, so
        // calling this repeatedly always restarts from the given state.
        mRewindPlaybackState = getThisRewindPlaybackState;
        RewindMediaPlayerJ.getInstance().initExoPlayer(getApplicationContext());
        RewindMediaPlayerJ.getInstance().play(getThisRewindPlaybackState);

        // The Pause action moves the service into the foreground; the started broadcast that
        // follows uses the session stored above.
        buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", "action_pause"), true);

        broadcastPlaybackStarted();
    }

    public void resumePlayback() {
        RewindMediaPlayerJ.getInstance().resume();
        buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", "action_pause"), true);
        broadcastPlaybackResumed();
    }

    /**
     * I am building a notification to play or pause the stream and attaching that
     * action to the notification.
     *
     * @param action
     */
    private void buildNotification(NotificationCompat.Action action, boolean isStreaming) {

        String notificationTitle;
        String notificationText;

        // With a session and stream type, the text comes from the switch below. PODCAST and
        // LIVESTREAM fill it in, while ADVERT, AUDIO and VIDEO leave both title and text null.
        // Without a type, the app name and "Playing" are shown even when the action is Play.
        if(mRewindPlaybackState != null && mRewindPlaybackState.getStreamType() != null) {

            notificationTitle = null;
            notificationText = null;

            switch (mRewindPlaybackState.getStreamType()) {
                case PODCAST:
                    if (null == mRewindPlaybackState) {
                        break;
                    }

                    // A null or empty podcast title becomes "", so the text line is empty rather
                    // than null.
                    notificationText = TextUtils.isEmpty(mRewindPlaybackState.getPodcastTitle()) ? "" : mRewindPlaybackState.getPodcastTitle();
                    notificationTitle = "Rewind";
                    break;

                case ADVERT:

                    break;

                case LIVESTREAM:
                    if (null == mRewindPlaybackState) {
                        break;
                    }

                    notificationText = TextUtils.isEmpty(mRewindPlaybackState.getPodcastTitle()) ? "" : mRewindPlaybackState.getPodcastTitle();
                    notificationTitle = TextUtils.isEmpty(mRewindPlaybackState.getPodcastArtist()) ? "" : mRewindPlaybackState.getPodcastArtist();
                    break;
                case AUDIO:

                    break;
                case VIDEO:
                    break;
            }
        } else {
            notificationTitle = getString(R.string.app_name);
            notificationText = "Playing";
        }

        // The channel ID here must match the channel created below on Android O and later, or the
        // notification has no channel to post to.
        builder = new NotificationCompat.Builder(this, "DEFAULT_CHANNEL")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setChannelId("DEFAULT_CHANNEL")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // Tapping the notification opens HomeActivity; with request code 0 and FLAG_UPDATE_CURRENT
        // each rebuild reuses and updates a single PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // Only one action is ever added, so index 0 in the compact view below always refers to it.
        builder.addAction(action);

        boolean isHuaweiDevice = false;
        // On API 21 and 22 devices whose manufacturer matches this string, MediaStyle is skipped
        // and the notification keeps the default style with the action button.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1){
            if(Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")){
                isHuaweiDevice = true;
            }
        }

        if(!isHuaweiDevice) {
            androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            mediaStyle.setShowActionsInCompactView(0);
            builder.setStyle(mediaStyle);
        }

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created on every rebuild; creating a channel whose ID already exists does
        // not make a second one, and only its name and description are updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "DEFAULT_CHANNEL";
            String CHANNEL_NAME = "Fabrik-Push-Notifications";
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            // The description follows the current text, which may be null for stream types the
            // switch does not fill in.
            notificationChannel.setDescription(notificationText);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        }

        Notification notification = builder.build();

        // Foreground is decided by the action's title, not by isStreaming. For example,
        // pausePlayback passes "Play", so the service leaves the foreground, drops that
        // notification and re-posts it as a normal one; "Pause" calls startForeground. Both paths
        // use ID 233, so each rebuild replaces the previous notification.
        if (action.getTitle().toString().equalsIgnoreCase("Play")) {
            stopForeground(true);

            if (notificationManager != null) {
                notificationManager.notify(233, notification);
            }
        } else {
            startForeground(233, notification);
        }
    }

    private NotificationCompat.Action generateAction(int icon, String title, String intentAction) {
        // The button intent comes back to this service's onStartCommand; PendingIntents that
        // differ only by action are distinct, so the play and pause actions do not overwrite each
        // other despite sharing request code 0.
        Intent intent = new Intent(getApplicationContext(), RewindMediaPlayerService.class);
        intent.setAction(intentAction);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Action.Builder(icon, title, pendingIntent).build();
    }

    public void removeNotification() {
        // Stops the player, cancels every notification this app has posted, then on Android O and
        // later leaves the foreground, while older versions stop the service outright.
        RewindMediaPlayerJ.getInstance().stop();

        NotificationManager notificationManager =
                (NotificationManager) this.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancelAll();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the task away stops the player and clears the notification.
        removeNotification();
    }

    @Override
    public void onStartPlayback() {
        // The listener callbacks only redraw the notification; they send no broadcasts and change
        // no stored state.
        buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", "action_pause"), true);
    }

    @Override
    public void onStopPlayback() {
        buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"), false);
    }

    @Override
    public void onResumePlayback() {
        buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", "action_pause"), true);
    }

    @Override
    public void onPausePlayback() {
        buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"), false);
    }

    private void countDownNetworkState() {
        // Only one pending timeout at a time, so a reconnect cancels the running one
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // The tick interval is one minute, but onTick is empty, so only onFinish has an effect.
        mCountDownTimer = new CountDownTimer(NETWORK_STATE_COUNT_DOWN_TIMER, 60000) {

            public void onTick(long millisUntilFinished) {
            }

            // The flag is set before stopping, so any reconnect broadcast that arrives afterwards
            // is ignored; removeNotification then stops the player a second time and cancels the
            // notification.
            public void onFinish() {
                Toast.makeText(getApplicationContext(), "Count Down Timer Over....", Toast.LENGTH_SHORT).show();
                isCountDownOver = true;
                stopPlayback();
                removeNotification();
            }
        }.start();
    }

    /**
     * Public entry that posts the Play notification without entering the foreground, using
     * whatever session is currently stored.
     */
    public void buildNotification() {
        buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", "action_play"), false);
    }

    /**
     * Always answers false, whatever stream type is passed.
     */
    @Override
    public boolean checkForStreamData(RewindPlaybackState.StreamType message) {
        return false;
    }
}
