/*
 * Supplies the sign-in view held by LoginModule. get() goes through provideInstance to a proxy
 * that returns the module's stored view and refuses null.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.ui.login.interfaces.LoginView;

/**
 * Dagger factory for the sign-in screen's view.
 */
public final class LoginModule_ProvidesLoginViewFactory implements Factory<LoginView> {
  private final LoginModule module;

  public LoginModule_ProvidesLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginView get() {
    return provideInstance(module);
  }

  public static LoginView provideInstance(LoginModule module) {
    return proxyProvidesLoginView(module);
  }

  public static LoginModule_ProvidesLoginViewFactory create(LoginModule module) {
    return new LoginModule_ProvidesLoginViewFactory(module);
  }

  public static LoginView proxyProvidesLoginView(LoginModule instance) {
    // When LoginModule was made with its no-argument constructor, providesLoginView returns null
    // and this call throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
