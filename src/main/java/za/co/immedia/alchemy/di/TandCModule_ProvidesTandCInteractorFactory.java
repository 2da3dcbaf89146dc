/*
 * Dagger's factory for TandCModule's interactor binding. Each get() passes through provideInstance
 * to proxyProvidesTandCInteractor, which calls the module's providesTandCInteractor and so builds
 * a new TandCInteractorImpl on every request. A null from the module surfaces as a
 * NullPointerException with the message shown.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCInteractor;

/**
 * Dagger factory for the chat terms acceptance store.
 */
public final class TandCModule_ProvidesTandCInteractorFactory implements Factory<TandCInteractor> {
  private final TandCModule module;

  public TandCModule_ProvidesTandCInteractorFactory(TandCModule module) {
    this.module = module;
  }

  @Override
  public TandCInteractor get() {
    return provideInstance(module);
  }

  public static TandCInteractor provideInstance(TandCModule module) {
    return proxyProvidesTandCInteractor(module);
  }

  public static TandCModule_ProvidesTandCInteractorFactory create(TandCModule module) {
    return new TandCModule_ProvidesTandCInteractorFactory(module);
  }

  public static TandCInteractor proxyProvidesTandCInteractor(TandCModule instance) {
    return Preconditions.checkNotNull(instance.providesTandCInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
