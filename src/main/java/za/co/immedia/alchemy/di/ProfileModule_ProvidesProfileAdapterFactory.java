/*
 * Each get() passes through provideInstance and proxyProvidesProfileAdapter to the module's
 * providesProfileAdapter, which constructs a new adapter, so nothing is cached here. checkNotNull
 * rejects a null result with a NullPointerException carrying the message below. The static methods
 * let a caller build an adapter from a module without creating a factory.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.adapters.ProfileAdapter;

/**
 * Dagger factory for a new profile form adapter on each get().
 */
public final class ProfileModule_ProvidesProfileAdapterFactory implements Factory<ProfileAdapter> {
  private final ProfileModule module;

  public ProfileModule_ProvidesProfileAdapterFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileAdapter get() {
    return provideInstance(module);
  }

  public static ProfileAdapter provideInstance(ProfileModule module) {
    return proxyProvidesProfileAdapter(module);
  }

  public static ProfileModule_ProvidesProfileAdapterFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesProfileAdapterFactory(module);
  }

  public static ProfileAdapter proxyProvidesProfileAdapter(ProfileModule instance) {
    return Preconditions.checkNotNull(instance.providesProfileAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
