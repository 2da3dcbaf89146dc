/*
 * Shows a list of competition items that is loaded page by page as the user scrolls, with
 * swipe-to-refresh reloading from page zero. The fragment is the view for an injected presenter:
 * it calls fetchCompetitionItems on the presenter, and the presenter calls back with
 * addCompetitionItems, showError and the start and stop loader methods. The mNextPageNumber and
 * mIsLoading fields link those callbacks to the scroll listener, which fetches only when nothing
 * is loading and a next page is set. RxJava subscriptions are taken from the host activity, which
 * must implement OnFragmentInteractionListener and be a HomeActivity.
 */
package za.co.immedia.alchemy.ui.competition;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.CompetitionsAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.CompetitionModule;
import za.co.immedia.alchemy.di.interfaces.DaggerCompetitionComponent;
import za.co.immedia.alchemy.models.competitions.CompetitionItemType;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionView;
import za.co.immedia.alchemy.ui.home.HomeActivity;

/**
 * Define with any activity when corresponding fragment interaction listener is implemented
 */

public class CompetitionFragment extends BaseFragment implements CompetitionView,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String TAB_SCREEN_TITLE = "tab_screen_title";

    @Inject
    CompetitionPresenter mCompetitionPresenter;

    @Inject
    CompetitionsAdapter mCompetitionsAdapter;
    /**
     * Sent to analytics as the screen name; it keeps this default only when the fragment has no
     * arguments.
     */
    public String mTabScreenTitle = "competitions_fragment";

    private OnFragmentInteractionListener mListener;

    /* layout views */
    @BindView(R.id.fragment_competitions_empty_view)
    View mEmptyView;
    @BindView(R.id.fragment_competitions_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_competitions_smooth_progress_bar)
    SmoothProgressBar mSmoothProgressBar;
    @BindView(R.id.fragment_competitions_swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /* data */
    private int mNextPageNumber;

    /* state */
    private boolean mIsLoading;

    /**
     * Handler() binds to the Looper of the thread that builds the fragment, and all four loader
     * runnables are posted to it.
     */
    private Handler mHandlerLoading = new Handler();

    public CompetitionFragment() {
        // Required empty public constructor
    }

    /**
     * The title is stored with a "screen_" prefix, so newInstance("news") makes onCreate set
     * mTabScreenTitle to "screen_news".
     */
    public static CompetitionFragment newInstance(String tabScreenTitle) {
        Bundle args = new Bundle();
        args.putString(TAB_SCREEN_TITLE, "screen_" + tabScreenTitle);
        CompetitionFragment fragment = new CompetitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the competition component and injects the presenter and adapter into this
        // fragment, so both exist before onViewCreated uses them.
        DaggerCompetitionComponent.builder()
                .alchemyComponent(App.get(getContext()).getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .competitionModule(new CompetitionModule(this, mAnalyticsTracker,
                        mResourceHelper))
                .build()
                .inject(this);

        if (getArguments() != null) {
            mTabScreenTitle = getArguments().getString(TAB_SCREEN_TITLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        setupSwipeRefreshLayout();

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

        if (getActivity() != null) {
            // The host activity is cast to HomeActivity, so any other host fails with a
            // ClassCastException here; the adapter receives its custom tab intent.
            mCompetitionsAdapter.setCustomTabIntent(((HomeActivity)getActivity()).customTabsIntent);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mCompetitionsAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                            .getLayoutManager();
                    if (linearLayoutManager != null) {
                        // Example with 20 items: last fully visible index 15 gives 15 + 5 = 20 >=
                        // 20, which fetches; index 14 gives 19, which does not.
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (shouldFetchNextPage(totalItemCount, lastVisibleItemPosition, dy)) {
                            fetchCompetitionItems(mNextPageNumber);
                        }
                    }
                }
            });

            // The first load runs only when an activity is present, and it shares the same
            // page-zero path as a swipe refresh.
            onRefresh();
        }
    }

    private void fetchCompetitionItems(int pageNumber) {
        mCompetitionPresenter.fetchCompetitionItems(pageNumber);
    }

    /**
     * Paging needs a downward scroll (dy > 0), a next page above zero, no load in flight, and the
     * last fully visible item within 5 of the end; a next page of 0 therefore ends paging.
     */
    private boolean shouldFetchNextPage(int totalItemCount, int lastVisibleItemPosition, int dy) {
        return dy > 0
                && mNextPageNumber > 0
                && !mIsLoading
                && lastVisibleItemPosition + 5 >= totalItemCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_competitions, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Analytics gets a screen only when the tab becomes visible and the tracker has been
        // injected.
        if (isVisibleToUser && mAnalyticsTracker != null) {
            mAnalyticsTracker.sendScreen(mTabScreenTitle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time when the host is not a listener, so getCompositeSubscription can
        // use mListener without a null check while attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Delegates to the host activity; after onDetach clears mListener, this call throws a
        // NullPointerException.
        return mListener.getCompositeSubscription();
    }

    @Override
    public void addCompetitionItems(List<CompetitionItemType> competitionItems,
                                    int nextPageNumber, boolean shouldEmptyCollection) {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            mCompetitionsAdapter.setCustomTabIntent(((HomeActivity)getActivity()).customTabsIntent);
        }
        // Stored before the adapter changes so the scroll listener sees the new page number.
        mNextPageNumber = nextPageNumber;

        // When the flag is set, old items are cleared first, so a refresh replaces the list
        // instead of appending to it.
        if (shouldEmptyCollection) {
            mCompetitionsAdapter.clearCompetitionItems();
        }
        mCompetitionsAdapter.addCompetitionItems(competitionItems);
    }

    @Override
    public void showError(Throwable throwable) {
        stopRefreshLoader();
        stopPagingLoader();

        // The empty view is shown on error only when no items are loaded; a failed next-page load
        // leaves the existing list visible.
        int adapterItemCount = mCompetitionsAdapter != null ?
                mCompetitionsAdapter.getItemCount() : 0;

        if (adapterItemCount > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startRefreshLoader() {
        // mIsLoading changes at once so scroll paging is blocked straight away. The spinner itself
        // appears 50 ms later. A stop still pending from the last load is dropped first.
        mIsLoading = true;
        mHandlerLoading.removeCallbacks(mRunStopRefreshLoader);
        mHandlerLoading.postDelayed(mRunStartRefreshLoader, 50);
    }

    @Override
    public void startPagingLoader() {
        mIsLoading = true;
        // Drops a pending stop so the progress bar of the new load is not stopped by the previous
        // load's delayed stop.
        mHandlerLoading.removeCallbacks(mRunStopPagingLoader);
        mHandlerLoading.postDelayed(mRunStartPagingLoader, 50);
    }

    @Override
    public void stopRefreshLoader() {
        // Only the stop is delayed by 1000 ms, and a pending start is not cancelled: a start at 0
        // ms and a stop at 20 ms show the spinner at 50 ms and hide it at 1020 ms.
        mIsLoading = false;
        mHandlerLoading.postDelayed(mRunStopRefreshLoader, 1000);
    }

    @Override
    public void stopPagingLoader() {
        // Clearing mIsLoading at once re-enables scroll paging before the bar finishes stopping.
        mIsLoading = false;
        mHandlerLoading.postDelayed(mRunStopPagingLoader, 1000);
    }

    /**
     * Called when layout is refreshed
     */
    @Override
    public void onRefresh() {
        // Page zero marks a fresh load, and it also blocks scroll paging until addCompetitionItems
        // stores a next page above zero.
        mNextPageNumber = 0;
        fetchCompetitionItems(mNextPageNumber);
    }

    private void setupSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                    R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void removeSwipeRefreshLayouts() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    public void onDestroyView() {
        // Stops the refresh indicator and detaches this fragment as its listener before the base
        // class tears down the view.
        removeSwipeRefreshLayouts();

        super.onDestroyView();
    }

    /**
     * Each loader runnable checks its view for null, so a delayed post that runs after the bound
     * views are cleared does nothing.
     */
    private Runnable mRunStartRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    };

    private Runnable mRunStopRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    private Runnable mRunStartPagingLoader = () -> {
        if (mSmoothProgressBar != null) {
            // progressiveStart and progressiveStop trigger the drawable callbacks set in
            // onViewCreated, which show and hide the bar.
            mSmoothProgressBar.progressiveStart();
        }
    };

    private Runnable mRunStopPagingLoader = () -> {
        if (mSmoothProgressBar != null) {
            mSmoothProgressBar.progressiveStop();
        }
    };

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * @return {@link CompositeSubscription} of parent activity
         */
        CompositeSubscription getCompositeSubscription();
    }
}
