/*
 * Supplies SharedPreferences by passing a Context, taken from its provider on every get(), to the
 * module's provideSharedPreferences. The module method, not this factory, decides which
 * preferences are opened. The factory only forwards the call and checks that the result is not
 * null.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the default SharedPreferences.
 */
public final class AlchemyModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AlchemyModule module;

  /**
   * The provider is not dereferenced until get() is called, so the factory can be created before
   * anything asks for a Context.
   */
  private final Provider<Context> contextProvider;

  public AlchemyModule_ProvideSharedPreferencesFactory(AlchemyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(AlchemyModule module, Provider<Context> contextProvider) {
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }

  public static AlchemyModule_ProvideSharedPreferencesFactory create(AlchemyModule module, Provider<Context> contextProvider) {
    return new AlchemyModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(AlchemyModule instance, Context context) {
    // A null from provideSharedPreferences fails here with a NullPointerException carrying the
    // message below, rather than later at the point of use.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
