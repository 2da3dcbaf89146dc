/*
 * Shows a paged, pull-to-refresh list of news items and acts as the view for an injected presenter
 * that supplies the data. onViewCreated binds the views, wires the adapter and a scroll listener,
 * then calls onRefresh, which asks the presenter for page 0. The presenter reports back through
 * addNewsItems, the start and stop loader methods, and showError. mNextPageNumber and mIsLoading
 * are the shared paging state: addNewsItems stores the next page, the loader methods set and clear
 * the flag, and the scroll listener asks for another page only when neither blocks it. The loader
 * spinners are shown and hidden by runnables posted to a Handler after a delay, not set directly.
 */
package za.co.immedia.alchemy.ui.news;

import android.app.Activity;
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
import butterknife.Unbinder;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.NewsAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.NewsModule;
import za.co.immedia.alchemy.di.interfaces.DaggerNewsComponent;
import za.co.immedia.alchemy.models.news.NewsItemType;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.ui.news.interfaces.NewsView;

public class NewsFragment extends BaseFragment implements NewsView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key under which newInstance stores the screen name; onCreate reads it back into
     * mTabScreenTitle.
     */
    public static final String TAB_SCREEN_TITLE = "tab_screen_title";
    @Inject
    NewsPresenter mNewsPresenter;
    @Inject
    CompositeSubscription compositeSubscription;
    @Inject
    NewsAdapter mNewsAdapter;

    @BindView(R.id.fragment_news_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_news_swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_news_smooth_progress_bar)
    SmoothProgressBar mSmoothProgressBar;
    @BindView(R.id.fragment_news_empty_view)
    View mEmptyView;

    /**
     * Screen name sent to analytics when the tab becomes visible. This default stays only when the
     * fragment has no arguments; otherwise onCreate replaces it with the stored value, which is
     * null if the key is absent.
     */
    private String mTabScreenTitle = "news_fragment";
    /**
     * Page the scroll listener asks for next. onRefresh resets it to 0 and addNewsItems sets it
     * from the presenter. Paging triggers only while it is above 0, so a presenter passing 0 or
     * less stops further page loads.
     */
    private int mNextPageNumber;
    /**
     * Set by both start loader methods and cleared by both stop methods; it stops the scroll
     * listener from requesting a page while a fetch is in flight.
     */
    private boolean mIsLoading;

    private OnFragmentInteractionListener mListener;

    private Unbinder mUnbinder;

    /**
     * Created on the thread that constructs the fragment and used only to post the four loader
     * runnables below with a delay.
     */
    private Handler mHandlerLoading = new Handler();

    /**
     * Each loader runnable null-checks its view because it may run after onDestroyView, when
     * unbinding has set the bound view fields to null.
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
            mSmoothProgressBar.progressiveStart();
        }
    };

    private Runnable mRunStopPagingLoader = () -> {
        if (mSmoothProgressBar != null) {
            mSmoothProgressBar.progressiveStop();
        }
    };

    public NewsFragment() {
    }

    /**
     * Example: newInstance("sport") stores "screen_sport" under TAB_SCREEN_TITLE.
     */
    public static NewsFragment newInstance(String screenTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(TAB_SCREEN_TITLE, "screen_" + screenTitle);

        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must finish before anything reads mNewsPresenter, mNewsAdapter or
        // compositeSubscription. The fragment itself is passed to NewsModule as the presenter's
        // view.
        DaggerNewsComponent.builder()
                .alchemyComponent(App.get(getActivity()).getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .newsModule(new NewsModule(this, mAnalyticsTracker, mResourceHelper))
                .build()
                .inject(this);

        if (getArguments() != null) {
            mTabScreenTitle = getArguments().getString(TAB_SCREEN_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This callback can arrive before onCreate has injected the fields, which is why the
        // tracker is null-checked before the screen is sent.
        if (isVisibleToUser) {
            // Track current tab visible to user
            if (mAnalyticsTracker != null) {
                mAnalyticsTracker.sendScreen(mTabScreenTitle);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);

        setupSwipeRefreshLayout();
        // The bar starts hidden; the drawable's onStart callback shows it and onStop hides it
        // again, so it takes up layout space only while a page loads.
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

        // The host activity is cast to HomeActivity so its customTabsIntent can be handed to the
        // adapter; hosting this fragment elsewhere throws ClassCastException here.
        mNewsAdapter.setCustomTabIntent(((HomeActivity) getActivity()).customTabsIntent, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mNewsAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                // load more news items once the last visible item is within 5 items of the bottom
                boolean isScrollThresholdAboveBottomOfList = (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + 5) >= totalItemCount;
                // dy > 0 limits paging to downward scrolls, and mIsLoading and mNextPageNumber
                // block duplicate requests or requests past the last page.
                if (isScrollThresholdAboveBottomOfList && dy > 0 && !mIsLoading && mNextPageNumber > 0) {
                    mNewsPresenter.fetchNewsItems(mNextPageNumber);
                }
            }
        });

        // Loads the first page as soon as the view exists, using the same path as pull-to-refresh.
        onRefresh();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        // removeSwipeRefreshLayouts dereferences mSwipeRefreshLayout without a null check, so it
        // must run before unbind nulls the view fields. Clearing the subscriptions stops pending
        // results from reaching views that are about to go away.
        removeSwipeRefreshLayouts();
        compositeSubscription.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnFragmentInteractionListener; otherwise the ClassCastException
        // is rethrown with a message naming the activity.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // The injected field, cleared in onDestroyView so no result reaches a detached fragment.
        return compositeSubscription;
    }

    @Override
    public void addNewsItems(List<NewsItemType> newsItems, int nextPage, boolean clearExisting) {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mNewsAdapter.setCustomTabIntent(((HomeActivity) getActivity()).customTabsIntent, getActivity());
        mNextPageNumber = nextPage;
        if (clearExisting) {
            mNewsAdapter.clearNewsItems();
        }
        mNewsAdapter.addNewsItems(newsItems);
    }

    @Override
    public void startRefreshLoader() {
        // Loading starting when fetching first page of items with pull to refresh
        mIsLoading = true;
        // A stop posted by an earlier load runs 1000 ms after its call, so it is cancelled first;
        // otherwise it could hide the spinner this load shows 50 ms from now.
        mHandlerLoading.removeCallbacks(mRunStopRefreshLoader);
        mHandlerLoading.postDelayed(mRunStartRefreshLoader, 50);
    }

    @Override
    public void startPagingLoader() {
        // Loading starting when fetching the next page of items
        mIsLoading = true;
        // Same cancellation as startRefreshLoader, applied to the paging bar.
        mHandlerLoading.removeCallbacks(mRunStopPagingLoader);
        mHandlerLoading.postDelayed(mRunStartPagingLoader, 50);
    }

    @Override
    public void stopRefreshLoader() {
        // mIsLoading clears at once, so paging can resume while the spinner stays visible for up
        // to another 1000 ms.
        mIsLoading = false;
        mHandlerLoading.postDelayed(mRunStopRefreshLoader, 1000);
    }

    @Override
    public void stopPagingLoader() {
        mIsLoading = false;
        mHandlerLoading.postDelayed(mRunStopPagingLoader, 1000);
    }

    @Override
    public void showError(Throwable exception) {
        // Both loaders are stopped because the error may come from either a refresh or a paging
        // fetch.
        stopRefreshLoader();
        stopPagingLoader();
        int counter;
        if (mNewsAdapter != null) {
            counter = mNewsAdapter.getItemCount();
        } else {
            counter = 0;
        }
        // The empty view appears only when the adapter holds no items, so a failed later page
        // keeps the items already shown.
        if (counter <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 stops the scroll listener from requesting pages until addNewsItems sets a
        // positive next page.
        mNextPageNumber = 0;
        mNewsPresenter.fetchNewsItems(0);
    }

    // Custom Methods

    private void setupSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            // Set the colors of the swipe refresh layout and the listener
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void removeSwipeRefreshLayouts() {
        // Stops the spinner and detaches this fragment as refresh listener; it is called only from
        // onDestroyView, while the views are still bound.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    /**
     * Callback the host activity must implement; onAttach enforces this and onButtonPressed
     * forwards a Uri through it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
