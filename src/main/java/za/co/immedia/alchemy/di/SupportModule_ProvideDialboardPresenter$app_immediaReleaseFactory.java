/*
 * Supplies a SupportPresenterImpl, a concrete class rather than an interface, by resolving a
 * SupportView, a SupportInteractor and a CompositeSubscription and passing them to
 * SupportModule.provideDialboardPresenter$app_immediaRelease. get() runs through provideInstance
 * to the static proxy, which calls the module and rejects null. Its result type matches the
 * Provider<SupportPresenterImpl> that the SupportPresenter factory takes.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SupportInteractor;
import za.co.immedia.alchemy.ui.support.interfaces.SupportView;
import za.co.immedia.alchemy.ui.support.listeners.SupportPresenterImpl;

public final class SupportModule_ProvideDialboardPresenter$app_immediaReleaseFactory
        implements Factory<SupportPresenterImpl> {
    private final SupportModule module;

    private final Provider<SupportView> supportViewProvider;

    private final Provider<SupportInteractor> supportInteractorProvider;

    /**
     * Unlike the SD listings factory, this provider is resolved before the module call, so the
     * module receives a CompositeSubscription instance rather than a provider.
     */
    private final Provider<CompositeSubscription> compositeSubscriptionProvider;

    public SupportModule_ProvideDialboardPresenter$app_immediaReleaseFactory(
            SupportModule module,
            Provider<SupportView> supportViewProvider,
            Provider<SupportInteractor> supportInteractorProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        this.module = module;
        this.supportViewProvider = supportViewProvider;
        this.supportInteractorProvider = supportInteractorProvider;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    }

    @Override
    public SupportPresenterImpl get() {
        // Each call resolves all three providers and asks the module again; nothing is kept
        // between calls.
        return provideInstance(
                module, supportViewProvider, supportInteractorProvider, compositeSubscriptionProvider);
    }

    public static SupportPresenterImpl provideInstance(
            SupportModule module,
            Provider<SupportView> supportViewProvider,
            Provider<SupportInteractor> supportInteractorProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        // Providers are resolved in order: view, interactor, then subscription.
        return proxyProvideDialboardPresenter$app_immediaRelease(
                module,
                supportViewProvider.get(),
                supportInteractorProvider.get(),
                compositeSubscriptionProvider.get());
    }

    public static SupportModule_ProvideDialboardPresenter$app_immediaReleaseFactory create(
            SupportModule module,
            Provider<SupportView> supportViewProvider,
            Provider<SupportInteractor> supportInteractorProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        // Stores references without resolving any provider.
        return new SupportModule_ProvideDialboardPresenter$app_immediaReleaseFactory(
                module,
                supportViewProvider,
                supportInteractorProvider,
                compositeSubscriptionProvider);
    }

    public static SupportPresenterImpl proxyProvideDialboardPresenter$app_immediaRelease(
            SupportModule instance,
            SupportView supportView,
            SupportInteractor supportInteractor,
            CompositeSubscription compositeSubscription) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                instance.provideDialboardPresenter$app_immediaRelease(
                        supportView, supportInteractor, compositeSubscription),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
