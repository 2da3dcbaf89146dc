package za.co.immedia.alchemy.ui.services.categories;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.SDCategoriesAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SDCategoriesModule;
import za.co.immedia.alchemy.di.interfaces.DaggerSDCategoriesComponent;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.services.SDFragmentInteractionListener;
import za.co.immedia.alchemy.ui.services.categories.interfaces.SDCategoriesPresenter;
import za.co.immedia.alchemy.ui.services.categories.interfaces.SDCategoriesView;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.gridview.ItemDecorationColumns;

/**
 * Shows service directory categories in a three-column grid with pull-to-refresh and search. The
 * presenter drives the loader, the adapter and the visibility of the list and empty views through
 * SDCategoriesView.
 */
public class SDCategoriesFragment extends BaseFragment implements SDCategoriesView {
    private final String TAG = getClass().getSimpleName();

    private boolean isLoading;
    private CompositeSubscription compositeSubscription;
    private SDFragmentInteractionListener sdFragmentInteractionListener;
    private String tabScreenTitle;

    @Inject
    Provider<CompositeSubscription> compositeSubscriptionProvider;
    @Inject
    SDCategoriesPresenter sdCategoriesPresenter;
    @Inject
    ResourceHelper resourceHelper;

    @BindView(R.id.v_service_categories)
    View v_service_categories;

    @BindView(R.id.srl_service_categories)
    SwipeRefreshLayout srl_service_categories;

    @BindView(R.id.rc_service_categories)
    RecyclerView rc_service_categories;

    @BindView(R.id.sv_service_categories)
    SearchView sv_service_categories;

    /**
     * The listener is kept only in a field, not in the arguments bundle. The title is stored with
     * a "screen_" prefix, so "Health" becomes "screen_Health", and that is the name later sent to
     * the analytics tracker.
     */
    public static SDCategoriesFragment newInstance(String screenTitle, SDFragmentInteractionListener sdFragmentInteractionListener) {
        Bundle args = new Bundle();
        SDCategoriesFragment sdCategoriesFragment = new SDCategoriesFragment();
        screenTitle = "screen_" + screenTitle;
        args.putString("screen_title", screenTitle);
        sdCategoriesFragment.setArguments(args);
        sdCategoriesFragment.setSdFragmentInteractionListener(sdFragmentInteractionListener);
        return sdCategoriesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish here, before onViewCreated uses sdCategoriesPresenter and
        // resourceHelper.
        DaggerSDCategoriesComponent.builder()
                .alchemyComponent(App.get(getActivity()).getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .sDCategoriesModule(new SDCategoriesModule(mAnalyticsTracker, this, imageLoader))
                .build()
                .inject(this);

        // Without arguments, tabScreenTitle stays null and null is what setUserVisibleHint sends.
        if (getArguments() != null) {
            tabScreenTitle = getArguments().getString("screen_title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_dir_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before anything below touches the view fields.
        ButterKnife.bind(this, view);

        // Support 3 columns
        rc_service_categories.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rc_service_categories.addItemDecoration(new ItemDecorationColumns(3, 3));

        // The first fetch starts the refresh loader through the presenter, so no pull gesture is
        // needed on first display.
        sdCategoriesPresenter.fetchServiceDirectoryCategories();
        setupSwipeRefreshLoader();
        setupSearchView();
    }

    public void setSdFragmentInteractionListener(SDFragmentInteractionListener sdFragmentInteractionListener) {
        this.sdFragmentInteractionListener = sdFragmentInteractionListener;
    }

    private void setupSwipeRefreshLoader() {
        srl_service_categories.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        srl_service_categories.setOnRefreshListener(onRefreshListener);
    }

    private void setupSearchView() {
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        sv_service_categories.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Integer.MAX_VALUE removes the SearchView's default width cap so the expanded field can
        // fill the row.
        sv_service_categories.setMaxWidth(Integer.MAX_VALUE);
        sv_service_categories.setQueryHint(resourceHelper.getString(R.string.text_search_categories));
    }

    /**
     * Pull-to-refresh reruns the same fetch as the initial load, including starting the loader.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> sdCategoriesPresenter.fetchServiceDirectoryCategories();

    /**
     * This can be called before onCreate has run, hence the null check on the tracker. A screen is
     * reported each time the tab becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mAnalyticsTracker != null) {
            mAnalyticsTracker.sendScreen(tabScreenTitle);
        }
    }

    /**
     * The first back press only collapses an expanded search field and consumes the event. Only a
     * press with the search already collapsed is passed on to the parent listener.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        if (!sv_service_categories.isIconified()) {
            sv_service_categories.setIconified(true);
            return;
        }
        sdFragmentInteractionListener.onChildFragmentBackPress(1);
    }

    /**
     * Clearing cancels pending loader toggles so they cannot reach views after detach. clear()
     * leaves the composite usable. The presenter then detaches its interactor.
     */
    @Override
    public void onDetach() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
        sdCategoriesPresenter.onDetach();
        super.onDetach();
    }

    /**
     * A new composite is taken from the provider only when there is none or the current one has
     * been unsubscribed. A cleared one is reused.
     */
    public CompositeSubscription getCompositeSubscription() {
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = compositeSubscriptionProvider.get();
        }
        return compositeSubscription;
    }

    @Override
    public void setAdapter(SDCategoriesAdapter sdCategoriesAdapter) {
        rc_service_categories.setAdapter(sdCategoriesAdapter);
    }

    @Override
    public void startRefreshLoader() {
        isLoading = true;
        // The toggle is tracked in the composite so onDetach can cancel it. The timer fires on the
        // main thread, where SwipeRefreshLayout must be touched.
        getCompositeSubscription().add(Completable.timer(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> srl_service_categories.setRefreshing(true)));
    }

    @Override
    public void stopRefreshLoader() {
        isLoading = false;
        getCompositeSubscription().add(Completable.timer(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> srl_service_categories.setRefreshing(false)));
    }

    @Override
    public void showAlertDialog(String title, String message) {
        super.showAlertDialog(title, message);
    }

    @Override
    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        sv_service_categories.setOnQueryTextListener(listener);
    }

    @Override
    public void transitionTo(String categoryId, String categoryName) {
        sdFragmentInteractionListener.goToCategory(categoryId, categoryName);
    }

    /**
     * The presenter always calls this together with setRecyclerViewVisibility, passing the
     * opposite value.
     */
    @Override
    public void setEmptyViewVisibility(boolean isVisible) {
        v_service_categories.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecyclerViewVisibility(boolean isVisible) {
        rc_service_categories.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
