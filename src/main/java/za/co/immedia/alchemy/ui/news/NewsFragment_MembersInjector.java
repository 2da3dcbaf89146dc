/*
 * Fills a NewsFragment's injected fields from nine providers. injectMembers takes one value from
 * each provider per call. It first assigns the six fields declared on BaseFragment through
 * BaseFragment_MembersInjector, then the three NewsFragment fields through its own static helpers.
 * Those helpers write package-level fields directly, so the class sits in NewsFragment's package
 * and the fields must not be private.
 */
package za.co.immedia.alchemy.ui.news;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.adapters.NewsAdapter;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  /**
   * Providers are kept as passed in and nothing is fetched until injectMembers runs. Each
   * injection therefore gets whatever get() returns at that moment, which may be a shared or a
   * fresh instance depending on how the provider is bound.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NewsPresenter> mNewsPresenterProvider;

  private final Provider<NewsAdapter> mNewsAdapterProvider;

  public NewsFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NewsPresenter> mNewsPresenterProvider,
      Provider<NewsAdapter> mNewsAdapterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.mNewsPresenterProvider = mNewsPresenterProvider;
    this.mNewsAdapterProvider = mNewsAdapterProvider;
  }

  /**
   * Factory taking the same nine providers, in the same order, as the constructor.
   */
  public static MembersInjector<NewsFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NewsPresenter> mNewsPresenterProvider,
      Provider<NewsAdapter> mNewsAdapterProvider) {
    return new NewsFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, compositeSubscriptionProvider, mNewsPresenterProvider, mNewsAdapterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // Base-class fields are assigned before the subclass ones. Every value is fetched from its
    // provider during this call, so the fragment holds no injected value until injectMembers
    // returns.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectCompositeSubscription(instance, compositeSubscriptionProvider.get());
    injectMNewsPresenter(instance, mNewsPresenterProvider.get());
    injectMNewsAdapter(instance, mNewsAdapterProvider.get());
  }

  /**
   * Static, so one field can be set without building the whole injector; it writes the field as
   * given, with no null check.
   */
  public static void injectCompositeSubscription(NewsFragment instance,
      CompositeSubscription compositeSubscription) {
    instance.compositeSubscription = compositeSubscription;
  }

  /**
   * Sets the presenter that NewsFragment calls on refresh and when scrolling reaches the paging
   * threshold.
   */
  public static void injectMNewsPresenter(NewsFragment instance, NewsPresenter mNewsPresenter) {
    instance.mNewsPresenter = mNewsPresenter;
  }

  /**
   * Sets the adapter that onViewCreated attaches to the RecyclerView.
   */
  public static void injectMNewsAdapter(NewsFragment instance, NewsAdapter mNewsAdapter) {
    instance.mNewsAdapter = mNewsAdapter;
  }
}
