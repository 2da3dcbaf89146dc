/*
 * Shows a podcast search screen. A toolbar SearchView and a category spinner both feed
 * searchPodcasts, which passes the chosen categories, query and page number to the injected
 * SearchPresenter. The SearchView methods implemented here (loaders, category list, result pages,
 * errors) are how results reach the screen. Scrolling to the end of the list asks for the next
 * page while mNextPageNumber is positive and no load is running, with mIsLoadingPodcasts as the
 * shared guard. Playback taps from PodcastAdapter rows go to the host activity through
 * OnFragmentInteractionListener, and player events come back through the playback and Rewind
 * listener methods, while loader show and hide steps run as delayed Runnables on one Handler.
 */
package za.co.immedia.alchemy.ui.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.PodcastAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SearchModule;
import za.co.immedia.alchemy.di.interfaces.DaggerSearchComponent;
import za.co.immedia.alchemy.models.podcasts.PodcastItemType;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.interfaces.RewindPlayerStateListener;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.ui.search.interfaces.SearchPresenter;
import za.co.immedia.alchemy.ui.search.interfaces.SearchView;
import za.co.immedia.alchemy.utils.Utility;

/**
 * Lifecycle order matters here: onAttach requires the host to implement
 * OnFragmentInteractionListener, onCreate injects the presenter and adapter, onCreateView binds
 * the views, and only then does onViewCreated wire them together.
 */
public class SearchFragment extends BaseFragment implements SearchView, PlaybackFragment.OnFragmentInteractionListener, androidx.appcompat.widget.SearchView.OnQueryTextListener, RewindPlayerStateListener {

    /**
     * Host activity cached in onCreate; it is used as a Context and cast to AppCompatActivity
     * throughout, so the host is expected to be an AppCompatActivity.
     */
    private Activity activity;
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * True from startPagingLoader until stopPagingLoader; while true, searchPodcasts returns
     * without a request, which blocks both scroll paging and new searches.
     */
    private boolean mIsLoadingPodcasts;
    /**
     * Page to request next; reset to 0 for a new query or category and replaced by the value
     * passed to addPodcastItems. Scroll paging only fires while it is above 0.
     */
    private int mNextPageNumber;
    /**
     * Item list and id from the last row that started playback; checkForStreamData reuses them to
     * start again at index 1.
     */
    private List<PodcastStreamItem> mPodcastResponseList;
    private String podcastId;
    private OnFragmentInteractionListener onFragmentInteractionListener;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; every loader Runnable runs through it.
     */
    private Handler mHandler = new Handler();
    /**
     * Current filter: a category change clears mSelectedQuery, while a query submit keeps the
     * category.
     */
    private String mSelectedCategory = null;
    private String mSelectedQuery = null;
    private Utility utility = new Utility();

    @Inject
    SearchPresenter mSearchPresenter;

    @BindView(R.id.activity_search_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.activity_search_playback_container)
    CoordinatorLayout playbackBar;

    @BindView(R.id.activity_search_refresh_loader)
    CircularProgressBar mRefreshLoader;

    @BindView(R.id.activity_search_paging_loader)
    SmoothProgressBar mPagingLoader;

    @BindView(R.id.activity_search_categories_spinner)
    AppCompatSpinner mSpinnerCategories;

    @BindView(R.id.activity_search_podcasts_recycler_view)
    RecyclerView mRecyclerViewPodcasts;

    @Inject
    public PodcastAdapter mPodcastAdapter;

    public SearchFragment() {
    }

    /**
     * Creates the fragment without an arguments bundle; all state comes from injection and user
     * input.
     */
    public static SearchFragment getInstance() {
        SearchFragment searchFragment = new SearchFragment();
        return searchFragment;
    }


    /**
     * Filled by setPodcastCategoryItems. mCategoryIndex is the last spinner position chosen and
     * stays -1 until a selection, so at first no row is highlighted.
     */
    ArrayAdapter<String> mCategoriesAdapter;
    int mCategoryIndex = -1;
    androidx.appcompat.widget.SearchView mSearchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getActivity() != null){
            this.activity = getActivity();
        }

        // SearchModule receives this fragment as the view, and injection fills mSearchPresenter
        // and mPodcastAdapter before initializeView uses them.
        DaggerSearchComponent.builder()
                .alchemyComponent(App.get(this.activity).getComponent())
                .alchemyModule(new AlchemyModule(this.activity))
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true); // Added to toolbar
        // Inflates without attaching; the next step hides the activity's action bar, which the
        // toolbar back button shows again.
        View view = inflater.inflate(R.layout.activity_search, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // Binds the @BindView fields; they are null until this runs, which is why the posted
        // Runnables check them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, otherwise attaching fails with a
        // RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Customize Toolbar
        if (((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).setSupportActionBar(mToolbar);
            mToolbar.setContentInsetStartWithNavigation(0);
            // Shows the host action bar again, undoing the hide in onCreateView, before going
            // back.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AppCompatActivity) activity).getSupportActionBar().show();
                    getActivity().onBackPressed();
                }
            });

            if (((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
                // The back arrow is tinted with colorToolbarNav before it replaces the default up
                // indicator.
                final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
                upArrow.setColorFilter(getResources().getColor(R.color.colorToolbarNav), PorterDuff.Mode.SRC_ATOP);
                ((AppCompatActivity) activity).getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        }


        // Logs the search screen view, then wires the bound views.
        mAnalyticsTracker.sendScreenSearch();
        initializeView();
    }




    /**
     * Final step of stopping the refresh loader, posted 50 ms after the circular drawable finishes
     * its stop; it hides the loader and shows the list only if the adapter has at least one item.
     */
    private Runnable mRunHideRefreshLoader = () -> {
        if (mRefreshLoader != null) {
            mRefreshLoader.setVisibility(View.GONE);
        }

        if (mRecyclerViewPodcasts != null && mPodcastAdapter != null) {
            if (mPodcastAdapter.getItemCount() > 0) {
                mRecyclerViewPodcasts.setVisibility(View.VISIBLE);
            } else {
                mRecyclerViewPodcasts.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posted 1000 ms after stopRefreshLoader; progressiveStop lets the animation wind down, and
     * its callback then schedules mRunHideRefreshLoader.
     */
    private Runnable mRunStopRefreshLoader = () -> {
        if (mRefreshLoader != null) {
            CircularProgressDrawable circularProgressDrawable = (CircularProgressDrawable) mRefreshLoader.getIndeterminateDrawable();

            circularProgressDrawable.progressiveStop(drawable -> mHandler.postDelayed(mRunHideRefreshLoader, 50));
        }
    };

    /**
     * Posted 50 ms after startPagingLoader; the drawable callbacks set in initializeView make the
     * bar visible when it starts.
     */
    private Runnable mRunStartPagingLoader = () -> {
        if (mPagingLoader != null) {
            mPagingLoader.progressiveStart();
        }
    };

    /**
     * Posted 1000 ms after stopPagingLoader; stopping the bar hides it through the onStop
     * callback, and list visibility follows the item count.
     */
    private Runnable mRunStopPagingLoader = () -> {
        if (mPagingLoader != null) {
            mPagingLoader.progressiveStop();
        }

        if (mRecyclerViewPodcasts != null && mPodcastAdapter != null) {
            if (mPodcastAdapter.getItemCount() > 0) {
                mRecyclerViewPodcasts.setVisibility(View.VISIBLE);
            } else {
                mRecyclerViewPodcasts.setVisibility(View.GONE);
            }
        }
    };

    /**
     * While the fragment is resumed, listens for playback progress broadcasts and clears the
     * playing marks in the list once a track is at least 99.9 percent played.
     */
    private BroadcastReceiver mPlaybackProgressBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress"))
            {
                int position = intent.getIntExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.position", 0);
                int duration = intent.getIntExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.duration", 0);

                float fPosition = (float)position;
                float fDuration = (float)duration;

                // Example: position 59950 and duration 60000 give 99.9167, which resets; 59900
                // gives 99.833 and does not. A duration of 0 gives NaN for position 0 (no reset)
                // and Infinity for any positive position (reset).
                float percentage = (fPosition / fDuration) * 100;

                if (percentage >= 99.9) {
                    mPodcastAdapter.resetPodcastsPlayingState();
                }
            }
        }
    };

    /**
     * Runs from onViewCreated. It needs the bound views and the injected adapter and presenter,
     * and it ends by asking the presenter for the category list that setPodcastCategoryItems puts
     * into the spinner.
     */
    private void initializeView() {
        // Hide Refresh Loader
        mRefreshLoader.setVisibility(View.GONE);
        mPagingLoader.setVisibility(View.GONE);
        // All three start hidden; the loader Runnables decide when the list appears.
        mRecyclerViewPodcasts.setVisibility(View.GONE);

        // Smooth Progress Bar Listener
        mPagingLoader.setSmoothProgressDrawableCallbacks(new SmoothProgressDrawable.Callbacks() {
            @Override
            public void onStop() {
                // The paging bar's visibility follows its animation, shown on start and gone on
                // stop, so mRunStopPagingLoader only has to stop it.
                mPagingLoader.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                mPagingLoader.setVisibility(View.VISIBLE);
            }
        });

        // Initialize Layout Manager for Recycler View
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewPodcasts.setLayoutManager(linearLayoutManager);

        // Configure Recycler View Scroll Listener
        mRecyclerViewPodcasts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (linearLayoutManager != null) {
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItemIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Example: 20 items with index 19 fully visible gives 20 >= 20, so the end is
                    // reached. The next page is requested only when scrolling down, with no load
                    // running and another page available.
                    if (lastVisibleItemIndex + 1 >= totalItemCount) {
                        if (dy > 0 && !mIsLoadingPodcasts && mNextPageNumber > 0) {
                            // The next page keeps the typed query and the selected category.
                            searchPodcasts();
                        }
                    }
                }

            }
        });

        // Configure Podcasts Adapter
        mPodcastAdapter.setHeadersEnabled(false);
        // The adapter reports play, pause and resume taps; each is forwarded to the host only when
        // a listener is attached.
        mPodcastAdapter.setPodcastPlayPauseClickListener(new PodcastAdapter.OnPodcastPlayPauseClickListener() {
            @Override
            public void onStartPlayback(String podcastId, String podcastPlaybackURL, List<PodcastStreamItem> mPodcastStreamItemList) {
                if (onFragmentInteractionListener != null) {
                    // Kept for checkForStreamData, which restarts from index 1 of this same list.
                    SearchFragment.this.podcastId = podcastId;
                    SearchFragment.this.mPodcastResponseList = mPodcastStreamItemList;
                    // Playback starts at index 0 of the list the adapter supplied.
                    onFragmentInteractionListener.onStartPodcastPlayback(podcastId, mPodcastStreamItemList, 0);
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
                if(onFragmentInteractionListener != null) {
                    onFragmentInteractionListener.onResumePlayback();
                }
            }
        });
        mRecyclerViewPodcasts.setAdapter(mPodcastAdapter);

        // Configure Category Adapter
        mCategoriesAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item_podcast_category) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);
                TextView categoryTextView = (TextView) view.findViewById(R.id.spinner_podcast_category_text_view);

                // Highlights the row the user last selected; every other row gets the default
                // colours, so recycled views do not keep the highlight.
                if (mCategoryIndex == position) {

                    view.setBackgroundColor(getResources().getColor(R.color.colorSpinnerSelectedItemBackground));
                    categoryTextView.setTextColor(getResources().getColor(R.color.colorSpinnerLastSelectedItemText));

                } else {

                    view.setBackgroundColor(getResources().getColor(R.color.colorCategorySpinnerArrow));
                    categoryTextView.setTextColor(getResources().getColor(R.color.colorSpinnerTextForeground));

                }

                return view;
            }
        };
        mCategoriesAdapter.setDropDownViewResource(R.layout.spinner_podcast_category);
        // Tints the spinner background, including its arrow, with colorCategorySpinnerArrow.
        mSpinnerCategories.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.colorCategorySpinnerArrow), PorterDuff.Mode.SRC_ATOP);
        mSpinnerCategories.setAdapter(mCategoriesAdapter);
        mSpinnerCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new category starts a fresh search: the query is cleared and paging restarts
                // at 0. Focus moves to the spinner, away from the SearchView.
                mCategoryIndex = position;
                mSelectedCategory = (String) parent.getItemAtPosition(position);
                mSelectedQuery = "";
                mNextPageNumber = 0;
                mSpinnerCategories.setFocusableInTouchMode(true);
                mSpinnerCategories.requestFocus();
                searchPodcasts();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Load Podcast Categories
        mSearchPresenter.getPodcastCategories();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((AppCompatActivity) activity).getMenuInflater().inflate(R.menu.menu_search, menu);

        // Search View Configuration
        MenuItem searchItem = menu.findItem(R.id.menu_search_view);
        // The action view is the appcompat SearchView; search_src_text is its inner text field,
        // which is recoloured for text and hint.
        mSearchView = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
        EditText searchViewEditText = mSearchView.findViewById(R.id.search_src_text);
        searchViewEditText.setTextColor(getResources().getColor(R.color.colorSearchViewEditText));
        searchViewEditText.setHintTextColor(getResources().getColor(R.color.colorSearchViewEditTextHint));
        // Submitting a query is handled by onQueryTextSubmit below.
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * Callbacks the host activity must implement, which onAttach enforces. onStartPodcastPlayback
     * takes the item list and the index to start from.
     */
    public interface OnFragmentInteractionListener {
        void onStartPodcastPlayback(String podcastID, List<PodcastStreamItem> podcastPlaybackURL, int index);
        void onPausePodcast();
        void onResumePlayback();
        void updateStreamInformation(RewindPlaybackState.StreamType streamType);
        void onStopPlayback();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Returns the fragment's container, which is cleared when the view is destroyed.
        return mCompositeSubscription;
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes every request started for this view but, unlike unsubscribe, leaves
        // the container usable if the view is created again.
        mCompositeSubscription.clear();
        super.onDestroyView();
    }

    /**
     * Applies one page of results: it stores the next page number for scroll paging, empties the
     * adapter first when shouldRefreshList is set, and then appends the items.
     */
    @Override
    public void addPodcastItems(List<PodcastItemType> mPodcastItemTypes, int nextPageNumber, boolean shouldRefreshList) {
        this.mNextPageNumber = nextPageNumber;

        if (shouldRefreshList) {
            mPodcastAdapter.clearPodcastItems();
        }

        mPodcastAdapter.addPodcastItems(mPodcastItemTypes);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress");
        // Registered here and unregistered in onPause, so progress broadcasts are only handled
        // while the fragment is resumed. The pairing must stay balanced, because
        // unregisterReceiver throws for a receiver that is not registered. The player state
        // listener slot follows the same pairing and is set to null in onPause.
        activity.registerReceiver(mPlaybackProgressBroadcastReceiver, intentFilter);

        /**
         * Subscribe for Player State Change
         */
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerSearch(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.unregisterReceiver(mPlaybackProgressBroadcastReceiver);

        /**
         * Unsubscribe from Player State Change
         */
        RewindMediaPlayerJ.getInstance().setPlayerStateListenerSearch(null);
    }

    @Override
    public void startRefreshLoader() {
        // Shows the full-screen loader in place of the list; the list comes back through
        // mRunHideRefreshLoader.
        CircularProgressDrawable circularProgressDrawable = (CircularProgressDrawable) mRefreshLoader.getIndeterminateDrawable();
        mRecyclerViewPodcasts.setVisibility(View.GONE);
        mRefreshLoader.setVisibility(View.VISIBLE);
        circularProgressDrawable.start();
    }

    @Override
    public void startPagingLoader() {
        mIsLoadingPodcasts = true;
        // Drops a stop still pending from the previous page, which would otherwise stop the bar
        // that was just restarted. The flag is set first, so scroll events during the 50 ms delay
        // cannot request again.
        mHandler.removeCallbacks(mRunStopPagingLoader);
        mHandler.postDelayed(mRunStartPagingLoader, 50);
    }

    @Override
    public void stopRefreshLoader() {
        // Waits 1000 ms before the stop animation begins; the chain ends in mRunHideRefreshLoader.
        mHandler.postDelayed(mRunStopRefreshLoader, 1000);
    }

    @Override
    public void stopPagingLoader() {
        // The guard is lifted at once, so paging can resume before the bar finishes its delayed
        // stop.
        mIsLoadingPodcasts = false;
        mHandler.postDelayed(mRunStopPagingLoader, 1000);
    }

    @Override
    public void setPodcastCategoryItems(List<String> streamCategoryItems) {
        // Replaces the spinner entries with the given list.
        mCategoriesAdapter.clear();
        mCategoriesAdapter.addAll(streamCategoryItems);
        mCategoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling; searches run
        // only on submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Stores the query and restarts at page 0 while keeping the selected category. If a load
        // is running the search itself is skipped, but these values stay for the next call.
        mSelectedQuery = query;
        mNextPageNumber = 0;

        /**
         * Clear Focus from SearchView
         */
        if(mSearchView != null) {
            mSearchView.clearFocus();
        }
        searchPodcasts();
        // true marks the submit as handled by this listener.
        return true;
    }

    /**
     * Builds the request from the current filter: an empty category becomes an empty category
     * list, and a null query is sent as an empty string. Example: category "News" with a null
     * query on page 0 sends (["News"], empty string, 0).
     */
    private void searchPodcasts() {
        if (mIsLoadingPodcasts) {
            return;
        }


        List<String> selectedCategories = new ArrayList<>();

        if (!TextUtils.isEmpty(mSelectedCategory)) {
            selectedCategories.add(mSelectedCategory);
        }

        if (TextUtils.isEmpty(mSelectedQuery)) {
            mSelectedQuery = "";
        }

        mSearchPresenter.searchPodcasts(selectedCategories, mSelectedQuery, mNextPageNumber);
    }

    @Override
    public void onPodcastsError(Throwable throwable) {
        // Shows one generic error message; the throwable's details are not shown.
        Toast.makeText(activity, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartPlayback() {
        // Do Nothing in Search
    }

    @Override
    public void onLivePlaybackStarted() {
        // A live stream has started, so no podcast row should stay marked as playing.
        if (mPodcastAdapter == null) {
            return;
        }

        mPodcastAdapter.resetPodcastsPlayingState();
    }

    @Override
    public void onPausePlayback() {
        // Do nothing in search
    }

    @Override
    public void slideContainerUp() {
        // Moves the playback container; slideContainerDown reverses it.
        utility.slideUp(playbackBar,0);
    }

    @Override
    public void slideContainerDown() {
        utility.slideDown(playbackBar,0);
    }

    @Override
    public void onResumePlayback() {
        // Do nothing in search
    }

    @Override
    public void onProgressChanged(int position, int duration) {
        // Do nothing in search
    }

    @Override
    public void onStopPlayback() {
        // Resets the rows first in every case, then passes the stop to the host only when a
        // listener exists and the stream state is PLAYING, along with the current stream type.
        mPodcastAdapter.resetPodcastsPlayingState();

        if (onFragmentInteractionListener == null) {
            return;
        }

        if (RewindPlaybackState.getInstance().getStreamState() != RewindPlaybackState.RewindState.PLAYING) {
            return;
        }

        /**
         * Handle Stream
         */
        onFragmentInteractionListener.onStopPlayback();
        onFragmentInteractionListener.updateStreamInformation(RewindPlaybackState.getInstance().getStreamType());
    }

    @Override
    public boolean checkForStreamData(RewindPlaybackState.StreamType streamTypePodcast) {
        // Needs at least two stored items. Example: a list of three restarts host playback at
        // index 1 and returns true, while a null list or a single item returns false and nothing
        // starts.
        if (mPodcastResponseList == null || mPodcastResponseList.size() <= 1) {
            return false;
        }
        /**
         * Handle Podcast
         */
        this.onFragmentInteractionListener.onStartPodcastPlayback(podcastId, mPodcastResponseList, 1);
        return true;
    }

    /**
     * Required by RewindPlayerStateListener; the fragment registers for it in onResume but takes
     * no action here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }
}
