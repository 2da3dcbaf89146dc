/*
 * Supplies a SettingsPresenter from SettingsModule.providesProfilePresenter, fed with a
 * SettingsHelper and a UserAccountInteractor resolved from providers. The factory's type parameter
 * is SettingsPresenter, so that is what callers of get() receive. Control runs from get() to
 * provideInstance to the static proxy, which calls the module and refuses a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.settings.interfaces.SettingsPresenter;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class SettingsModule_ProvidesProfilePresenterFactory
        implements Factory<SettingsPresenter> {
    private final SettingsModule module;

    private final Provider<SettingsHelper> settingsHelperProvider;

    private final Provider<UserAccountInteractor> userAccountInteractorProvider;

    public SettingsModule_ProvidesProfilePresenterFactory(
            SettingsModule module,
            Provider<SettingsHelper> settingsHelperProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider) {
        this.module = module;
        this.settingsHelperProvider = settingsHelperProvider;
        this.userAccountInteractorProvider = userAccountInteractorProvider;
    }

    @Override
    public SettingsPresenter get() {
        // Resolves the providers anew on every call; no presenter is cached here.
        return provideInstance(module, settingsHelperProvider, userAccountInteractorProvider);
    }

    public static SettingsPresenter provideInstance(
            SettingsModule module,
            Provider<SettingsHelper> settingsHelperProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider) {
        // The settings helper is obtained before the account interactor, since arguments are
        // evaluated left to right.
        return proxyProvidesProfilePresenter(
                module, settingsHelperProvider.get(), userAccountInteractorProvider.get());
    }

    public static SettingsModule_ProvidesProfilePresenterFactory create(
            SettingsModule module,
            Provider<SettingsHelper> settingsHelperProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider) {
        // Only stores the module and the two providers.
        return new SettingsModule_ProvidesProfilePresenterFactory(
                module, settingsHelperProvider, userAccountInteractorProvider);
    }

    public static SettingsPresenter proxyProvidesProfilePresenter(
            SettingsModule instance,
            SettingsHelper settingsHelper,
            UserAccountInteractor userAccountInteractor) {
        // A null return from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.providesProfilePresenter(settingsHelper, userAccountInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
