/*
 * Supplies a ProfileInteractor by taking a CompositeSubscription and a NetworkManager from their
 * providers and passing them to ProfileModule.providesProfileInteractor. get() hands the stored
 * providers to provideInstance; that resolves them and calls the static proxy, which runs the
 * module method and checks its result for null. No instance is kept, so every get() resolves both
 * providers and calls the module again.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.ProfileInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class ProfileModule_ProvidesProfileInteractorFactory implements Factory<ProfileInteractor> {
  /**
   * Module instance that builds the interactor; the same ProfileModule type also backs the device
   * interactor factory.
   */
  private final ProfileModule module;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public ProfileModule_ProvidesProfileInteractorFactory(ProfileModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Keeps the providers without calling them, so no subscription or network manager is created
    // here.
    this.module = module;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ProfileInteractor get() {
    return provideInstance(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static ProfileInteractor provideInstance(ProfileModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Resolution order is subscription first, network manager second, following the left-to-right
    // argument evaluation.
    return proxyProvidesProfileInteractor(module, compositeSubscriptionProvider.get(), networkManagerProvider.get());
  }

  public static ProfileModule_ProvidesProfileInteractorFactory create(ProfileModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Builds the factory through a static call, equivalent to the constructor.
    return new ProfileModule_ProvidesProfileInteractorFactory(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static ProfileInteractor proxyProvidesProfileInteractor(ProfileModule instance,
      CompositeSubscription compositeSubscription, NetworkManager networkManager) {
    // The module must not return null; if it does, this throws a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(instance.providesProfileInteractor(compositeSubscription, networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
