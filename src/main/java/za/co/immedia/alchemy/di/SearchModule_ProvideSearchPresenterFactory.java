/*
 * Supplies a SearchPresenter by resolving a SearchView and a PodcastInteractor from their
 * providers and passing both to SearchModule.provideSearchPresenter. get() goes through
 * provideInstance to the static proxy, which calls the module and fails on a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.PodcastInteractor;
import za.co.immedia.alchemy.ui.search.interfaces.SearchPresenter;
import za.co.immedia.alchemy.ui.search.interfaces.SearchView;

public final class SearchModule_ProvideSearchPresenterFactory
        implements Factory<SearchPresenter> {
    private final SearchModule module;

    private final Provider<SearchView> searchViewProvider;

    private final Provider<PodcastInteractor> podcastInteractorProvider;

    public SearchModule_ProvideSearchPresenterFactory(
            SearchModule module,
            Provider<SearchView> searchViewProvider,
            Provider<PodcastInteractor> podcastInteractorProvider) {
        this.module = module;
        this.searchViewProvider = searchViewProvider;
        this.podcastInteractorProvider = podcastInteractorProvider;
    }

    @Override
    public SearchPresenter get() {
        // No caching: every call resolves both providers and calls the module again.
        return provideInstance(module, searchViewProvider, podcastInteractorProvider);
    }

    public static SearchPresenter provideInstance(
            SearchModule module,
            Provider<SearchView> searchViewProvider,
            Provider<PodcastInteractor> podcastInteractorProvider) {
        // The view provider is resolved before the interactor provider because arguments are
        // evaluated left to right.
        return proxyProvideSearchPresenter(
                module, searchViewProvider.get(), podcastInteractorProvider.get());
    }

    public static SearchModule_ProvideSearchPresenterFactory create(
            SearchModule module,
            Provider<SearchView> searchViewProvider,
            Provider<PodcastInteractor> podcastInteractorProvider) {
        // Stores the module and providers without resolving either provider.
        return new SearchModule_ProvideSearchPresenterFactory(
                module, searchViewProvider, podcastInteractorProvider);
    }

    public static SearchPresenter proxyProvideSearchPresenter(
            SearchModule instance,
            SearchView searchView,
            PodcastInteractor podcastInteractor) {
        // A null from the module raises NullPointerException carrying this message instead of
        // being returned.
        return Preconditions.checkNotNull(
                instance.provideSearchPresenter(searchView, podcastInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
