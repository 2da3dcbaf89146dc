/*
 * Supplies a LoginInteractor by resolving a NetworkManager, a GlobalLabsNetworkManager, an RxJava
 * CompositeSubscription, a FirebaseNetworkManager and a SettingsHelper. These go to the held
 * LoginModule's providesLoginInteractor method. get() hands the stored providers to the static
 * provideInstance, which resolves each once per build in a fixed order. The static proxy then
 * calls the module and rejects a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class LoginModule_ProvidesLoginInteractorFactory implements Factory<LoginInteractor> {
  /**
   * The module that builds the interactor. It is used on every get() and is not null-checked here.
   */
  private final LoginModule module;

  /**
   * The three network managers are kept as providers, so each get() repeats their lookup rather
   * than reusing objects captured at construction.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider;

  /**
   * Resolved once per build. Sharing of the CompositeSubscription between interactors depends on
   * how this provider is bound.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public LoginModule_ProvidesLoginInteractorFactory(LoginModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider,
      Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.globalLabsNetworkManagerProvider = globalLabsNetworkManagerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.firebaseNetworkManagerProvider = firebaseNetworkManagerProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public LoginInteractor get() {
    return provideInstance(module, networkManagerProvider, globalLabsNetworkManagerProvider, compositeSubscriptionProvider, firebaseNetworkManagerProvider, settingsHelperProvider);
  }

  public static LoginInteractor provideInstance(LoginModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider,
      Provider<SettingsHelper> settingsHelperProvider) {
    // The resolution order is NetworkManager, GlobalLabsNetworkManager, CompositeSubscription,
    // FirebaseNetworkManager, then SettingsHelper. A throwing provider prevents every later one
    // from being called and the module from being reached.
    return proxyProvidesLoginInteractor(module, networkManagerProvider.get(), globalLabsNetworkManagerProvider.get(), compositeSubscriptionProvider.get(), firebaseNetworkManagerProvider.get(), settingsHelperProvider.get());
  }

  public static LoginModule_ProvidesLoginInteractorFactory create(LoginModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider,
      Provider<SettingsHelper> settingsHelperProvider) {
    // Only stores its arguments; nothing is resolved until get().
    return new LoginModule_ProvidesLoginInteractorFactory(module, networkManagerProvider, globalLabsNetworkManagerProvider, compositeSubscriptionProvider, firebaseNetworkManagerProvider, settingsHelperProvider);
  }

  public static LoginInteractor proxyProvidesLoginInteractor(LoginModule instance,
      NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager,
      CompositeSubscription compositeSubscription,
      FirebaseNetworkManager firebaseNetworkManager, SettingsHelper utils) {
    // Takes values that are already resolved, so it can run without providers. A null from the
    // module makes Preconditions.checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesLoginInteractor(networkManager, globalLabsNetworkManager, compositeSubscription, firebaseNetworkManager, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
