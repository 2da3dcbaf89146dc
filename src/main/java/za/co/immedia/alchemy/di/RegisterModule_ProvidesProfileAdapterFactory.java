/*
 * Builds a new ProfileAdapter on each get(); the call runs through provideInstance and
 * proxyProvidesProfileAdapter into RegisterModule's providesProfileAdapter. A null return becomes
 * a NullPointerException with the message below. It has the same shape as ProfileModule's adapter
 * factory but holds a RegisterModule, so it serves only components built from that module.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.adapters.ProfileAdapter;

/**
 * Dagger factory for a new profile form adapter on each get().
 */
public final class RegisterModule_ProvidesProfileAdapterFactory implements Factory<ProfileAdapter> {
  private final RegisterModule module;

  public RegisterModule_ProvidesProfileAdapterFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public ProfileAdapter get() {
    return provideInstance(module);
  }

  public static ProfileAdapter provideInstance(RegisterModule module) {
    return proxyProvidesProfileAdapter(module);
  }

  public static RegisterModule_ProvidesProfileAdapterFactory create(RegisterModule module) {
    return new RegisterModule_ProvidesProfileAdapterFactory(module);
  }

  public static ProfileAdapter proxyProvidesProfileAdapter(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.providesProfileAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
