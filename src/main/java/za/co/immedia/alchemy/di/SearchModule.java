/*
 * Supplies the podcast search screen: the view passed in at construction, a presenter built on
 * that view and a podcast interactor, and a podcast adapter. None of the bindings is scoped, so
 * each injection point receives a freshly built interactor, presenter and adapter.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.adapters.PodcastAdapter;
import za.co.immedia.alchemy.interactors.PodcastInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.PodcastInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.search.SearchPresenterImpl;
import za.co.immedia.alchemy.ui.search.interfaces.SearchPresenter;
import za.co.immedia.alchemy.ui.search.interfaces.SearchView;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The podcast search's bindings; SearchFragment passes itself as the view.
 */
@Module
public class SearchModule {

    private final SearchView mSearchView;

    public SearchModule(SearchView searchView) {
        mSearchView = searchView;
    }

    /**
     * Every binding that needs a SearchView, including the presenter below, gets this same stored
     * object.
     */
    @Provides
    public SearchView provideSearchView() {
        return mSearchView;
    }

    @Provides
    public PodcastInteractor providePodcastInteractor(NetworkManager networkManager) {
        return new PodcastInteractorImpl(networkManager);
    }

    @Provides
    public SearchPresenter provideSearchPresenter(SearchView searchView, PodcastInteractor podcastInteractor) {
        return new SearchPresenterImpl(searchView, podcastInteractor);
    }

    /**
     * The Context and the AnalyticsTracker come from other modules in the component, not from this
     * one.
     */
    @Provides
    public PodcastAdapter providesPodcastRecyclerViewAdapter(Context context, AnalyticsTracker analyticsTracker) {
        return new PodcastAdapter(context, analyticsTracker);
    }
}
