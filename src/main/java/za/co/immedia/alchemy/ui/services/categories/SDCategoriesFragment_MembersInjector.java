/*
 * Dagger members injector for the categories fragment. It holds one provider per injected field,
 * and injectMembers takes a value from each one and stores it on the fragment. Fields declared on
 * the base fragment are set through that class's static injector methods, and the fragment's own
 * fields through the static methods here. Two ResourceHelper providers are kept, one for the base
 * field and one for the fragment's field, and each is asked separately.
 */
package za.co.immedia.alchemy.ui.services.categories;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.categories.interfaces.SDCategoriesPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills SDCategoriesFragment's injected fields: first those declared on BaseFragment, then the fragment's own.
 */
public final class SDCategoriesFragment_MembersInjector implements MembersInjector<SDCategoriesFragment> {
  /**
   * This and the next five are the providers for the base fragment's six fields, in the order
   * injectMembers uses them.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * This and the next two are the providers for the fragment's own three fields.
   */
  private final Provider<SDCategoriesPresenter> sdCategoriesPresenterProvider;

  /**
   * Kept as a provider and stored on the fragment unresolved, so the fragment can ask it for a
   * subscription whenever it needs one.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Argument order must match create and the order the component passes them in. The two
   * ResourceHelper providers share a type, so swapping them would still compile.
   */
  public SDCategoriesFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SDCategoriesPresenter> sdCategoriesPresenterProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.sdCategoriesPresenterProvider = sdCategoriesPresenterProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  /**
   * Static factory that only forwards the nine providers to the constructor.
   */
  public static MembersInjector<SDCategoriesFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SDCategoriesPresenter> sdCategoriesPresenterProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    return new SDCategoriesFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, sdCategoriesPresenterProvider, compositeSubscriptionProvider, resourceHelperProvider);
  }

  @Override
  public void injectMembers(SDCategoriesFragment instance) {
    // Each get runs at injection time, so an unscoped binding gives this fragment its own
    // instance.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    SDCategoriesFragment_MembersInjector.injectSdCategoriesPresenter(instance, sdCategoriesPresenterProvider.get());
    // Unlike the other lines, this passes the provider itself, to match the field's Provider type.
    SDCategoriesFragment_MembersInjector.injectCompositeSubscriptionProvider(instance, compositeSubscriptionProvider);
    SDCategoriesFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
  }

  /**
   * Being static, these setters can be called by other injectors, as this class calls the base
   * fragment's, without using this injector's providers.
   */
  public static void injectSdCategoriesPresenter(SDCategoriesFragment instance, SDCategoriesPresenter sdCategoriesPresenter) {
    instance.sdCategoriesPresenter = sdCategoriesPresenter;
  }

  public static void injectCompositeSubscriptionProvider(SDCategoriesFragment instance, Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  public static void injectResourceHelper(SDCategoriesFragment instance, ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }
}
