/*
 * Dagger members injector that fills WebSocketService's five injected fields from providers. The
 * constructor and create only store the providers. Each injectMembers call asks every provider for
 * a value once and assigns it through a static setter, in the order the fields are declared. The
 * static setters can also be called one at a time to set a single field.
 */
package za.co.immedia.alchemy.service;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

public final class WebSocketService_MembersInjector
    implements MembersInjector<WebSocketService> {
  /**
   * One provider per injected field; whether get returns a fresh or shared instance depends on how
   * the binding is scoped.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  private final Provider<UrlHelper> mUrlHelperProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  public WebSocketService_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SettingsHelper> mSettingsHelperProvider,
      Provider<UrlHelper> mUrlHelperProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
    this.mUrlHelperProvider = mUrlHelperProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<WebSocketService> create(
      Provider<Gson> mGsonProvider,
      Provider<SettingsHelper> mSettingsHelperProvider,
      Provider<UrlHelper> mUrlHelperProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider) {
    return new WebSocketService_MembersInjector(
        mGsonProvider,
        mSettingsHelperProvider,
        mUrlHelperProvider,
        mUserAccountInteractorProvider,
        mTenantConfigurationHelperProvider);
  }

  /**
   * Sets all five fields on each call; calling it again overwrites them with new values from the
   * providers.
   */
  @Override
  public void injectMembers(WebSocketService instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
    injectMUrlHelper(instance, mUrlHelperProvider.get());
    injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
  }

  /**
   * A direct field write, which compiles only because the fields are package-private and this
   * class is in the same package; making a target field private would break this setter.
   */
  public static void injectMGson(WebSocketService instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMSettingsHelper(
      WebSocketService instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }

  public static void injectMUrlHelper(WebSocketService instance, UrlHelper mUrlHelper) {
    instance.mUrlHelper = mUrlHelper;
  }

  public static void injectMUserAccountInteractor(
      WebSocketService instance, UserAccountInteractor mUserAccountInteractor) {
    instance.mUserAccountInteractor = mUserAccountInteractor;
  }

  public static void injectMTenantConfigurationHelper(
      WebSocketService instance, TenantConfigurationHelper mTenantConfigurationHelper) {
    instance.mTenantConfigurationHelper = mTenantConfigurationHelper;
  }
}
