/*
 * Supplies a TandCPresenter by resolving a TandCView, a TandCInteractor and a
 * UserAccountInteractor and passing them to TandCModule.providesTandCPresenter. get() forwards to
 * provideInstance, which resolves the three providers in argument order and calls the static
 * proxy; the proxy invokes the module and rejects a null result. create and the constructor only
 * store references, so no dependency is built until get() runs.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCInteractor;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCPresenter;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCView;

public final class TandCModule_ProvidesTandCPresenterFactory
        implements Factory<TandCPresenter> {
    /**
     * Module whose providesTandCPresenter performs construction; the same module serves every
     * call.
     */
    private final TandCModule module;

    private final Provider<TandCView> tandCViewProvider;

    private final Provider<TandCInteractor> tandCInteractorProvider;

    private final Provider<UserAccountInteractor> userAccountInteractorProvider;

    public TandCModule_ProvidesTandCPresenterFactory(
            TandCModule module,
            Provider<TandCView> tandCViewProvider,
            Provider<TandCInteractor> tandCInteractorProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider) {
        this.module = module;
        this.tandCViewProvider = tandCViewProvider;
        this.tandCInteractorProvider = tandCInteractorProvider;
        this.userAccountInteractorProvider = userAccountInteractorProvider;
    }

    @Override
    public TandCPresenter get() {
        // No presenter is cached here, so each call produces whatever the module returns for newly
        // resolved arguments.
        return provideInstance(
                module, tandCViewProvider, tandCInteractorProvider, userAccountInteractorProvider);
    }

    public static TandCPresenter provideInstance(
            TandCModule module,
            Provider<TandCView> tandCViewProvider,
            Provider<TandCInteractor> tandCInteractorProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider) {
        // Providers are resolved in order: TandCView, TandCInteractor, then UserAccountInteractor.
        // An exception from any of them stops the call before the module is reached.
        return proxyProvidesTandCPresenter(
                module,
                tandCViewProvider.get(),
                tandCInteractorProvider.get(),
                userAccountInteractorProvider.get());
    }

    public static TandCModule_ProvidesTandCPresenterFactory create(
            TandCModule module,
            Provider<TandCView> tandCViewProvider,
            Provider<TandCInteractor> tandCInteractorProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider) {
        return new TandCModule_ProvidesTandCPresenterFactory(
                module, tandCViewProvider, tandCInteractorProvider, userAccountInteractorProvider);
    }

    public static TandCPresenter proxyProvidesTandCPresenter(
            TandCModule instance,
            TandCView tandCView,
            TandCInteractor tandCInteractor,
            UserAccountInteractor userAccountInteractor) {
        // A null from the module raises NullPointerException with this message rather than
        // reaching the caller.
        return Preconditions.checkNotNull(
                instance.providesTandCPresenter(
                        tandCView, tandCInteractor, userAccountInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
