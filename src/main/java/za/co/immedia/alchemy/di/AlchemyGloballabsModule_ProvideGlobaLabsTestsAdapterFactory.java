/*
 * Supplies GlobaLabsTestsAdapter instances for injection by calling the module's
 * provideGlobaLabsTestsAdapter. Every get() makes a new call to the module, so this factory caches
 * nothing.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.adapters.GlobaLabsTestsAdapter;

/**
 * Dagger factory for a new GlobaLabsTestsAdapter on each get().
 */
public final class AlchemyGloballabsModule_ProvideGlobaLabsTestsAdapterFactory implements Factory<GlobaLabsTestsAdapter> {
  private final AlchemyGloballabsModule module;

  public AlchemyGloballabsModule_ProvideGlobaLabsTestsAdapterFactory(AlchemyGloballabsModule module) {
    this.module = module;
  }

  @Override
  public GlobaLabsTestsAdapter get() {
    // get goes through the static provideInstance, which code holding only the module can also
    // call directly.
    return provideInstance(module);
  }

  public static GlobaLabsTestsAdapter provideInstance(AlchemyGloballabsModule module) {
    return proxyProvideGlobaLabsTestsAdapter(module);
  }

  public static AlchemyGloballabsModule_ProvideGlobaLabsTestsAdapterFactory create(AlchemyGloballabsModule module) {
    return new AlchemyGloballabsModule_ProvideGlobaLabsTestsAdapterFactory(module);
  }

  public static GlobaLabsTestsAdapter proxyProvideGlobaLabsTestsAdapter(AlchemyGloballabsModule instance) {
    // A null result from the module fails here with a NullPointerException carrying this message,
    // because the provider is not marked nullable.
    return Preconditions.checkNotNull(instance.provideGlobaLabsTestsAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
