/*
 * Supplies an SDCategoriesInteractor by calling SDCategoriesModule.provideSDCategoriesUseCase with
 * a resolved SDCategoriesInteractorListener, the CompositeSubscription provider itself, and a
 * resolved NetworkManager. The subscription provider is forwarded rather than resolved, leaving
 * the module to choose when to obtain a subscription. get() sends the stored providers to
 * provideInstance, which resolves the listener and network manager and calls the static proxy,
 * where a null result is rejected. Each get() repeats this path since nothing is cached here.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.categories.listeners.SDCategoriesInteractorListener;

public final class SDCategoriesModule_ProvideSDCategoriesUseCaseFactory implements Factory<SDCategoriesInteractor> {
  /**
   * Module whose provideSDCategoriesUseCase builds the interactor.
   */
  private final SDCategoriesModule module;

  private final Provider<SDCategoriesInteractorListener> sdCategoriesInteractorListenerProvider;

  /**
   * Forwarded to the module as a provider, not as a subscription, so this factory never calls it.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public SDCategoriesModule_ProvideSDCategoriesUseCaseFactory(SDCategoriesModule module,
      Provider<SDCategoriesInteractorListener> sdCategoriesInteractorListenerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Stores the providers unresolved; no listener or network manager is created by building the
    // factory.
    this.module = module;
    this.sdCategoriesInteractorListenerProvider = sdCategoriesInteractorListenerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public SDCategoriesInteractor get() {
    return provideInstance(module, sdCategoriesInteractorListenerProvider, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static SDCategoriesInteractor provideInstance(SDCategoriesModule module,
      Provider<SDCategoriesInteractorListener> sdCategoriesInteractorListenerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // The listener is resolved before the network manager; the subscription provider in between is
    // passed as is, so only two providers can throw here.
    return proxyProvideSDCategoriesUseCase(module, sdCategoriesInteractorListenerProvider.get(), compositeSubscriptionProvider, networkManagerProvider.get());
  }

  public static SDCategoriesModule_ProvideSDCategoriesUseCaseFactory create(SDCategoriesModule module,
      Provider<SDCategoriesInteractorListener> sdCategoriesInteractorListenerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Static counterpart of the constructor.
    return new SDCategoriesModule_ProvideSDCategoriesUseCaseFactory(module, sdCategoriesInteractorListenerProvider, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static SDCategoriesInteractor proxyProvideSDCategoriesUseCase(SDCategoriesModule instance,
      SDCategoriesInteractorListener categoriesInteractorListener,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      NetworkManager networkManager) {
    // A null interactor from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSDCategoriesUseCase(categoriesInteractorListener, compositeSubscriptionProvider, networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
