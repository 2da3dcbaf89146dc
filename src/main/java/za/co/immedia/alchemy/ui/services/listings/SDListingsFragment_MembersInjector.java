/*
 * Fills the injected fields of an SDListingsFragment using Dagger's MembersInjector. The
 * constructor, or create, stores one Provider per dependency, and injectMembers draws values from
 * them. The six base-class fields are set first through BaseFragment_MembersInjector. The
 * fragment's own presenter, subscription provider and resource helper follow through the static
 * inject methods, which assign the fragment's fields directly.
 */
package za.co.immedia.alchemy.ui.services.listings;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.listings.interfaces.SDListingsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class SDListingsFragment_MembersInjector
    implements MembersInjector<SDListingsFragment> {
  /**
   * One provider per injected value. resourceHelperProvider serves two fields: one in the base
   * class and one in the fragment.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SDListingsPresenter> sdListingsPresenterProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public SDListingsFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SDListingsPresenter> sdListingsPresenterProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.sdListingsPresenterProvider = sdListingsPresenterProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  public static MembersInjector<SDListingsFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SDListingsPresenter> sdListingsPresenterProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new SDListingsFragment_MembersInjector(
        mAnalyticsTrackerProvider,
        resourceHelperProvider,
        mTenantConfigurationHelperProvider,
        imageLoaderProvider,
        mGsonProvider,
        dialogHelperProvider,
        sdListingsPresenterProvider,
        compositeSubscriptionProvider);
  }

  @Override
  public void injectMembers(SDListingsFragment instance) {
    // The base-class fields are set before the fragment's own, in this fixed order.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(
        instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(
        instance, resourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(
        instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectSdListingsPresenter(instance, sdListingsPresenterProvider.get());
    // The provider itself is stored rather than one value, so the fragment can ask it for a new
    // CompositeSubscription whenever its container is unsubscribed.
    injectCompositeSubscriptionProvider(instance, compositeSubscriptionProvider);
    // This is a second get() on resourceHelperProvider. BaseFragment's mResourceHelper and the
    // fragment's resourceHelper hold the same object only if the provider returns a shared
    // instance.
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  /**
   * These public static setters write the fragment's fields from outside its class, so those
   * fields must stay non-private for this to compile.
   */
  public static void injectSdListingsPresenter(
      SDListingsFragment instance, SDListingsPresenter sdListingsPresenter) {
    instance.sdListingsPresenter = sdListingsPresenter;
  }

  public static void injectCompositeSubscriptionProvider(
      SDListingsFragment instance, Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  public static void injectResourceHelper(SDListingsFragment instance, ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }
}
