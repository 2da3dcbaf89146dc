/*
 * Dagger's factory for TandCModule's view binding. get(), provideInstance and
 * proxyProvidesTandCView all lead to the module's providesTandCView, so every request returns the
 * one view the module was constructed with. A null view is rejected at request time by
 * checkNotNull, with its message.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCView;

/**
 * Dagger factory for the chat terms screen's view.
 */
public final class TandCModule_ProvidesTandCViewFactory implements Factory<TandCView> {
  private final TandCModule module;

  public TandCModule_ProvidesTandCViewFactory(TandCModule module) {
    this.module = module;
  }

  @Override
  public TandCView get() {
    return provideInstance(module);
  }

  public static TandCView provideInstance(TandCModule module) {
    return proxyProvidesTandCView(module);
  }

  public static TandCModule_ProvidesTandCViewFactory create(TandCModule module) {
    return new TandCModule_ProvidesTandCViewFactory(module);
  }

  public static TandCView proxyProvidesTandCView(TandCModule instance) {
    return Preconditions.checkNotNull(instance.providesTandCView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
