/*
 * Fills a LoginFragment's injected fields from eight providers given at construction.
 * injectMembers first sets the six fields declared on BaseFragment through
 * BaseFragment_MembersInjector, then this class's mLoginPresenter and mSettingsHelper. Each
 * provider's get() is called once per injectMembers call, so whether instances are shared between
 * fragments depends on how each provider is scoped.
 */
package za.co.immedia.alchemy.ui.login;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  // One provider per injected field; they are stored once and read only in injectMembers.
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  public LoginFragment_MembersInjector(Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<SettingsHelper> mSettingsHelperProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
  }

  // Static factory that forwards to the constructor; the argument order must match the
  // constructor's parameter order exactly.
  public static MembersInjector<LoginFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<SettingsHelper> mSettingsHelperProvider) {
    return new LoginFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mLoginPresenterProvider, mSettingsHelperProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
  }

  // Writes the field directly, so mLoginPresenter in LoginFragment must stay visible within this
  // package and cannot be private.
  public static void injectMLoginPresenter(LoginFragment instance,
      LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }

  // Same direct field write for the settings helper, with the same visibility requirement on the
  // field.
  public static void injectMSettingsHelper(LoginFragment instance,
      SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }
}
