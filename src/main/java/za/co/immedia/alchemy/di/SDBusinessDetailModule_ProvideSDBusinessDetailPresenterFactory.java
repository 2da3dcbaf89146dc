/*
 * Exposes the detail presenter under the SDBusinessDetailPresenter interface. On each get() it
 * resolves the SDBusinessDetailPresenterImpl Provider and hands that object to the module's
 * provideSDBusinessDetailPresenter, which returns it unchanged. This binding and the interactor's
 * listener binding therefore both lead to presenters from the same Provider type. A null result
 * fails in checkNotNull with a NullPointerException.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailPresenter;

/**
 * Dagger factory for the detail presenter.
 */
public final class SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory implements Factory<SDBusinessDetailPresenter> {
  private final SDBusinessDetailModule module;

  /**
   * Kept unresolved until get(), so building this factory does not construct a presenter.
   */
  private final Provider<SDBusinessDetailPresenterImpl> presenterProvider;

  public SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SDBusinessDetailPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static SDBusinessDetailPresenter provideInstance(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> presenterProvider) {
    return proxyProvideSDBusinessDetailPresenter(module, presenterProvider.get());
  }

  public static SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory create(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> presenterProvider) {
    return new SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory(module, presenterProvider);
  }

  /**
   * Accepts an already built presenter, for callers that have one and need only the
   * interface-typed, null-checked result.
   */
  public static SDBusinessDetailPresenter proxyProvideSDBusinessDetailPresenter(SDBusinessDetailModule instance, SDBusinessDetailPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideSDBusinessDetailPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
