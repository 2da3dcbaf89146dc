/*
 * Members injector for PodcastFragment: it holds one Provider for each injected field, and
 * injectMembers takes a value from each provider and writes it straight into the fragment. The
 * inherited fields go through BaseFragment's static setters, and this class's own fields go
 * through its public static setters, which can also set a single field on their own. create
 * returns the same injector as the constructor, and no provider is asked for a value until
 * injectMembers runs.
 */
package za.co.immedia.alchemy.ui.podcast;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;
import za.co.immedia.alchemy.adapters.PodcastAdapter;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills the fields inherited from BaseFragment, then the presenter, adapter and CompositeSubscription.
 */
public final class PodcastFragment_MembersInjector implements MembersInjector<PodcastFragment> {
  /**
   * Provider for the inherited analytics field; each provider here is asked once per injectMembers
   * call.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<PodcastPresenter> mPodcastPresenterProvider;

  private final Provider<PodcastAdapter> mPodcastAdapterProvider;

  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  /**
   * Only stores the nine providers; nothing is resolved until injectMembers runs.
   */
  public PodcastFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PodcastPresenter> mPodcastPresenterProvider,
      Provider<PodcastAdapter> mPodcastAdapterProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mPodcastPresenterProvider = mPodcastPresenterProvider;
    this.mPodcastAdapterProvider = mPodcastAdapterProvider;
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
  }

  /**
   * Returns a new injector with the same nine providers, in the same order as the constructor.
   */
  public static MembersInjector<PodcastFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PodcastPresenter> mPodcastPresenterProvider,
      Provider<PodcastAdapter> mPodcastAdapterProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    return new PodcastFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mPodcastPresenterProvider, mPodcastAdapterProvider, mCompositeSubscriptionProvider);
  }

  /**
   * Each call takes a fresh get() from every provider, so injecting the same fragment again
   * replaces every field with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(PodcastFragment instance) {
    // The base setters write the inherited fields before any field of the fragment itself is set.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The fragment's own fields follow, so the presenter, adapter and subscription are set after
    // every base field.
    PodcastFragment_MembersInjector.injectMPodcastPresenter(instance, mPodcastPresenterProvider.get());
    PodcastFragment_MembersInjector.injectMPodcastAdapter(instance, mPodcastAdapterProvider.get());
    PodcastFragment_MembersInjector.injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
  }

  /**
   * Writes the field directly, so PodcastFragment's field must stay visible to this package.
   */
  public static void injectMPodcastPresenter(PodcastFragment instance, PodcastPresenter mPodcastPresenter) {
    instance.mPodcastPresenter = mPodcastPresenter;
  }

  public static void injectMPodcastAdapter(PodcastFragment instance, PodcastAdapter mPodcastAdapter) {
    instance.mPodcastAdapter = mPodcastAdapter;
  }

  public static void injectMCompositeSubscription(PodcastFragment instance, CompositeSubscription mCompositeSubscription) {
    instance.mCompositeSubscription = mCompositeSubscription;
  }
}
