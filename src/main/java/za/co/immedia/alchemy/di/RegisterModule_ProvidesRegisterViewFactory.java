/*
 * Hands out the RegisterView a RegisterModule was constructed with. get() calls provideInstance,
 * which calls proxyProvidesRegisterView, which calls providesRegisterView. The chain adds only the
 * null check, which throws a NullPointerException with the message below if the module was given a
 * null view.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterView;

/**
 * Dagger factory for the registration screen's view.
 */
public final class RegisterModule_ProvidesRegisterViewFactory implements Factory<RegisterView> {
  private final RegisterModule module;

  public RegisterModule_ProvidesRegisterViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterView get() {
    return provideInstance(module);
  }

  public static RegisterView provideInstance(RegisterModule module) {
    return proxyProvidesRegisterView(module);
  }

  public static RegisterModule_ProvidesRegisterViewFactory create(RegisterModule module) {
    return new RegisterModule_ProvidesRegisterViewFactory(module);
  }

  public static RegisterView proxyProvidesRegisterView(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.providesRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
