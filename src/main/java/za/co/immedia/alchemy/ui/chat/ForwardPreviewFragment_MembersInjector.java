/*
 * Fills the @Inject fields of a ForwardPreviewFragment from Dagger Provider objects. The
 * constructor, or the static create factory, keeps one provider per dependency. injectMembers then
 * calls get() on each and assigns the result. The six fields declared on BaseFragment are set
 * first, through BaseFragment_MembersInjector, and then the presenter and subscription container
 * declared on ForwardPreviewFragment. The static inject methods assign the fragment's fields
 * directly from this package, so those fields cannot be private.
 */
package za.co.immedia.alchemy.ui.chat;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class ForwardPreviewFragment_MembersInjector implements MembersInjector<ForwardPreviewFragment> {
  /**
   * Providers, not values, are stored, so each injectMembers call asks them afresh; whether that
   * yields a new or shared instance depends on how each provider is scoped.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ForwardPresenter> mForwardPresenterProvider;

  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  public ForwardPreviewFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ForwardPresenter> mForwardPresenterProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mForwardPresenterProvider = mForwardPresenterProvider;
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, returning the injector as its
   * MembersInjector interface.
   */
  public static MembersInjector<ForwardPreviewFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ForwardPresenter> mForwardPresenterProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    return new ForwardPreviewFragment_MembersInjector(
        mAnalyticsTrackerProvider,
        mResourceHelperProvider,
        mTenantConfigurationHelperProvider,
        imageLoaderProvider,
        mGsonProvider,
        dialogHelperProvider,
        mForwardPresenterProvider,
        mCompositeSubscriptionProvider);
  }

  @Override
  public void injectMembers(ForwardPreviewFragment instance) {
    // Base-class fields are assigned before the subclass's own, and each provider's get() is
    // called once per injection.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectMForwardPresenter(instance, mForwardPresenterProvider.get());
    injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
  }

  /**
   * Assigns the presenter on its own, without touching the other providers or fields.
   */
  public static void injectMForwardPresenter(ForwardPreviewFragment instance,
      ForwardPresenter mForwardPresenter) {
    instance.mForwardPresenter = mForwardPresenter;
  }

  public static void injectMCompositeSubscription(ForwardPreviewFragment instance,
      CompositeSubscription mCompositeSubscription) {
    instance.mCompositeSubscription = mCompositeSubscription;
  }
}
