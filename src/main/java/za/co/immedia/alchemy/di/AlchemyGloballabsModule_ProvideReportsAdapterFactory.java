/*
 * Supplies a ReportsAdapter by resolving an AnalyticsTracker and passing it to the module's
 * provideReportsAdapter. get() goes through provideInstance and then the proxy, with no caching,
 * so each call reaches the module again. A null from the module is turned into a
 * NullPointerException.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Dagger factory for a new ReportsAdapter on each get().
 */
public final class AlchemyGloballabsModule_ProvideReportsAdapterFactory implements Factory<ReportsAdapter> {
  private final AlchemyGloballabsModule module;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  public AlchemyGloballabsModule_ProvideReportsAdapterFactory(AlchemyGloballabsModule module, Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    this.module = module;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  @Override
  public ReportsAdapter get() {
    return provideInstance(module, mAnalyticsTrackerProvider);
  }

  public static ReportsAdapter provideInstance(AlchemyGloballabsModule module, Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    // The tracker is fetched on every call; whether one tracker is shared across adapters depends
    // on how that provider is bound.
    return proxyProvideReportsAdapter(module, mAnalyticsTrackerProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportsAdapterFactory create(AlchemyGloballabsModule module, Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    return new AlchemyGloballabsModule_ProvideReportsAdapterFactory(module, mAnalyticsTrackerProvider);
  }

  /**
   * This method is static, so code that holds a module and a tracker can reach the provider method
   * directly.
   */
  public static ReportsAdapter proxyProvideReportsAdapter(AlchemyGloballabsModule instance, AnalyticsTracker mAnalyticsTracker) {
    return Preconditions.checkNotNull(instance.provideReportsAdapter(mAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
