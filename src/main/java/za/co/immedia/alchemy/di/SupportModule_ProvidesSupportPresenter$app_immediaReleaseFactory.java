/*
 * Supplies a SupportPresenter by taking a SupportPresenterImpl from its provider and handing it to
 * SupportModule.providesSupportPresenter$app_immediaRelease, so the interface binding is served
 * from the concrete one. The module method, not this class, decides what is returned for that
 * implementation.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter;
import za.co.immedia.alchemy.ui.support.listeners.SupportPresenterImpl;

public final class SupportModule_ProvidesSupportPresenter$app_immediaReleaseFactory
        implements Factory<SupportPresenter> {
    private final SupportModule module;

    private final Provider<SupportPresenterImpl> supportPresenterProvider;

    public SupportModule_ProvidesSupportPresenter$app_immediaReleaseFactory(
            SupportModule module, Provider<SupportPresenterImpl> supportPresenterProvider) {
        this.module = module;
        this.supportPresenterProvider = supportPresenterProvider;
    }

    @Override
    public SupportPresenter get() {
        // Every call pulls a SupportPresenterImpl from the provider; whether that is a new or a
        // shared object depends on that provider.
        return provideInstance(module, supportPresenterProvider);
    }

    public static SupportPresenter provideInstance(
            SupportModule module, Provider<SupportPresenterImpl> supportPresenterProvider) {
        // The provider is resolved exactly once per call, before the module sees the value.
        return proxyProvidesSupportPresenter$app_immediaRelease(module, supportPresenterProvider.get());
    }

    public static SupportModule_ProvidesSupportPresenter$app_immediaReleaseFactory create(
            SupportModule module, Provider<SupportPresenterImpl> supportPresenterProvider) {
        return new SupportModule_ProvidesSupportPresenter$app_immediaReleaseFactory(
                module, supportPresenterProvider);
    }

    public static SupportPresenter proxyProvidesSupportPresenter$app_immediaRelease(
            SupportModule instance, SupportPresenterImpl supportPresenter) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.providesSupportPresenter$app_immediaRelease(supportPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
