/*
 * Hands out the detail presenter under its listener interface. get() resolves the
 * SDBusinessDetailPresenterImpl Provider and passes the result to the module's
 * provideSDBusinessDetailInteractorListener, which returns it as it is. The factory creates no
 * listener of its own, so the interactor talks to whatever presenter that Provider yields. A null
 * from the module ends in a NullPointerException.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.ui.services.details.listeners.SDBusinessDetailInteractorListener;

/**
 * Dagger factory for the detail presenter in its role as the interactor's listener.
 */
public final class SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory implements Factory<SDBusinessDetailInteractorListener> {
  private final SDBusinessDetailModule module;

  /**
   * Resolved on every get() rather than in the constructor, so creating this factory does not
   * build a presenter.
   */
  private final Provider<SDBusinessDetailPresenterImpl> presenterProvider;

  public SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SDBusinessDetailInteractorListener get() {
    return provideInstance(module, presenterProvider);
  }

  public static SDBusinessDetailInteractorListener provideInstance(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> presenterProvider) {
    // The presenter is obtained before the module method runs; the module only narrows its type.
    return proxyProvideSDBusinessDetailInteractorListener(module, presenterProvider.get());
  }

  public static SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory create(SDBusinessDetailModule module, Provider<SDBusinessDetailPresenterImpl> presenterProvider) {
    return new SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory(module, presenterProvider);
  }

  public static SDBusinessDetailInteractorListener proxyProvideSDBusinessDetailInteractorListener(SDBusinessDetailModule instance, SDBusinessDetailPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideSDBusinessDetailInteractorListener(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
