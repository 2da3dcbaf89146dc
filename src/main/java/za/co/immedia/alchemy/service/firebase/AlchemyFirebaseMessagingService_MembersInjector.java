/*
 * Fills the settings helper and Gson fields of a messaging service instance. The injector holds
 * one provider per field, and injectMembers takes a value from each and passes it to the static
 * setters, which callers can also use with values they already have.
 */
package za.co.immedia.alchemy.service.firebase;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class AlchemyFirebaseMessagingService_MembersInjector
    implements MembersInjector<AlchemyFirebaseMessagingService> {
  private final Provider<SettingsHelper> mSettingsHelperProvider;

  private final Provider<Gson> mGsonProvider;

  public AlchemyFirebaseMessagingService_MembersInjector(
      Provider<SettingsHelper> mSettingsHelperProvider, Provider<Gson> mGsonProvider) {
    this.mSettingsHelperProvider = mSettingsHelperProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<AlchemyFirebaseMessagingService> create(
      Provider<SettingsHelper> mSettingsHelperProvider, Provider<Gson> mGsonProvider) {
    // Each call builds a new injector around the given providers, and nothing is cached.
    return new AlchemyFirebaseMessagingService_MembersInjector(mSettingsHelperProvider, mGsonProvider);
  }

  /**
   * Each provider's get() is called once per injection, in declaration order.
   */
  @Override
  public void injectMembers(AlchemyFirebaseMessagingService instance) {
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMSettingsHelper(
      AlchemyFirebaseMessagingService instance, SettingsHelper mSettingsHelper) {
    // Writes the field directly, so the field must stay visible to this package; a null value is
    // stored as given.
    instance.mSettingsHelper = mSettingsHelper;
  }

  public static void injectMGson(AlchemyFirebaseMessagingService instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
