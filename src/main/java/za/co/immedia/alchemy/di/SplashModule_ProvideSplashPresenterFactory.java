/*
 * Supplies a SplashPresenter by resolving a SplashView, a SplashInteractor, a SettingsHelper and a
 * Context, then passing them to SplashModule.provideSplashPresenter, which builds a new
 * SplashPresenterImpl each time. get() calls provideInstance, which resolves the four providers in
 * argument order and hands the values to the static proxy; the proxy calls the module and refuses
 * a null result. When the interactor provider is the SplashInteractor factory, each presenter also
 * receives its own new interactor.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.SplashInteractor;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashPresenter;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class SplashModule_ProvideSplashPresenterFactory
        implements Factory<SplashPresenter> {
    /**
     * Module that holds the splash view; its provideSplashPresenter does the construction.
     */
    private final SplashModule module;

    private final Provider<SplashView> splashViewProvider;

    private final Provider<SplashInteractor> splashInteractorProvider;

    private final Provider<SettingsHelper> settingsHelperProvider;

    private final Provider<Context> contextProvider;

    public SplashModule_ProvideSplashPresenterFactory(
            SplashModule module,
            Provider<SplashView> splashViewProvider,
            Provider<SplashInteractor> splashInteractorProvider,
            Provider<SettingsHelper> settingsHelperProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.splashViewProvider = splashViewProvider;
        this.splashInteractorProvider = splashInteractorProvider;
        this.settingsHelperProvider = settingsHelperProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SplashPresenter get() {
        // Nothing is cached: two calls give two presenters, since the module creates one per call.
        return provideInstance(
                module,
                splashViewProvider,
                splashInteractorProvider,
                settingsHelperProvider,
                contextProvider);
    }

    public static SplashPresenter provideInstance(
            SplashModule module,
            Provider<SplashView> splashViewProvider,
            Provider<SplashInteractor> splashInteractorProvider,
            Provider<SettingsHelper> settingsHelperProvider,
            Provider<Context> contextProvider) {
        // Arguments are evaluated left to right: view, interactor, helper, then context. A
        // provider that throws stops the chain before the module is called.
        return proxyProvideSplashPresenter(
                module,
                splashViewProvider.get(),
                splashInteractorProvider.get(),
                settingsHelperProvider.get(),
                contextProvider.get());
    }

    public static SplashModule_ProvideSplashPresenterFactory create(
            SplashModule module,
            Provider<SplashView> splashViewProvider,
            Provider<SplashInteractor> splashInteractorProvider,
            Provider<SettingsHelper> settingsHelperProvider,
            Provider<Context> contextProvider) {
        // Keeps references only; no provider is touched until get() runs.
        return new SplashModule_ProvideSplashPresenterFactory(
                module,
                splashViewProvider,
                splashInteractorProvider,
                settingsHelperProvider,
                contextProvider);
    }

    public static SplashPresenter proxyProvideSplashPresenter(
            SplashModule instance,
            SplashView splashView,
            SplashInteractor splashInteractor,
            SettingsHelper settingsHelper,
            Context context) {
        // The module always constructs a presenter, so the shown module method does not trigger
        // the NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.provideSplashPresenter(
                        splashView,
                        splashInteractor,
                        settingsHelper,
                        context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
