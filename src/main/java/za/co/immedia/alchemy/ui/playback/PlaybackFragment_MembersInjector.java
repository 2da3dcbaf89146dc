/*
 * Injects a PlaybackFragment's fields from Dagger providers. create only wraps the constructor,
 * and injectMembers reads the providers in a fixed order. Every provider except the
 * CompositeSubscription one is asked for a value on each injection, so what a fragment receives
 * depends on that provider's scope. The public static inject methods set a single field without
 * needing an injector instance.
 */
package za.co.immedia.alchemy.ui.playback;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills the fields inherited from BaseFragment, then the presenter and the CompositeSubscription provider (kept as a Provider, so the fragment can take a fresh one after unsubscribing).
 */
public final class PlaybackFragment_MembersInjector implements MembersInjector<PlaybackFragment> {
  /**
   * One provider per injected field, held for the injector's lifetime and read again on each
   * injectMembers call.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<PlaybackPresenter> mPlaybackPresenterProvider;

  /**
   * Every parameter has a different Provider type, so passing arguments in the wrong order fails
   * to compile.
   */
  public PlaybackFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<PlaybackPresenter> mPlaybackPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.mPlaybackPresenterProvider = mPlaybackPresenterProvider;
  }

  public static MembersInjector<PlaybackFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<PlaybackPresenter> mPlaybackPresenterProvider) {
    // Same argument order as the constructor; no other work is done.
    return new PlaybackFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, compositeSubscriptionProvider, mPlaybackPresenterProvider);
  }

  @Override
  public void injectMembers(PlaybackFragment instance) {
    // These six fields are declared in BaseFragment, so they are set through
    // BaseFragment_MembersInjector's static setters.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The provider itself is stored, with no get() call, unlike every other line here; the
    // fragment decides when to ask it for a subscription.
    PlaybackFragment_MembersInjector.injectCompositeSubscriptionProvider(instance, compositeSubscriptionProvider);
    // The presenter is resolved once per injection and kept in the fragment.
    PlaybackFragment_MembersInjector.injectMPlaybackPresenter(instance, mPlaybackPresenterProvider.get());
  }

  /**
   * Writes the field directly, so PlaybackFragment's field must be visible from this package.
   */
  public static void injectCompositeSubscriptionProvider(PlaybackFragment instance, Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  public static void injectMPlaybackPresenter(PlaybackFragment instance, PlaybackPresenter mPlaybackPresenter) {
    instance.mPlaybackPresenter = mPlaybackPresenter;
  }
}
