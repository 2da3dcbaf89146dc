/*
 * Shows a paged list of podcasts, starts, pauses and resumes them through the hosting activity,
 * and keeps the list's playing state in step with player broadcasts and callbacks. Dagger injects
 * the presenter, adapter and subscription in onCreate. onViewCreated then binds the views, asks
 * the presenter for categories and wires the adapter's play buttons. The presenter answers through
 * the PodcastView methods, which set mNextPageNumber and mIsLoading; the scroll listener reads
 * both to decide when to fetch the next page. Receivers live from onStart to onStop and the rewind
 * listener from onResume to onPause, while the podcast id and item list saved on play are reused
 * by both.
 */
package za.co.immedia.alchemy.ui.podcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.PodcastAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PodcastModule;
import za.co.immedia.alchemy.di.interfaces.DaggerPodcastComponent;
import za.co.immedia.alchemy.models.podcasts.PodcastItemType;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.interfaces.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastPresenter;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastView;
import za.co.immedia.alchemy.ui.search.SearchFragment;

/**
 * Plays four roles: the presenter's view, the pull-to-refresh listener, an ExoPlayer event
 * listener that acts only on STATE_ENDED, and the rewind player's podcast state listener. The host
 * activity must implement OnFragmentInteractionListener or attaching fails.
 */
public class PodcastFragment extends BaseFragment implements PodcastView,
        SwipeRefreshLayout.OnRefreshListener, Player.EventListener,
        RewindPlayerStateListener {

    /**
     * Argument key under which newInstance stores the prefixed screen title read back in onCreate.
     */
    public static final String TAB_SCREEN_TITLE = "tab_screen_title";

    /**
     * Analytics screen name used when the fragment has no arguments; onCreate overwrites it
     * otherwise.
     */
    private String mTabScreenTitle = "podcast_fragment";

    @Inject
    PodcastPresenter mPodcastPresenter;

    @Inject
    public PodcastAdapter mPodcastAdapter;

    @Inject
    CompositeSubscription mCompositeSubscription;

    @BindView(R.id.fragment_podcasts_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_podcasts_swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.fragment_podcasts_smooth_progress_bar)
    SmoothProgressBar mSmoothProgressBar;

    @BindView(R.id.fragment_podcasts_empty_view)
    View mEmptyView;

    /**
     * True from any start*Loader call until the matching stop*Loader call; while set, the scroll
     * listener starts no page fetch, so at most one page request runs from scrolling.
     */
    private boolean mIsLoading;
    /**
     * Page number last reported by the presenter; zero or less turns off scroll paging, and
     * onRefresh resets it to 0.
     */
    private int mNextPageNumber;

    private OnFragmentInteractionListener onFragmentInteractionListener;

    /**
     * Bound to the thread that constructs the fragment; it only delays showing and hiding the two
     * loaders.
     */
    private Handler mHandlerLoading = new Handler();
    /**
     * Set by the adapter's play callback and reused by the playback receiver to mark an item, and
     * by checkForStreamData to play the next item.
     */
    private String podcastId;
    List<PodcastStreamItem> mPodcastResponseList;

    /**
     * For example, "Podcasts" is stored as "screen_Podcasts", which becomes the analytics screen
     * name.
     */
    public static PodcastFragment newInstance(String screenTitle) {
        Bundle arguments = new Bundle();
        arguments.putString(TAB_SCREEN_TITLE, "screen_" + screenTitle);

        PodcastFragment fragment = new PodcastFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to finish before any field marked @Inject is used; PodcastModule gets this
        // fragment as the view and the tracker as it stands when onCreate runs.
        DaggerPodcastComponent.builder()
                .alchemyComponent(App.get(getActivity()).getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .podcastModule(new PodcastModule(this, mAnalyticsTracker))
                .build()
                .inject(this);

        // Fetch any nested arguments if required
        if (getArguments() != null) {

            mTabScreenTitle = getArguments().getString(TAB_SCREEN_TITLE);
        }

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        // Only a resumed fragment receives rewind player callbacks; onPause and onDestroy set the
        // listener back to null.
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerPodcast(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerPodcast(null);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_podcasts, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Sends a screen view each time the fragment becomes visible, such as on a tab switch;
        // with no tracker set nothing is sent.
        if (isVisibleToUser && mAnalyticsTracker != null) {
            mAnalyticsTracker.sendScreen(mTabScreenTitle);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Must run before any field marked @BindView is touched below.
        ButterKnife.bind(this, view);

        setupSwipeRefreshLayout();

        // Hidden until a paging load starts; the drawable callbacks show the bar only while its
        // animation runs.
        mSmoothProgressBar.setVisibility(View.GONE);
        mSmoothProgressBar.setSmoothProgressDrawableCallbacks(new SmoothProgressDrawable.Callbacks() {
            @Override
            public void onStop() {
                mSmoothProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                mSmoothProgressBar.setVisibility(View.VISIBLE);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Headers are switched on before the adapter is attached to the list.
        mPodcastAdapter.setHeadersEnabled(true);
        mRecyclerView.setAdapter(mPodcastAdapter);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dX, int dY) {

                // The +5 starts a fetch before the real end is reached. Example: 40 items, last
                // visible position 35 gives 40 >= 40, so with a downward scroll, no load running
                // and next page 3, page 3 is fetched; position 34 gives 39 and nothing happens.
                final int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                final int lastVisibleItem = ((LinearLayoutManager)
                        mRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + 5;

                if (lastVisibleItem >= totalItemCount && dY > 0 && !mIsLoading && mNextPageNumber > 0) {

                    // Paging always asks for the "All" category.
                    mPodcastPresenter.fetchPodcastsForCategory("All", mNextPageNumber);
                }
            }
        });

        // Starts the initial load; onRefresh and the scroll listener are the only other fetch
        // triggers here.
        mPodcastPresenter.fetchPodcastCategories();

        mPodcastAdapter.setPodcastPlayPauseClickListener(new PodcastAdapter.OnPodcastPlayPauseClickListener() {
            @Override
            public void onStartPlayback(String podcastId, String createdAt, List<PodcastStreamItem> mPodcastResponseList) {

                // With no host attached the click is dropped entirely and nothing is saved.
                if (onFragmentInteractionListener != null) {
                    PodcastFragment.this.podcastId = podcastId;
                    PodcastFragment.this.mPodcastResponseList = mPodcastResponseList;
                    // The creation time goes into the shared playback state before the host starts
                    // playback at position 0, the first item of the list.
                    RewindPlaybackState.getInstance().setCreatedAt(createdAt);
                    onFragmentInteractionListener.onStartPodcastPlayback(podcastId, mPodcastResponseList, 0);

                    // Read after the host call: the start event uses the podcast URL if set,
                    // otherwise the advert URL; with neither set no event is sent.
                    if(mAnalyticsTracker !=null && RewindPlaybackState.getInstance().getPodcastUrl()!=null){
                        mAnalyticsTracker.sendEventAudioRewindStart(RewindPlaybackState.getInstance().getPodcastUrl());
                    }else  if(mAnalyticsTracker !=null && RewindPlaybackState.getInstance().getAdvertUrl()!=null){
                        mAnalyticsTracker.sendEventAudioRewindStart(RewindPlaybackState.getInstance().getAdvertUrl());
                    }
                }
            }

            @Override
            public void onPausedPlayback() {

                if (onFragmentInteractionListener != null) {

                    onFragmentInteractionListener.onPausePodcast();
                }
            }

            @Override
            public void onResumePlayback() {
                if (PodcastFragment.this.onFragmentInteractionListener != null) {

                    onFragmentInteractionListener.onResumePlayback();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {

        // The inline search view is always hidden. The search icon is shown on the global labs
        // tenant, or elsewhere when has_search_tool_icon is true; otherwise it stays as the menu
        // defined it.
        if (menu != null) {
            MenuItem searchToolIcon = menu.findItem(R.id.menu_item_search);
            MenuItem searchViewItem = menu.findItem(R.id.menu_search_view);

            if (searchViewItem != null) {

                searchViewItem.setVisible(false);
            }

            if (getResources().getBoolean(R.bool.is_global_labs_tenant)) {

                if (searchToolIcon != null) {

                    searchToolIcon.setVisible(true);
                }
            } else if (searchToolIcon != null && getResources().getBoolean(R.bool.has_search_tool_icon)) {

                searchToolIcon.setVisible(true);
            }
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {

        int id = menuItem.getItemId();

        // The host is told first, then SearchFragment replaces frame_container; the back stack
        // entry lets Back return to this list.
        if (id == R.id.menu_item_search) {

            onFragmentInteractionListener.onSearchSelected();

            final FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

            supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, SearchFragment.getInstance())
                    .addToBackStack(null)
                    .commit();

            return true;
        }

        return false;
    }

    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);

        // Enforces the host contract at attach time by throwing, so later callbacks can rely on
        // the host's type.
        if (context instanceof OnFragmentInteractionListener) {

            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {

            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Cleared so callbacks arriving after detach skip the host calls that check for null.
        onFragmentInteractionListener = null;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Stops the spinner and drops this fragment as refresh listener while the view is torn
        // down.
        removeSwipeRefreshLayouts();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {

        return mCompositeSubscription;
    }

    /**
     * Any delivered page hides the empty view and shows the list, even when the page is empty.
     */
    @Override
    public void addPodcastItems(List<PodcastItemType> podcastItemTypes, int nextPageNumber, boolean clearPreviousItems) {

        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        if (getActivity() != null) {
            // The cast requires the host to be HomeActivity; the adapter uses its custom tab
            // intent for the items.
            mPodcastAdapter.setCustomTabIntent(((HomeActivity) getActivity()).customTabsIntent);
        }

        // Stored before items are added, so the next scroll sees the new page number;
        // clearPreviousItems true makes this page replace the list, as after a refresh.
        mNextPageNumber = nextPageNumber;

        if (clearPreviousItems) {

            mPodcastAdapter.clearPodcastItems();
        }

        mPodcastAdapter.addPodcastItems(podcastItemTypes);
    }

    @Override
    public void startRefreshLoader() {

        // The flag is set at once, any pending hide is cancelled and the spinner appears after 50
        // ms. If a stop is followed by a start within a second, the cancelled stop can no longer
        // hide the new spinner.
        mIsLoading = true;
        mHandlerLoading.removeCallbacks(mRunStopRefreshLoader);
        mHandlerLoading.postDelayed(mRunStartRefreshLoader, 50);
    }

    @Override
    public void startPagingLoader() {

        mIsLoading = true;
        mHandlerLoading.removeCallbacks(mRunStopPagingLoader);
        mHandlerLoading.postDelayed(mRunStartPagingLoader, 50);
    }

    @Override
    public void stopRefreshLoader() {

        // The flag clears at once so paging may resume, while the spinner stays up for one more
        // second.
        mIsLoading = false;
        mHandlerLoading.postDelayed(mRunStopRefreshLoader, 1000);
    }

    @Override
    public void stopPagingLoader() {

        mIsLoading = false;
        mHandlerLoading.postDelayed(mRunStopPagingLoader, 1000);
    }

    @Override
    public void showError(Throwable throwable) {
        // Both loaders are stopped because the error can come from either kind of fetch.
        stopRefreshLoader();
        stopPagingLoader();

        int itemCount = mPodcastAdapter != null ? mPodcastAdapter.getItemCount() : 0;

        // The empty view appears only when the adapter holds nothing, so a failed page fetch
        // leaves the existing list visible.
        if (itemCount <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {

            // One receiver is registered three times, once per action; unregisterReceiver in
            // onStop removes all three registrations at once.
            getActivity()
                    .registerReceiver(mPlaybackBroadcastReceiver, new IntentFilter("action_pause"));

            getActivity()
                    .registerReceiver(mPlaybackBroadcastReceiver, new IntentFilter("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started"));

            getActivity()
                    .registerReceiver(mPlaybackBroadcastReceiver, new IntentFilter("action_resume"));

            getActivity()
                    .registerReceiver(mPlaybackProgressBroadcastReceiver, new IntentFilter("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress"));

            // Ended and stopped share one filter and one receiver, since both reset the list the
            // same way.
            IntentFilter playBackEndedFilter = new IntentFilter();

            playBackEndedFilter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.ended");
            playBackEndedFilter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped");

            getActivity().registerReceiver(mPlaybackEndedBroadcastReceiver, playBackEndedFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared again here as well as in onPause.
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerPodcast(null);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getActivity() != null) {
            // Pairs with onStart; both are guarded by getActivity, so they register and unregister
            // together.
            getActivity().unregisterReceiver(mPlaybackEndedBroadcastReceiver);
            getActivity().unregisterReceiver(mPlaybackProgressBroadcastReceiver);
            getActivity().unregisterReceiver(mPlaybackBroadcastReceiver);
        }
    }

    private void setupSwipeRefreshLayout() {

        if (mSwipeRefreshLayout != null) {

            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                    R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void removeSwipeRefreshLayouts() {

        // Relies on the view being bound, since it runs from onDestroyView.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    public void onRefresh() {

        // Setting 0 blocks scroll paging until the presenter reports a next page; the refresh
        // always reloads page 0 of "All".
        mNextPageNumber = 0;

        mPodcastPresenter.fetchPodcastsForCategory("All", 0);
    }

    /**
     * Each runnable checks its view for null because it runs up to a second after being posted.
     */
    private Runnable mRunStartRefreshLoader = new Runnable() {
        @Override
        public void run() {
            if (mSwipeRefreshLayout != null) {

                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
    };

    private Runnable mRunStopRefreshLoader = new Runnable() {
        @Override
        public void run() {
            if (mSwipeRefreshLayout != null) {

                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    private Runnable mRunStartPagingLoader = new Runnable() {
        @Override
        public void run() {
            if (mSmoothProgressBar != null) {

                mSmoothProgressBar.progressiveStart();
            }
        }
    };

    private Runnable mRunStopPagingLoader = new Runnable() {
        @Override
        public void run() {
            if (mSmoothProgressBar != null) {

                mSmoothProgressBar.progressiveStop();
            }
        }
    };

    private BroadcastReceiver mPlaybackProgressBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (!TextUtils.isEmpty(action)
                    && action.equals("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress")) {

                final int progressPosition = intent.getIntExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.position", 0);
                final int progressDuration = intent.getIntExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.duration", 0);
                // Example: position 59940 of duration 60000 gives 99.9, which resets all items. A
                // duration of 0 gives Infinity for a positive position, which also resets, and NaN
                // for position 0, which does not.
                final float podcastListenPercentage = progressPosition / (float) progressDuration * 100;

                // Once the podcast has been listened to (99.9% or more), reset the
                // playing state of the podcasts in the listing.
                if (podcastListenPercentage >= 99.9) {

                    mPodcastAdapter.resetPodcastsPlayingState();
                }
            }
        }
    };

    private BroadcastReceiver mPlaybackBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Started and resume pass false and pause passes true to setPodcastState for the saved
            // podcastId. This happens only when the shared stream type is PODCAST or ADVERT, so
            // other stream types leave the list alone.
            switch (action) {

                case "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started":
                case "action_resume":

                    if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.PODCAST
                            || RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
                        mPodcastAdapter.setPodcastState(podcastId, false);
                    }
                    break;
                case "action_pause":

                    if (RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.PODCAST
                            || RewindPlaybackState.getInstance().getStreamType() == RewindPlaybackState.StreamType.ADVERT) {
                        mPodcastAdapter.setPodcastState(podcastId, true);
                    }
                    break;
            }
        }
    };

    private BroadcastReceiver mPlaybackEndedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (!TextUtils.isEmpty(action)
                    && (action.equals("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.ended")
                    || action.equals("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped"))) {

                // Ended or stopped playback clears the playing state of every item in the list.
                Timber.i("Playback Ended/Stopped");
                if (mPodcastAdapter != null) {

                    mPodcastAdapter.resetPodcastsPlayingState();
                }
            }
        }
    };

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering and ready are only logged; only STATE_ENDED changes the list.
        if (playbackState == Player.STATE_BUFFERING) {
            Log.d("State", "Player.STATE_BUFFERING");
        } else if (playbackState == Player.STATE_READY) {
            Log.d("State", "Player.STATE_READY");
        } else if (playbackState == Player.STATE_ENDED) {
            mPodcastAdapter.resetPodcastsPlayingState();
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Start, pause and resume from the rewind player change nothing here; the list's state for
     * those follows mPlaybackBroadcastReceiver.
     */
    @Override
    public void onStartPlayback() {

    }

    @Override
    public void onPausePlayback() {

    }

    @Override
    public void onResumePlayback() {

    }

    @Override
    public void onStopPlayback() {

        // The list is always reset. The host is told to stop and refresh its stream info only
        // while the shared state is still PLAYING, and the end event is sent only for a podcast
        // URL, not an advert URL.
        mPodcastAdapter.resetPodcastsPlayingState();

        if (onFragmentInteractionListener != null && RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState.RewindState.PLAYING) {

            onFragmentInteractionListener.onStopPlayback();

            onFragmentInteractionListener.updateStreamInformation(RewindPlaybackState.getInstance().getStreamType());
        }

        if(mAnalyticsTracker !=null && RewindPlaybackState.getInstance().getPodcastUrl()!=null){
            mAnalyticsTracker.sendEventAudioRewindEnd(RewindPlaybackState.getInstance().getPodcastUrl());
        }
    }

    @Override
    public boolean checkForStreamData(RewindPlaybackState.StreamType streamType) {
        // With two or more saved items the host is asked to play position 1, the second item, and
        // true is returned. With one item or none it returns false; streamType is not read.
        if(mPodcastResponseList!=null && mPodcastResponseList.size()>1){
            onFragmentInteractionListener.onStartPodcastPlayback(podcastId, mPodcastResponseList, 1);
            return true;
        }else{
            return false;
        }

    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Contract the host activity must implement; onAttach throws if it does not.
     */
    public interface OnFragmentInteractionListener {

        /**
         * position indexes items: clicks pass 0 and checkForStreamData passes 1.
         */
        void onStartPodcastPlayback(String podcastId, List<PodcastStreamItem> items, int position);

        void onPausePodcast();

        void onStopPlayback();

        void updateStreamInformation(RewindPlaybackState.StreamType streamType);

        void onSearchSelected();

        void onResumePlayback();

    }

}
