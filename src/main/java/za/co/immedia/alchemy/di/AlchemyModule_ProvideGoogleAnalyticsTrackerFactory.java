/*
 * Supplies a Google Analytics Tracker to the Dagger graph by delegating to
 * AlchemyModule.provideGoogleAnalyticsTracker. get() passes the stored module and providers to
 * provideInstance. provideInstance resolves a Context and a TenantConfigurationHelper and hands
 * them to proxyProvideGoogleAnalyticsTracker, where the module builds the tracker and a null
 * result is rejected.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;

public final class AlchemyModule_ProvideGoogleAnalyticsTrackerFactory implements Factory<Tracker> {
  /**
   * Does the actual construction and is reused on every get().
   */
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider;

  public AlchemyModule_ProvideGoogleAnalyticsTrackerFactory(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tenantConfigurationHelperProvider = tenantConfigurationHelperProvider;
  }

  /**
   * Caches no Tracker, so each call resolves both providers again and calls the module method
   * again.
   */
  @Override
  public Tracker get() {
    return provideInstance(module, contextProvider, tenantConfigurationHelperProvider);
  }

  public static Tracker provideInstance(AlchemyModule module, Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    // Java evaluates arguments left to right, so the Context provider is asked before the tenant
    // configuration provider, and both are asked before the module runs.
    return proxyProvideGoogleAnalyticsTracker(module, contextProvider.get(), tenantConfigurationHelperProvider.get());
  }

  public static AlchemyModule_ProvideGoogleAnalyticsTrackerFactory create(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    return new AlchemyModule_ProvideGoogleAnalyticsTrackerFactory(module, contextProvider, tenantConfigurationHelperProvider);
  }

  public static Tracker proxyProvideGoogleAnalyticsTracker(AlchemyModule instance, Context context,
      TenantConfigurationHelper tenantConfigurationHelper) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so a caller never receives a null Tracker from this path.
    return Preconditions.checkNotNull(instance.provideGoogleAnalyticsTracker(context, tenantConfigurationHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
