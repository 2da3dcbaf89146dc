/*
 * Dagger's factory for SplashModule's view binding. get(), provideInstance and
 * proxyProvideSplashView all end in the module's provideSplashView, so every request returns
 * whatever the module holds. The static create and proxy methods let a component build the factory
 * or fetch the value without going through an instance.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashView;

/**
 * Dagger factory for the splash view the module was built with.
 */
public final class SplashModule_ProvideSplashViewFactory implements Factory<SplashView> {
  private final SplashModule module;

  public SplashModule_ProvideSplashViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashView get() {
    return provideInstance(module);
  }

  public static SplashView provideInstance(SplashModule module) {
    return proxyProvideSplashView(module);
  }

  public static SplashModule_ProvideSplashViewFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashViewFactory(module);
  }

  public static SplashView proxyProvideSplashView(SplashModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message
    // at the moment of the request.
    return Preconditions.checkNotNull(instance.provideSplashView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
