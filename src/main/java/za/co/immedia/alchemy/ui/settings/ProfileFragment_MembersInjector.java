/*
 * Dagger members injector for ProfileFragment. It holds one Provider for each injected field, and
 * injectMembers takes a value from each and writes it into the fragment. The six base-fragment
 * fields go through BaseFragment_MembersInjector, then the presenter and adapter are set by this
 * class's own static helpers. A Provider may return a new or a shared instance on each get,
 * depending on how its binding is scoped.
 */
package za.co.immedia.alchemy.ui.settings;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.ProfileAdapter;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * One provider per injected field, in the same order as the constructor parameters and the
   * create arguments.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  private final Provider<ProfileAdapter> mProfileAdapterProvider;

  public ProfileFragment_MembersInjector(Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<ProfileAdapter> mProfileAdapterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
    this.mProfileAdapterProvider = mProfileAdapterProvider;
  }

  /**
   * Static factory equivalent to the constructor; the argument order must match the constructor
   * exactly.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<ProfileAdapter> mProfileAdapterProvider) {
    return new ProfileFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mProfilePresenterProvider, mProfileAdapterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Base-class fields are filled first, so the presenter and adapter are set only after the
    // analytics tracker and helpers already exist.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectMProfilePresenter(instance, mProfilePresenterProvider.get());
    injectMProfileAdapter(instance, mProfileAdapterProvider.get());
  }

  /**
   * Assigns the field directly, which relies on mProfilePresenter having package access within
   * ProfileFragment's package.
   */
  public static void injectMProfilePresenter(ProfileFragment instance,
      ProfilePresenter mProfilePresenter) {
    instance.mProfilePresenter = mProfilePresenter;
  }

  /**
   * Sets the adapter the same way; it can also be called on its own to replace just this field.
   */
  public static void injectMProfileAdapter(ProfileFragment instance, ProfileAdapter mProfileAdapter) {
    instance.mProfileAdapter = mProfileAdapter;
  }
}
