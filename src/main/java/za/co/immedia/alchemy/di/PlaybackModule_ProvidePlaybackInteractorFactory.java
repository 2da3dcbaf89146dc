/*
 * Builds a PlaybackInteractor from a NetworkManager and an RxJava CompositeSubscription, passed to
 * PlaybackModule.providePlaybackInteractor. The argument order is network manager then
 * subscription container, the reverse of the OTP device interactor factory, so the two must not be
 * swapped when editing either one. get() passes the final fields to provideInstance, which
 * resolves both providers, and the proxy calls the module and rejects null. Nothing is cached, so
 * every get() produces a new module call.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.PlaybackInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class PlaybackModule_ProvidePlaybackInteractorFactory implements Factory<PlaybackInteractor> {
  private final PlaybackModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Subscription container provider; it is queried second, after the network manager.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public PlaybackModule_ProvidePlaybackInteractorFactory(
      PlaybackModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public PlaybackInteractor get() {
    // Stored module and providers are passed unchanged; repeated calls repeat the lookups.
    return provideInstance(module, networkManagerProvider, compositeSubscriptionProvider);
  }

  public static PlaybackInteractor provideInstance(PlaybackModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // Left-to-right evaluation means a failing network manager provider stops the chain before the
    // subscription provider is asked.
    return proxyProvidePlaybackInteractor(module, networkManagerProvider.get(), compositeSubscriptionProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackInteractorFactory create(
      PlaybackModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new PlaybackModule_ProvidePlaybackInteractorFactory(module, networkManagerProvider, compositeSubscriptionProvider);
  }

  public static PlaybackInteractor proxyProvidePlaybackInteractor(PlaybackModule instance,
      NetworkManager networkManager, CompositeSubscription compositeSubscription) {
    // A null from providePlaybackInteractor becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlaybackInteractor(networkManager, compositeSubscription), "Cannot return null from a non-@Nullable @Provides method");
  }
}
