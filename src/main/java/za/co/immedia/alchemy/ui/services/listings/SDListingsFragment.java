/*
 * Shows the businesses of one category in a swipe-refreshable list with a search field, inside a
 * parent fragment. onCreate builds a Dagger component and injects the presenter and helpers.
 * onAttach requires the parent to implement SDFragmentInteractionListener. onViewCreated then
 * binds the views, sets up refresh and search, and asks the presenter to fetch the parent's
 * current category. The presenter drives the view back through the SDListingsView methods, and
 * navigation is handed on to the parent. The spinner timers are held in a CompositeSubscription
 * that onDetach clears.
 */
package za.co.immedia.alchemy.ui.services.listings;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import za.co.immedia.alchemy.adapters.SDListingsAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SDListingsModule;
import za.co.immedia.alchemy.di.interfaces.DaggerSDListingsComponent;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.services.SDFragmentInteractionListener;
import za.co.immedia.alchemy.ui.services.listings.interfaces.SDListingsPresenter;
import za.co.immedia.alchemy.ui.services.listings.interfaces.SDListingsView;
import za.co.immedia.alchemy.utils.ResourceHelper;

public class SDListingsFragment extends BaseFragment implements SDListingsView {

    private final String TAG = getClass().getSimpleName();

    @Inject
    SDListingsPresenter sdListingsPresenter;

    @Inject
    ResourceHelper resourceHelper;

    /**
     * A Provider rather than a single container, so getCompositeSubscription can take a new one
     * when the old one is unsubscribed.
     */
    @Inject
    Provider<CompositeSubscription> compositeSubscriptionProvider;

    @BindView(R.id.sv_service_listings)
    SearchView sv_service_listings;

    @BindView(R.id.v_service_listings)
    View v_service_listings;

    @BindView(R.id.srl_service_listings)
    SwipeRefreshLayout srl_service_listings;

    @BindView(R.id.rc_service_listings)
    RecyclerView rc_service_listings;

    /**
     * A refresh reuses the categoryId field. That field is set in onViewCreated from the parent,
     * on a fresh view and after a restore alike.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> sdListingsPresenter.fetchBusinesses(this.categoryId);

    /**
     * Set in onAttach. onViewCreated, back presses and both transitionTo methods call it without a
     * null check.
     */
    private SDFragmentInteractionListener sdFragmentInteractionListener;
    private CompositeSubscription compositeSubscription;

    private String screenTitle;
    private String categoryId;

    public static SDListingsFragment newInstance(String screenTitle) {
        Bundle args = new Bundle();
        // The analytics screen name is the given title with a prefix: for example, "Food" becomes
        // "screen_Food". onCreate reads it back, and setUserVisibleHint sends it.
        args.putString("screen_title", "screen_" + screenTitle);
        SDListingsFragment fragment = new SDListingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module gets this fragment as its view, then inject fills the @Inject fields. The
        // presenter and helpers exist only after this call.
        DaggerSDListingsComponent.builder()
                .alchemyComponent(App.get(getActivity()).getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .sDListingsModule(new SDListingsModule(mAnalyticsTracker, this, imageLoader))
                .build()
                .inject(this);
        // Without arguments, screenTitle stays null, and that null is what setUserVisibleHint
        // sends.
        if (getArguments() != null)
            screenTitle = getArguments().getString("screen_title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_dir_listings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        rc_service_listings.setLayoutManager(new LinearLayoutManager(getContext()));
        setupSwipeRefreshLoader();
        setupSearchView();

        // The category comes from the parent, which onAttach has already set, and the businesses
        // are fetched on a fresh view and after a restore alike.
        if (savedInstanceState != null) {
            Log.i(TAG, "savedInstanceState not null " + savedInstanceState.toString());
        }
        // Stored so the swipe-refresh listener fetches the same category again.
        categoryId = sdFragmentInteractionListener.getCategoryId();
        sdListingsPresenter.fetchBusinesses(categoryId);
    }

    private void setupSwipeRefreshLoader() {
        srl_service_listings.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        srl_service_listings.setOnRefreshListener(onRefreshListener);
    }

    private void setupSearchView() {
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        // The search configuration comes from the host activity's searchable info. The unlimited
        // max width lets the expanded field take all the width it is given.
        sv_service_listings.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        sv_service_listings.setMaxWidth(Integer.MAX_VALUE);
        sv_service_listings.setQueryHint(resourceHelper.getString(R.string.text_search_businesses));
    }

    // fragment is visible to user
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The null check covers a call that arrives before onCreate has injected the tracker.
        if (isVisibleToUser && mAnalyticsTracker != null) {
            mAnalyticsTracker.sendScreen(screenTitle);
        }
    }

    @Override
    public void onAttach(Context context) {
        Log.i(TAG, "onAttach");
        super.onAttach(context);

        // This fragment must be the child of a fragment implementing
        // SDFragmentInteractionListener; attaching it anywhere else throws.
        if (!(getParentFragment() instanceof SDFragmentInteractionListener))
            throw new RuntimeException("Parent Fragment must implement SDFragmentInteractionListener");
        else
            setSdFragmentInteractionListener((SDFragmentInteractionListener) getParentFragment());
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach");
        // clear cancels any pending loader timers so they cannot touch the spinner after detach,
        // and the container stays usable for later adds.
        if (compositeSubscription != null)
            compositeSubscription.clear();

        sdListingsPresenter.onDetach();
        super.onDetach();
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        // Back first collapses an open search field. Only when the field is already iconified is
        // the press passed to the parent, with code 2.
        if (!sv_service_listings.isIconified())
            sv_service_listings.setIconified(true);
        else
            sdFragmentInteractionListener.onChildFragmentBackPress(2);
    }

    public CompositeSubscription getCompositeSubscription() {

        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so in
        // that case a fresh one is taken from the provider.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed())
            compositeSubscription = compositeSubscriptionProvider.get();

        return compositeSubscription;
    }

    public void setSdFragmentInteractionListener(SDFragmentInteractionListener sdFragmentInteractionListener) {
        this.sdFragmentInteractionListener = sdFragmentInteractionListener;
    }

    @Override
    public void setAdapter(SDListingsAdapter adapter) {
        rc_service_listings.setAdapter(adapter);
    }

    @Override
    public void startRefreshLoader() {
        // The spinner is a view, so the action runs on the main thread after the delay. It is kept
        // in the container so onDetach can cancel it.
        getCompositeSubscription().add(
                Completable.timer(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(() -> srl_service_listings.setRefreshing(true))
        );
    }

    @Override
    public void stopRefreshLoader() {

        // Stop waits 1000 ms against the start's 50 ms, so the spinner stays up for a while. For
        // example, if the fetch ends 20 ms after the start call, setRefreshing(true) runs at 50 ms
        // and setRefreshing(false) at 1020 ms. Both run on the main thread, so the later one
        // decides the final state.
        getCompositeSubscription().add(
                Completable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(() -> srl_service_listings.setRefreshing(false))
        );
    }

    @Override
    public void transitionTo(String serviceDirectoryBusinessAsString) {
        // The business is passed on as a string for the parent to open; the overload at the end
        // handles action codes instead.
        sdFragmentInteractionListener.goToBusiness(serviceDirectoryBusinessAsString);
    }

    @Override
    public void showAlertDialog(String title, String message) {
        super.showAlertDialog(title, message);
    }

    @Override
    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        sv_service_listings.setOnQueryTextListener(listener);
    }

    @Override
    public void setEmptyViewVisibility(boolean isVisible) {
        // Only the inner pull-to-refresh text view is toggled, not v_service_listings itself; GONE
        // also frees its space in the layout.
        v_service_listings.findViewById(R.id.pullt_to_refresh_text_view).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecyclerViewVisibility(boolean isVisible) {
        rc_service_listings.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void transitionTo(int action, Bundle data) {
        // The action code and Bundle go to the parent unchanged; what the code means is decided
        // there.
        sdFragmentInteractionListener.goToActionIntent(action, data);
    }
}
