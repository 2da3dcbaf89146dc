/*
 * Supplies Gson to the dependency graph by handing the call to the module's provideGson method.
 * get() passes through provideInstance to the proxy method, which rejects a null result. This
 * factory keeps no instance of its own.
 */
package za.co.immedia.alchemy.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the module's shared Gson.
 */
public final class AlchemyModule_ProvideGsonFactory implements Factory<Gson> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideGsonFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(AlchemyModule module) {
    return proxyProvideGson(module);
  }

  public static AlchemyModule_ProvideGsonFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(AlchemyModule instance) {
    // checkNotNull throws a NullPointerException with this message if provideGson returns null, so
    // a null Gson never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
