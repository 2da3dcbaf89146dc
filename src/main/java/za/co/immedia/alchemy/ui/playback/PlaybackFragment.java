package za.co.immedia.alchemy.ui.playback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.appcenter.utils.AppNameHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.MultiStreamAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PlaybackModule;
import za.co.immedia.alchemy.di.interfaces.DaggerPlaybackComponent;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.LiveStreamResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.interfaces.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;
import za.co.immedia.alchemy.utils.Utility;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.widgets.StopWatch;
import za.co.immedia.helperkit.utils.NetworkUtils;
import za.co.immedia.helperkit.utils.Settings;

/**
 * This class represents the fragment responsible for Playback
 */

public class PlaybackFragment extends BaseFragment implements PlaybackView, View.OnClickListener, RewindPlayerStateListener {
    public static final String TAG = "za.co.immedia.alchemy.ui.playback.PlaybackFragment.TAG";
    public static final int PLAYBACK_POSITION_REFRESH_INTERVAL_MS = 5000;

    @BindView(R.id.include_extended_bottom_sheet)
    LinearLayout bottomSheetExpanded;
    @BindView(R.id.exo_controller)
    PlayerControlView playerControlView;
    @BindView(R.id.disabled_overlay)
    View disabledOverlay;
    @BindView(R.id.fragment_playback_text_switcher)
    TextSwitcher mTextSwitcherSongInformation;
    private Context context;
    @BindView(R.id.fragment_playback_stop_image_button)
    ImageButton mButtonStop;
    @BindView(R.id.fragment_playback_play_image_button)
    ImageButton mButtonPlay;
    @BindView(R.id.fragment_playback_progress_bar)
    CircularProgressBar mLoadingIndicator;
    @BindView(R.id.fragment_playback_container)
    LinearLayout mViewContainer;
    @Inject
    Provider<CompositeSubscription> compositeSubscriptionProvider;
    private ScheduledExecutorService mExecutor;
    private Runnable mSeekbarPositionUpdateTask;
    private CompositeSubscription mCompositeSubscription;
    @Inject
    PlaybackPresenter mPlaybackPresenter;
    private BottomSheetBehavior bottomSheetBehavior;
    private DefaultTimeBar defaultTimeBar;
    private TimeBar.OnScrubListener mScrubListener;
    private SettingsHelper settingsHelper;
    private OnFragmentInteractionListener mOnFragmentInteractionListener;
    private Handler mHandler;
    private Intent rewindPlayerIntent;
    private String podcastId;
    private AudioManager mAudioManager;
    private Boolean mIsVolumeLow = false;
    StopWatch timer = new StopWatch();
    private boolean isLossTransient = false;
    /**
     * Starts true, so a focus gain before any loss does not start playback.
     */
    private boolean wasStopped = true;
    private boolean mRewindServiceBound = false;
    private RewindMediaPlayerService mRewindMediaPlayerService;
    private Settings mSettingSharedPreferences;
    List<LiveStreamResponse> mLiveStreamResponseList;
    /**
     * Re-posts itself every 60 s while mHandler is non-null. Setting mHandler to null ends the
     * cycle after at most one more fetch, because a callback already posted still runs on the old
     * handler and then finds mHandler null.
     */
    private Runnable mRunFetchLiveStream = new Runnable() {
        @Override
        public void run() {
            if (mPlaybackPresenter != null) {
                mPlaybackPresenter.fetchLiveStream();
                if (mHandler!=null)
                    mHandler.postDelayed(mRunFetchLiveStream, 60_000);
            }
        }
    };

    public PlaybackFragment() {
        // Required empty public constructor
    }

    /**
     * Create a new instance of this fragment
     *
     * @return fragment instance
     */
    public static PlaybackFragment newInstance() {
        return new PlaybackFragment();
    }

    @NonNull
    @Override
    public CompositeSubscription getCompositeSubscription() {
        // A CompositeSubscription cannot be reused after unsubscribe, because RxJava 1
        // unsubscribes anything added to it at once. A fresh one is therefore taken from the
        // provider.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription = compositeSubscriptionProvider.get();
        return mCompositeSubscription;
    }

    @Override
    public void setPlaybackLiveStreamInformation(RewindPlaybackState rewindPlaybackState) {
        try {
            // Adverts and podcasts show the player controls. Everything else is treated as live
            // and hides them, since a live stream has no position to seek.
            if (rewindPlaybackState != null && rewindPlaybackState.getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
                playerControlView.setVisibility(View.VISIBLE);
                setLiveStreamText(RewindPlaybackState.StreamType.ADVERT, RewindPlaybackState.getInstance().getAdvertTitle(), rewindPlaybackState.getAdvertArtist());
            } else if (rewindPlaybackState != null && rewindPlaybackState.getStreamType() == RewindPlaybackState.StreamType.PODCAST) {
                if (rewindPlaybackState.getStreamState() == RewindPlaybackState.RewindState.PAUSED) {
                    defaultTimeBar.setPosition(rewindPlaybackState.getPlaybackPosition());
                }
                playerControlView.setVisibility(View.VISIBLE);
                if (rewindPlaybackState.getPodcastTitle() != null) {
                    setLiveStreamText(RewindPlaybackState.StreamType.PODCAST, rewindPlaybackState.getPodcastTitle(), rewindPlaybackState.getPodcastArtist());
                } else if (multiStreamList != null) {
                    setLiveStreamText(RewindPlaybackState.StreamType.PODCAST, mLiveStreamResponseList
                            .get(0).getMetadata().getTitle(), mLiveStreamResponseList.get(0).getMetadata().getArtist());
                }
            } else {
                // Live streams hide the controls, and their text comes from the state or, failing
                // that, from the saved stream's group.
                playerControlView.setVisibility(View.GONE);
                if (rewindPlaybackState != null && rewindPlaybackState.getPodcastTitle() != null)
                {
                    setLiveStreamText(RewindPlaybackState.StreamType.LIVESTREAM, rewindPlaybackState.getPodcastTitle(), rewindPlaybackState.getPodcastArtist());
                } else if (multiStreamList != null) {
                    List<LiveStreamResponse> savedStream = getValidStream(settingsHelper.getSavedStreamId());
                    setLiveStreamText(RewindPlaybackState.StreamType.LIVESTREAM, savedStream
                            .get(0).getMetadata().getTitle(), savedStream.get(0).getMetadata().getArtist());
                    // When the state has no title, the first item of the saved stream's group is
                    // pushed into the service and its notification is rebuilt. If the service is
                    // not bound yet, the resulting NullPointerException is caught below.
                    mRewindMediaPlayerService.setRewindObject(setMultiStreamMetaData(savedStream, true, 0));
                    mRewindMediaPlayerService.buildNotification();

                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the item list of the group whose id matches stream_id, ignoring case. The first
     * group is used when the id is empty or nothing matches.
     */
    private List<LiveStreamResponse> getValidStream(String stream_id) {
        List<LiveStreamResponse> validStream = multiStreamList.get(0).getLiveStreamResponseList();
        if (multiStreamList != null && !TextUtils.isEmpty(stream_id))
            for (MultiStreamResponse multiStreamResponse : multiStreamList)
                if (multiStreamResponse.getId().equalsIgnoreCase(stream_id)) {
                    validStream = multiStreamResponse.getLiveStreamResponseList();
                    break;
                }
        return validStream;
    }

    private List<MultiStreamResponse> multiStreamList;

    private void setLiveStreamText(RewindPlaybackState.StreamType streamType, String songInformation, String artist) {
        // getResources() needs an attached fragment. Updates arriving before attach or after
        // detach are dropped.
        if (isAdded()) {
            // Produces "<label> <title> <by> <artist>", e.g. "On Air Song By Band". The label
            // depends on the stream type. A null title or artist is formatted as the text "null".
            String text = String.format("%s %s %s %s",
                    streamType == RewindPlaybackState.StreamType.ADVERT ? getResources().getString(R.string.label_playback_advert) :
                            streamType == RewindPlaybackState.StreamType.PODCAST ? getResources().getString(R.string.label_playback_rewind) :
                                    getResources().getString(R.string.label_playback_on_air), songInformation,
                    getResources().getString(R.string.label_playback_by), artist);

            mTextSwitcherSongInformation.setText(text);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerPlayback(this);
        // Offline, the play button is shown even if the state says PLAYING.
        if (NetworkUtils.isOnline(getContext()) && RewindPlaybackState.getInstance() != null
                && RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING) {
            startPlayingAnimation();
        } else {
            stopPlayingAnimation();
        }

        setPlaybackLiveStreamInformation(RewindPlaybackState.getInstance());
    }


    @Override
    public void setMultiStreamResponses(List<MultiStreamResponse> multiStreamList) {
        this.multiStreamList = multiStreamList;
        new Settings(context);
        // The first item of the saved stream's group (or the first group) seeds the displayed
        // information, so the list must hold at least one group with at least one item. While a
        // podcast is active, its title and artist are kept.
        if (RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.PODCAST)
            setPlaybackLiveStreamInformation(setMultiStreamMetaData(getValidStream(settingsHelper.getSavedStreamId()), true, 0));
        if (multiStreamList.size() > 1) {
            MultiStreamAdapter mutliStreamAdapter = new MultiStreamAdapter(multiStreamList, getContext());
            // Highlights the saved stream, or the first group when no stream has been saved.
            mutliStreamAdapter.setSelectedStreamBackground(TextUtils.isEmpty(settingsHelper.getSavedStreamId()) ?
                    multiStreamList.get(0).getId() : settingsHelper.getSavedStreamId());
            mutliStreamAdapter.setStreamClickedListener((liveStreamResponseList, streamId) -> {
                if (RewindPlaybackState.getInstance() != null && getActivity() != null)
                    if (RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING || RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PAUSED) {
                        // Announces a stop before switching, so listeners of the old stream see it
                        // end before the new one starts.
                        getActivity().sendBroadcast(new Intent("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped"));
                    }
                settingsHelper.setSelectedStream(streamId);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mutliStreamAdapter.setSelectedStreamBackground(streamId);
                mPlaybackPresenter.fetchLiveStream();
                mLiveStreamResponseList = liveStreamResponseList;
                startPlayback(mLiveStreamResponseList, true, 0);
            });
            bottomSheetExpanded.setVisibility(View.VISIBLE);
            RecyclerView multiStreamBottomSheet = bottomSheetExpanded.findViewById(R.id.multi_stream_recycler);
            multiStreamBottomSheet.setLayoutManager(new LinearLayoutManager(getContext()));
            multiStreamBottomSheet.addItemDecoration(new DividerItemDecoration(multiStreamBottomSheet.getContext(), DividerItemDecoration.VERTICAL));
            multiStreamBottomSheet.setAdapter(mutliStreamAdapter);
        }

        //Show the multistream bot sheet only the first time
        if (getActivity() != null) {
            // Expands the picker once. The flag is cleared only when there are several streams, so
            // single-stream launches do not use up the first-time reveal.
            boolean isFirstLaunch = getActivity().getSharedPreferences("BOOT_PREF", Context.MODE_PRIVATE).getBoolean("firstboot", true);
            if (isFirstLaunch && this.multiStreamList.size() > 1) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                getActivity().getSharedPreferences("BOOT_PREF", Context.MODE_PRIVATE).edit().putBoolean("firstboot", false).apply();

            }
        }
    }

    @Override
    public void hideExpandedBottomSheet() {
        bottomSheetExpanded.setVisibility(View.GONE);
    }

    @Override
    public void initialiseBottomSheet() {
        initBottomSheet();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before onViewCreated, which calls the presenter.
        DaggerPlaybackComponent.builder()
                .alchemyComponent(App.get(getActivity()).getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .playbackModule(new PlaybackModule(this, mAnalyticsTracker))
                .build()
                .inject(this);
        if (getContext() != null) {
            context = getContext();
        }
        // Field initialisers run before onCreate, so the focus listener already exists here.
        if (mOnAudioFocusChangeListener != null)
            Utils.requestAudioFocus(getContext(), mOnAudioFocusChangeListener);
        mSettingSharedPreferences = new Settings(getContext());
        // Clears any stamp left in settings, so getTimeElapse reports nothing until a playback
        // start writes a new one.
        mSettingSharedPreferences.setLong("start_time", 0L);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playback, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPlaybackPresenter.fetchLiveStream();


        // The factory has to be in place before the first setText, because TextSwitcher builds its
        // two child views from it.
        mTextSwitcherSongInformation.setFactory(() -> {
            TextView textView = new TextView(getActivity());
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
            int color = getResources().getColor(R.color.playbackbarText);
            textView.setTextColor(color);
            return textView;
        });
        Animation textSwitcherInAnim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        Animation textSwitcherOutAnim = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
        mTextSwitcherSongInformation.setInAnimation(textSwitcherInAnim);
        mTextSwitcherSongInformation.setOutAnimation(textSwitcherOutAnim);


        mButtonPlay.setOnClickListener(this);
        mButtonStop.setOnClickListener(this);
        settingsHelper = new SettingsHelper(getContext(), new Gson());

    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            //This the play button of the mini player
            case R.id.fragment_playback_play_image_button:
                if (NetworkUtils.isOnline(getContext())) {
                    // A paused session resumes where it stopped. Otherwise the saved stream's group
                    // restarts from item 0. With no streams loaded, the tap does nothing.
                    if (RewindPlaybackState.getInstance() != null && RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PAUSED) {
                        resumePodcastPlayback();
                    } else {
                        if (multiStreamList != null && multiStreamList.size() > 0) {
                            mLiveStreamResponseList = getValidStream(settingsHelper.getSavedStreamId());
                            startPlayback(mLiveStreamResponseList, true, 0);
                        }
                    }

                } else {
                    Toast.makeText(getContext(), R.string.network_connectivity_error, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.fragment_playback_stop_image_button:
                stopPlayback();
                break;


        }
    }

    private void initBottomSheet() {
        // BottomSheetBehavior.from throws unless mViewContainer is a direct child of a
        // CoordinatorLayout with a bottom sheet behaviour.
        bottomSheetBehavior = BottomSheetBehavior.from(mViewContainer);
        if (getActivity() != null) {
            LinearLayout linearLayout = getActivity().findViewById(R.id.bottom_sheet_indicator_layout);
            linearLayout.setVisibility(View.VISIBLE);
        }
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                ImageView bottomSheetImage = null;
                Activity activity = null;
                if (getActivity() != null) {
                    activity = getActivity();
                    bottomSheetImage = getActivity().findViewById(R.id.bottom_sheet_indicator);
                }
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (bottomSheetImage != null)
                            bottomSheetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_line));
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        if (bottomSheetImage != null)
                            bottomSheetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_chevron_down));
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    private void stopLoadingIndicator() {
        // progressiveStop hides the bar when its animation finishes, and the line after it hides
        // the bar at once as well. After that, the stop button animation is shown.
        CircularProgressDrawable circularProgressDrawable = (CircularProgressDrawable) mLoadingIndicator.getIndeterminateDrawable();
        circularProgressDrawable.progressiveStop(circularProgressDrawable1 -> mLoadingIndicator.setVisibility(View.GONE));
        mLoadingIndicator.setVisibility(View.GONE);
        startPlayingAnimation();
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Any other host fails fast on attach.
        if (context instanceof OnFragmentInteractionListener) {
            mOnFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener and OnPlaybackListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnFragmentInteractionListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the polling fallback, which nothing else stops once the socket receivers are gone.
        if (mHandler != null)
            mHandler.removeCallbacks(mRunFetchLiveStream);
        // unregisterReceiver and unbindService throw IllegalArgumentException when the receiver or
        // service is not registered, for example if onStart never ran. The exception is caught
        // here.
        try {

            if (getActivity() != null) {
                getActivity().unregisterReceiver(mPlaybackBroadcastReceiver);
                if (mMediaPlayerServiceConnection != null) {
                    getActivity().unbindService(mMediaPlayerServiceConnection);
                }
            }

            if (mOnAudioFocusChangeListener != null) {
                Utils.releaseAudioFocus(getContext(), mOnAudioFocusChangeListener);
            }


        } catch (IllegalArgumentException ex) {
            ex.getMessage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
         if (getActivity() != null) {
             // One receiver is registered once per action, and all three registrations go to the
             // same switch.
             registerNotExported(mPlaybackBroadcastReceiver, "action_pause");
             registerNotExported(mPlaybackBroadcastReceiver, "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started");
             registerNotExported(mPlaybackBroadcastReceiver, "action_resume");

             registerNotExported(mWebSocketLiveStreamBroadcastReceiver,
                     "za.co.immedia.fabrik.immedia.service.WebSocketService.action.LIVE_STREAM_RECEIVED");

             registerNotExported(mWebSocketConnectionStatusBroadcastReceiver,
                     "za.co.immedia.fabrik.immedia.service.WebSocketService.action.CONNECTION_STATUS");

             startService();
         }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. Before Android 13
     * there is no such flag (androidx.core 1.6 has no ContextCompat.registerReceiver with flags),
     * and the receiver is registered without it.
     */
    private void registerNotExported(BroadcastReceiver receiver, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getActivity().registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        else
            getActivity().registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Binds, then starts, the service. Starting it keeps the service alive after this fragment
     * unbinds. The bound flag prevents a second bind on each onStart while the connection is held.
     */
    private void startService() {
        if (rewindPlayerIntent == null)
            rewindPlayerIntent = new Intent(getActivity(), RewindMediaPlayerService.class);
        if (!mRewindServiceBound) {
            rewindPlayerIntent.setAction("action_pause");
            // bindService returns false when the service cannot be bound. The flag then stays
            // false and the next onStart tries again.
            mRewindServiceBound = getActivity().bindService(rewindPlayerIntent, mMediaPlayerServiceConnection, Context.BIND_AUTO_CREATE);
            getActivity().startService(rewindPlayerIntent);
        }
    }

    private BroadcastReceiver mWebSocketLiveStreamBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();

            // A null action is let through. Only a non-null action that differs from the expected
            // one is ignored.
            if (action != null) {
                if (TextUtils.isEmpty(action) || !action.equals("za.co.immedia.fabrik.immedia.service.WebSocketService.action.LIVE_STREAM_RECEIVED"))
                    return;
            }

            String string = intent.getStringExtra("za.co.immedia.fabrik.immedia.service.WebSocketService.extra.LIVE_STREAM_RESPONSE");
            if (TextUtils.isEmpty(string)) {
                return;
            }

            TypeToken<List<MultiStreamResponse>> multiStreamResponse = new TypeToken<List<MultiStreamResponse>>() {
            };
            // The JSON payload is a list of stream groups. The picker is rebuilt only when there
            // are several groups, and a list without any group is ignored.
            List<MultiStreamResponse> streams = mGson.fromJson(string, multiStreamResponse.getType());
            if (streams == null || streams.isEmpty())
                return;
            multiStreamList = streams;
            if (multiStreamList.size() > 1)
                setMultiStreamResponses(multiStreamList);
            // While a podcast is active, live updates do not overwrite its title and artist.
            if (RewindPlaybackState.getInstance().getStreamType() != RewindPlaybackState.StreamType.PODCAST)
                setPlaybackLiveStreamInformation(setMultiStreamMetaData(getValidStream(settingsHelper.getSavedStreamId()), true, 0));
        }
    };

    private BroadcastReceiver mPlaybackBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started":
                case "action_resume":
                    startPlayingAnimation();
                    if (mAnalyticsTracker != null) {
                        mAnalyticsTracker.sendEventAudioLiveStart();
                    }
                    break;
                case "action_pause":
                case "action_stop":
                    stopPlayingAnimation();
                    if (mAnalyticsTracker != null) {
                        mAnalyticsTracker.sendEventAudioLiveStop();
                    }
                    break;
            }


        }
    };
    private BroadcastReceiver mWebSocketConnectionStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                if (TextUtils.isEmpty(action) || !action.equals("za.co.immedia.fabrik.immedia.service.WebSocketService.action.CONNECTION_STATUS"))
                    return;
            }

            // A missing extra counts as disconnected and starts the polling fallback.
            boolean status = intent.getBooleanExtra("za.co.immedia.fabrik.immedia.service.WebSocketService.extra.CONNECTION_STATUS", false);
            Timber.d(String.valueOf(status));
            // A connected socket delivers streams by broadcast, so dropping the handler stops the
            // polling fallback.
            if (status)
                mHandler = null;
            else if (mHandler == null) {
                mHandler = new Handler();
                mHandler.postDelayed(mRunFetchLiveStream, 250);
            }
        }
    };

    private ServiceConnection mMediaPlayerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be the service's own MediaPlayerServiceBinder, so this only works
            // for an in-process binding.
            RewindMediaPlayerService.MediaPlayerServiceBinder binder = (RewindMediaPlayerService.MediaPlayerServiceBinder) service;
            mRewindMediaPlayerService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag lets the next onStart bind again after the service process goes
            // away.
            mRewindMediaPlayerService = null;
            mRewindServiceBound = false;
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Detaches from the player so its callbacks stop reaching a stopped fragment.
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerPlayback(null);
        if (getActivity() != null) {
            // These receivers follow onStart and onStop. The playback receiver is unregistered in
            // onDestroy instead.
            getActivity().unregisterReceiver(mWebSocketLiveStreamBroadcastReceiver);
            getActivity().unregisterReceiver(mWebSocketConnectionStatusBroadcastReceiver);
        }
    }


    public void startPlayback(List<LiveStreamResponse> liveStreamResponseList, boolean isLiveStream, int position) {
        // The current player is stopped before the singleton is rewritten. If building the state
        // fails, nothing new is started, but the old playback has already stopped.
        RewindMediaPlayerJ.getInstance().stop();
        RewindPlaybackState rewindPlaybackState = setMultiStreamMetaData(liveStreamResponseList, isLiveStream, position);
        if (rewindPlaybackState != null) {
            setPlaybackLiveStreamInformation(rewindPlaybackState);
            mRewindMediaPlayerService.startPlayback(rewindPlaybackState);
            startPlayingAnimation();
            initialiseScrubber();
        }
    }


    /**
     * Mutates the shared RewindPlaybackState singleton in place and returns it, so every caller
     * sees the same object. It returns null only when an exception is thrown, for example a
     * position outside the list, a null type or metadata, or a non-live item that is not a
     * PodcastStreamItem.
     */
    private RewindPlaybackState setMultiStreamMetaData(List<LiveStreamResponse> multiStreamList, boolean isLiveStream, int position) {
        try {
            RewindPlaybackState rewindPlaybackState;
            rewindPlaybackState = RewindPlaybackState.getInstance();
            LiveStreamResponse liveStreamResponse = multiStreamList.get(position);

            if (multiStreamList.size() > 0) {
                if (isLiveStream) {
                    rewindPlaybackState.setIsLiveStream(true);
                    // Type is compared case-insensitively, so "Advert" and "ADVERT" both select
                    // the advert branch. Any other value, including an empty one, is treated as
                    // the main content.
                    if (liveStreamResponse.getType().equalsIgnoreCase("Advert")) {
                        rewindPlaybackState.setContainsAdvert(true);
                        rewindPlaybackState.setStreamType(RewindPlaybackState.StreamType.ADVERT);
                        rewindPlaybackState.setAdvertUrl(liveStreamResponse.getUrl());

                        rewindPlaybackState.setAdvertArtist(liveStreamResponse.getMetadata().getArtist());
                        rewindPlaybackState.setAdvertTitle(liveStreamResponse.getMetadata().getTitle());

                    } else {
                        rewindPlaybackState.setContainsAdvert(false);
                        rewindPlaybackState.setStreamType(RewindPlaybackState.StreamType.LIVESTREAM);
                        rewindPlaybackState.setLiveStreamURL(liveStreamResponse.getUrl());
                        rewindPlaybackState.setPodcastArtist(liveStreamResponse.getMetadata().getArtist());
                        rewindPlaybackState.setPodcastTitle(liveStreamResponse.getMetadata().getTitle());                    }
                    // Sent every time a live state is built, including refreshes that come from
                    // the socket.
                    if (mAnalyticsTracker != null) {
                        mAnalyticsTracker.sendEventAudioLiveStart();
                    }
                } else {
                    rewindPlaybackState.setIsLiveStream(false);
                    PodcastStreamItem podcastStreamItem = (PodcastStreamItem) liveStreamResponse;
                    // Podcasts prefer the HLS URL and fall back to the plain URL only when the HLS
                    // one is null or empty.
                    String url = TextUtils.isEmpty(podcastStreamItem.getHlsUrl()) ? podcastStreamItem.getUrl() : podcastStreamItem.getHlsUrl();
                    if (liveStreamResponse.getType().equalsIgnoreCase("Advert")) {
                        rewindPlaybackState.setContainsAdvert(true);
                        rewindPlaybackState.setStreamType(RewindPlaybackState.StreamType.ADVERT);
                        rewindPlaybackState.setAdvertUrl(url);
                        rewindPlaybackState.setAdvertArtist(podcastStreamItem.getMetadata().getArtist());
                        rewindPlaybackState.setAdvertTitle(podcastStreamItem.getMetadata().getTitle());

                    } else {
                        rewindPlaybackState.setContainsAdvert(false);
                        rewindPlaybackState.setStreamType(RewindPlaybackState.StreamType.PODCAST);
                        rewindPlaybackState.setPodcastUrl(url);
                        rewindPlaybackState.setPodcastArtist(podcastStreamItem.getMetadata().getArtist());
                        rewindPlaybackState.setPodcastTitle(podcastStreamItem.getMetadata().getTitle());

                    }
                }
            }

            return rewindPlaybackState;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void pausePlayback() {
        stopPlayingAnimation();
        // After pausing, the time bar is set to the position the state recorded.
        mRewindMediaPlayerService.pausePlayback();
        if (defaultTimeBar != null) {
            defaultTimeBar.setPosition(RewindPlaybackState.getInstance().getPlaybackPosition());
        }
    }

    public void stopPlayback() {
        stopPlayingAnimation();
        if (mRewindMediaPlayerService != null) {
            mRewindMediaPlayerService.stopPlayback();
        }
        setPlaybackLiveStreamInformation(RewindPlaybackState.getInstance());
        if (defaultTimeBar != null) {
            // Stopping resets the bar to 0, unlike pausing, which keeps the recorded position.
            defaultTimeBar.setPosition(0);
        }
        // When settings hold no live stream flag, the mini player is slid away. The host must be a
        // HomeActivity for the cast to succeed.
        if (!new Settings(getContext()).getBoolean("preferences.has.live.stream")) {
            HomeActivity.class.cast(getActivity()).slideContainerDown();
        }
    }



    public void resumePodcastPlayback() {
        mRewindMediaPlayerService.resumePlayback();
        startPlayingAnimation();
        if (mAnalyticsTracker != null) {
            mAnalyticsTracker.sendEventAudioReconnect();
        }
    }


    private String getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    private void startPlayingAnimation() {
        if (mButtonStop != null && mButtonPlay != null) {
            mButtonPlay.setVisibility(View.GONE);
            mButtonStop.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mButtonStop.getDrawable()).start();
        }
    }

    private void stopPlayingAnimation() {
        if (mButtonStop != null && mButtonPlay != null) {
            ((AnimationDrawable) mButtonStop.getDrawable()).stop();
            mButtonStop.setVisibility(View.GONE);
            mButtonPlay.setVisibility(View.VISIBLE);
        }
    }

    private void initialiseScrubber() {

        // setPlayer binds the control view to the current ExoPlayer, and only when one exists.
        defaultTimeBar = playerControlView.findViewById(R.id.exo_progress);
        if (RewindMediaPlayerJ.getInstance().getExoPlayer() != null) {
            playerControlView.setPlayer(RewindMediaPlayerJ.getInstance().getExoPlayer());
        }
        if (defaultTimeBar != null) {
            if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
                setPlaybackControlsClickable(false);

            } else {
                setPlaybackControlsClickable(true);
                // Each start binds the same bar again, so the listener of the previous start goes.
                if (mScrubListener != null)
                    defaultTimeBar.removeListener(mScrubListener);
                defaultTimeBar.addListener(mScrubListener = new TimeBar.OnScrubListener() {
                    @Override
                    public void onScrubStart(TimeBar timeBar, long position) {
                        Timber.d("TIME_BAR" + timeBar);
                    }

                    @Override
                    public void onScrubMove(TimeBar timeBar, long position) {

                    }

                    @Override
                    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                        stopLoadingIndicator();
                        if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.PODCAST) {
                            // Podcasts continue from the scrubbed position. Other stream types
                            // restart from the current state.
                            RewindPlaybackState.getInstance().setContentPosition(position);
                            mRewindMediaPlayerService.resumePlayback();
                        } else {
                            mRewindMediaPlayerService.startPlayback(RewindPlaybackState.getInstance());
                        }

                    }
                });

            }
        }
    }

    private void setPlaybackControlsClickable(boolean isClickable) {
        // A touch listener that returns true consumes every touch, so the bar ignores input.
        // Returning false leaves the bar's own handling in place.
        defaultTimeBar.setOnTouchListener((v, event) -> !isClickable);
    }

    @Override
    public void onStartPlayback() {
        // Stamps the session start so a later stop or pause can compute elapsed seconds. The
        // initial tracking event reports "0".
        mSettingSharedPreferences.setLong("start_time", System.currentTimeMillis());
        trackMediaEvent(true, "0");

    }

    @Override
    public void onStopPlayback() {
        long elapse_time = getTimeElapse();
        // Reports only a positive elapsed time, then clears the stamp so that a second stop or
        // pause in a row reports nothing.
        if (elapse_time > 0) {
            trackMediaEvent(true, elapse_time + "");
            mSettingSharedPreferences.setLong("start_time", 0L);

        }

    }

    @Override
    public void onResumePlayback() {

        mSettingSharedPreferences.setLong("start_time", System.currentTimeMillis());
        trackMediaEvent(true, "0");

    }

    @Override
    public void onPausePlayback() {
        stopPlayingAnimation();
        long elapse_time = getTimeElapse();
        if (elapse_time > 0) {
            trackMediaEvent(true, elapse_time + "");
            mSettingSharedPreferences.setLong("start_time", 0L);
        }
    }

    @Override
    public boolean checkForStreamData(RewindPlaybackState.StreamType stream_type) {
        // With more than one entry, playback switches to the entry at index 1 and returns true.
        // Otherwise it returns false and the button goes back to play.
        if (mLiveStreamResponseList != null && mLiveStreamResponseList.size() > 1) {
            startPlayback(mLiveStreamResponseList, true, 1);
            return true;
        } else
            stopPlayingAnimation();
        return false;
    }

    public void setMultiStreamPodcastData(RewindPlaybackState.StreamType stream_type) {
        if (multiStreamList != null && multiStreamList.size() > 0) {
            playerControlView.setVisibility(View.GONE);
            setLiveStreamText(stream_type, multiStreamList.get(0).getLiveStreamResponseList().get(0).getMetadata().getTitle(),
                    multiStreamList.get(0).getLiveStreamResponseList().get(0).getMetadata().getArtist());
        }
    }

    /**
     * Contract the host activity must fulfil. onAttach rejects any other host.
     */
    public interface OnFragmentInteractionListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onProgressChanged(int duration, int currentPosition);

        void onLivePlaybackStarted();

        void slideContainerUp();

        void slideContainerDown();
    }

    /**
     * Exceptions are caught and printed, so a tracking failure does not propagate into the
     * playback callbacks that call this.
     */
    public void trackMediaEvent(boolean isSuccessTracking, String elapse_time) {
        // Sends a media tracking event for the current stream type

        try {
            if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.LIVESTREAM) {
                String event_urL = "";
                String pageName = "";
                String mediaPlayerName = "ExoPlayer - LiveStream";
                String mediaType = "audio";
                String duration = elapse_time;
                String timeflapsed = elapse_time;
                String completed = elapse_time;
                String unique_video_id_livestream;

                // Without a selected stream list, no live event is sent.
                if (mLiveStreamResponseList == null)
                    return;

                // Track the secondary stream when there is one
                int stream_position = 1;
                if (mLiveStreamResponseList.size() == 1)
                    stream_position = 0;

                event_urL = mLiveStreamResponseList.get(stream_position).url;
                if (getContext() != null) {
                    // Only the first " - " in the app name becomes a space, e.g. "Radio - Live"
                    // gives "Radio Live_(Live_Stream)".
                    pageName = AppNameHelper.getAppName(getContext()).replaceFirst(" - ", " ") + "_(Live_Stream)";

                }
                // Live events are sent only when the state carries a session id. The device and
                // session ids are appended to the stream URL as a query string.
                if (!TextUtils.isEmpty(RewindPlaybackState.getInstance().getUniquePodcastID())) {
                    unique_video_id_livestream = "?deviceid=" + Utility.getUUID(getContext()) + "&sessionid=" + RewindPlaybackState.getInstance().getUniquePodcastID();
                    event_urL = event_urL + unique_video_id_livestream;

                    mAnalyticsTracker.sendEventCustomMediaTracking(RewindPlaybackState.getInstance().getUniquePodcastID(),
                            pageName,
                            event_urL,
                            mediaType,
                            mediaPlayerName,
                            duration, timeflapsed, completed);

                }
            } else if ((RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.PODCAST) && RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING && RewindPlaybackState.getInstance().getPodcastUrl() != null) {
                String pageName = "";
                String event_urL;
                String mediaPlayerName = "ExoPlayer - Podcast";
                String mediaType = "audio";
                String duration;
                String timeflapsed;
                String completed;
                String current_podcast_time;
                String current_podcast_duration;

                long time_podcast = RewindPlaybackState.getInstance().getContentPosition();
                int time_podcast_in_int = (int) time_podcast;
                long duration_podcast = RewindPlaybackState.getInstance().getDuration();
                int duration_podcast_in_int = (int) duration_podcast;
                // use created_at time in the page name
                if (RewindPlaybackState.getInstance().getCreatedAt() != null) {
                    // Reorders the first 19 characters of an ISO-style "YYYY-MM-DDThh:mm:ss" value
                    // into "_(DD-MM-YYYY hh:mm:ss)". substring(4,8) carries both dashes. A shorter
                    // string throws, and the catch at the end of this method absorbs it, so no
                    // event is sent.
                    pageName = "_(" + RewindPlaybackState.getInstance().getCreatedAt().substring(8, 10) + RewindPlaybackState.getInstance().getCreatedAt().substring(4, 8) +
                            RewindPlaybackState.getInstance().getCreatedAt().substring(0, 4) + " " +
                            RewindPlaybackState.getInstance().getCreatedAt().substring(11, 19) + ")";
                } else
                    pageName = "_(unavailable)";
                event_urL = RewindPlaybackState.getInstance().getPodcastUrl();
                // Milliseconds to whole seconds by integer division, e.g. 125_400 ms gives "125".
                current_podcast_time = String.valueOf(time_podcast_in_int / 1000);
                duration = current_podcast_duration = String.valueOf(duration_podcast_in_int / 1000);
                current_podcast_duration = duration;
                timeflapsed = current_podcast_time;
                completed = current_podcast_time;


                if (RewindPlaybackState.getInstance().getUniqueAdID() != null) {
                    if (pageName != null && event_urL != null)
                        mAnalyticsTracker.sendEventCustomMediaTracking(
                                RewindPlaybackState.getInstance().getUniquePodcastID(),
                                pageName,
                                event_urL,
                                mediaType,
                                mediaPlayerName,
                                duration, timeflapsed, completed);

                }
            } else if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.ADVERT && RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING) {
                String pageName;
                String event_urL;
                String mediaPlayerName = "ExoPlayer - advert";
                String mediaType = "audio";
                String duration;
                String timeflapsed;
                String completed;

                event_urL = RewindPlaybackState.getInstance().getAdvertUrl();
                pageName = RewindPlaybackState.getInstance().getAdvertTitle() + "_(Advert)";
                // Duration and position in whole seconds, e.g. 30_900 ms gives "30".
                duration = Long.toString(RewindPlaybackState.getInstance().getDuration() / 1000);
                timeflapsed = Long.toString(RewindPlaybackState.getInstance().getContentPosition() / 1000);
                completed = timeflapsed;
                if (RewindPlaybackState.getInstance().getUniqueAdID() != null) {
                    if (pageName != null && event_urL != null)
                        mAnalyticsTracker.sendEventCustomMediaTracking(RewindPlaybackState.getInstance().getUniqueAdID(),
                                pageName,
                                event_urL,
                                mediaType,
                                mediaPlayerName,
                                duration, timeflapsed, completed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    private long getTimeElapse() {
        long timeElapse = 0l;
        long previousTime = mSettingSharedPreferences.getLong("start_time");
        long newTime = System.currentTimeMillis();
        if (previousTime > 0) {
            // Whole seconds since the stored start stamp, e.g. start 10_000 ms and now 73_500 ms
            // gives 63. A stored 0 means no session is running and yields 0. A clock that moved
            // backwards also yields 0.
            timeElapse = (newTime - previousTime) / 1000;
            if (timeElapse <= 0) return 0l;
        }
        return timeElapse;
    }

    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Timber.i("AUDIOFOCUS_GAIN");

                    // Re-requests focus and then sends a pause command to the external player
                    // named by these strings.
                    if (Utils.requestAudioFocus(getContext(), this)) {
                        Utils.forceMusicStop(getContext(), //pause
                                "com.sec.android.app.music.musicservicecommand", "command", "pause");

                        // wasStopped is false only after a loss that stopped playback here, so
                        // gaining focus restarts the same state, once.
                        if (!wasStopped) {
                            Timber.i("AUDIOFOCUS_GAIN was not stopped");
                            if (mRewindMediaPlayerService != null)
                                mRewindMediaPlayerService.startPlayback(RewindPlaybackState.getInstance());
                            wasStopped = true;

                        } else {
                            //Check if volume had been lowered previously
                            if (mIsVolumeLow && mAudioManager != null) {
                                // Time to restore the volume to its original level
                                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

                                mIsVolumeLow = false;
                            }

                            if (isLossTransient) {
                                Timber.i("AUDIOFOCUS_GAIN isLossTransient");
                            }
                        }
                    }

                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Timber.i("AUDIOFOCUS_LOSS");
                    // Playback is stopped only if focus was released successfully. The flags then
                    // mark it for restart on the next gain.
                    if (Utils.releaseAudioFocus(getActivity(), mOnAudioFocusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        wasStopped = false;
                        isLossTransient = false;
                        stopPlayback();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Timber.i("AUDIOFOCUS_LOSS_TRANSIENT");

                    //Check status of stream
                    if (RewindPlaybackState.getInstance().getStreamState() != null
                            && RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING) {
                        // yes? then stop!
                        stopPlayback();
                        wasStopped = false;
                        isLossTransient = true;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //Lost focus for a short time, but it's ok to keep playing
                    //at an attenuated level
                    Timber.i("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    // The AudioManager is fetched lazily on the first ducking event. This path
                    // stops playback the same way as a transient loss.
                    if (mAudioManager == null && getContext() != null) {
                        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    }
                    if (RewindPlaybackState.getInstance().getStreamState() != null
                            && RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING) {// yes? then stop!
                        stopPlayback();
                        wasStopped = false;
                        isLossTransient = true;
                    }
                    break;
            }
        }
    };


}
