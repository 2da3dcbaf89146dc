/*
 * Hands out the Context returned by the module's provideApplicationContext, with no dependencies
 * of its own.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the module's context.
 */
public final class AlchemyModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideApplicationContextFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AlchemyModule module) {
    // With no providers to resolve, provideInstance only forwards the module. Each get() still
    // asks the module anew and fails with a NullPointerException if it returns null.
    return proxyProvideApplicationContext(module);
  }

  public static AlchemyModule_ProvideApplicationContextFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideApplicationContextFactory(module);
  }

  public static Context proxyProvideApplicationContext(AlchemyModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
