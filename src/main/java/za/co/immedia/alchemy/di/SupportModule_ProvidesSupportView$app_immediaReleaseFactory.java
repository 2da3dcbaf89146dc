/*
 * Supplies a SupportView by calling SupportModule.providesSupportView$app_immediaRelease, which
 * takes no arguments, so this factory holds only the module and no providers.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.ui.support.interfaces.SupportView;

public final class SupportModule_ProvidesSupportView$app_immediaReleaseFactory
        implements Factory<SupportView> {
    private final SupportModule module;

    public SupportModule_ProvidesSupportView$app_immediaReleaseFactory(
            SupportModule module) {
        this.module = module;
    }

    @Override
    public SupportView get() {
        // Each call asks the module again; this class does not keep the view.
        return provideInstance(module);
    }

    public static SupportView provideInstance(
            SupportModule module) {
        return proxyProvidesSupportView$app_immediaRelease(module);
    }

    public static SupportModule_ProvidesSupportView$app_immediaReleaseFactory create(
            SupportModule module) {
        return new SupportModule_ProvidesSupportView$app_immediaReleaseFactory(module);
    }

    public static SupportView proxyProvidesSupportView$app_immediaRelease(
            SupportModule instance) {
        // If the module yields null, checkNotNull throws NullPointerException with this message
        // instead of returning it.
        return Preconditions.checkNotNull(
                instance.providesSupportView$app_immediaRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
