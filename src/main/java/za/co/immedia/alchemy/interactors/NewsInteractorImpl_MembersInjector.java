/*
 * Fills the two injected fields of a NewsInteractorImpl from two providers. The constructor or
 * create keeps the providers, and injectMembers asks each provider for a value and passes it to
 * the matching static setter. Those setters write the package-visible fields directly, which is
 * why this class has to sit in NewsInteractorImpl's package.
 */
package za.co.immedia.alchemy.interactors;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.NetworkManager;

public final class NewsInteractorImpl_MembersInjector
    implements MembersInjector<NewsInteractorImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public NewsInteractorImpl_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<NewsInteractorImpl> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new NewsInteractorImpl_MembersInjector(networkManagerProvider, mSharedPreferencesProvider);
  }

  /**
   * Each provider's get() is called once per injection, in declaration order.
   */
  @Override
  public void injectMembers(NewsInteractorImpl instance) {
    // A value is fetched on every injection, so whether interactors share one NetworkManager
    // depends on what the provider returns.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  /**
   * Sets the field without any provider, and a null argument is stored as it is.
   */
  public static void injectNetworkManager(NewsInteractorImpl instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectMSharedPreferences(
      NewsInteractorImpl instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
