/*
 * Fills a SearchFragment's injected fields for Dagger. It holds one Provider per dependency, and
 * injectMembers asks each provider for a value, setting the six BaseFragment fields through
 * BaseFragment_MembersInjector before the fragment's own presenter and adapter. The static inject
 * methods each assign one field and can be called on their own.
 */
package za.co.immedia.alchemy.ui.search;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.PodcastAdapter;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.search.interfaces.SearchPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Providers are stored rather than their values; a value is fetched from each provider only when
   * injectMembers runs, once per call.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SearchPresenter> mSearchPresenterProvider;

  private final Provider<PodcastAdapter> mPodcastAdapterProvider;

  /**
   * Stores the eight providers in the order given; create passes them in the same order.
   */
  public SearchFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<PodcastAdapter> mPodcastAdapterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mSearchPresenterProvider = mSearchPresenterProvider;
    this.mPodcastAdapterProvider = mPodcastAdapterProvider;
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<SearchFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<PodcastAdapter> mPodcastAdapterProvider) {
    return new SearchFragment_MembersInjector(
        mAnalyticsTrackerProvider,
        mResourceHelperProvider,
        mTenantConfigurationHelperProvider,
        imageLoaderProvider,
        mGsonProvider,
        dialogHelperProvider,
        mSearchPresenterProvider,
        mPodcastAdapterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Base class fields come first, so everything BaseFragment declares, including
    // mAnalyticsTracker used in onViewCreated, is set before the search fields.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(
        instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The presenter and adapter are set last; SearchFragment uses both in initializeView, so
    // injection must finish before its view is created.
    injectMSearchPresenter(instance, mSearchPresenterProvider.get());
    injectMPodcastAdapter(instance, mPodcastAdapterProvider.get());
  }

  /**
   * A direct field write, possible because the injector shares the fragment's package and
   * mSearchPresenter has package access.
   */
  public static void injectMSearchPresenter(
      SearchFragment instance, SearchPresenter mSearchPresenter) {
    instance.mSearchPresenter = mSearchPresenter;
  }

  /**
   * mPodcastAdapter is public, so this write does not depend on package access.
   */
  public static void injectMPodcastAdapter(
      SearchFragment instance, PodcastAdapter mPodcastAdapter) {
    instance.mPodcastAdapter = mPodcastAdapter;
  }
}
