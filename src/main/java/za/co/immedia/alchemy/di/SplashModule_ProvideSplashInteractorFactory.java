/*
 * Supplies a SplashInteractor by resolving a NetworkManager and passing it to
 * SplashModule.provideSplashInteractor. Because that module method constructs a new
 * SplashInteractorImpl each time, each get() call here yields a fresh interactor.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.SplashInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class SplashModule_ProvideSplashInteractorFactory
        implements Factory<SplashInteractor> {
    private final SplashModule module;

    private final Provider<NetworkManager> networkManagerProvider;

    public SplashModule_ProvideSplashInteractorFactory(
            SplashModule module, Provider<NetworkManager> networkManagerProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public SplashInteractor get() {
        // Delegates to the static method, so instance callers and static callers share one code
        // path.
        return provideInstance(module, networkManagerProvider);
    }

    public static SplashInteractor provideInstance(
            SplashModule module, Provider<NetworkManager> networkManagerProvider) {
        // The NetworkManager is resolved on every call; whether it is a shared object depends on
        // its provider.
        return proxyProvideSplashInteractor(module, networkManagerProvider.get());
    }

    public static SplashModule_ProvideSplashInteractorFactory create(
            SplashModule module, Provider<NetworkManager> networkManagerProvider) {
        return new SplashModule_ProvideSplashInteractorFactory(module, networkManagerProvider);
    }

    public static SplashInteractor proxyProvideSplashInteractor(
            SplashModule instance, NetworkManager networkManager) {
        // The shown module method always returns a newly constructed object, so it passes this
        // check; a null would raise NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideSplashInteractor(networkManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
