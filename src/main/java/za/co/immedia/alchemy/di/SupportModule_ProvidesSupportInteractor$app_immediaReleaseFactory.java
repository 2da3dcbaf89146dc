/*
 * Supplies a SupportInteractor by resolving a NetworkManager and passing it to
 * SupportModule.providesSupportInteractor$app_immediaRelease. get() and the static provideInstance
 * share one path that ends in a static proxy, which calls the module and turns a null result into
 * an exception.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.SupportInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class SupportModule_ProvidesSupportInteractor$app_immediaReleaseFactory
        implements Factory<SupportInteractor> {
    private final SupportModule module;

    private final Provider<NetworkManager> networkManagerProvider;

    public SupportModule_ProvidesSupportInteractor$app_immediaReleaseFactory(
            SupportModule module, Provider<NetworkManager> networkManagerProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public SupportInteractor get() {
        // No caching here; every call asks the module again with a freshly resolved
        // NetworkManager.
        return provideInstance(module, networkManagerProvider);
    }

    public static SupportInteractor provideInstance(
            SupportModule module, Provider<NetworkManager> networkManagerProvider) {
        return proxyProvidesSupportInteractor$app_immediaRelease(
                module, networkManagerProvider.get());
    }

    public static SupportModule_ProvidesSupportInteractor$app_immediaReleaseFactory create(
            SupportModule module, Provider<NetworkManager> networkManagerProvider) {
        // Only stores the module and the provider.
        return new SupportModule_ProvidesSupportInteractor$app_immediaReleaseFactory(
                module, networkManagerProvider);
    }

    public static SupportInteractor proxyProvidesSupportInteractor$app_immediaRelease(
            SupportModule instance, NetworkManager networkManager) {
        // checkNotNull throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(
                instance.providesSupportInteractor$app_immediaRelease(networkManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
