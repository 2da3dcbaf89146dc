/*
 * Supplies the Matomo SDK Tracker to the Dagger graph by calling
 * AlchemyModule.provideMatomoTracker with a Context and a TenantConfigurationHelper resolved from
 * providers. get() forwards to provideInstance, which resolves both dependencies and passes them
 * to proxyProvideMatomoTracker. Unlike the neighbouring factories, that last step applies no null
 * check.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.matomo.sdk.Tracker;

import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;

/**
 * Its Tracker is org.matomo.sdk.Tracker, a different type from the Google Analytics Tracker with
 * the same simple name in the neighbouring factory.
 */
public final class AlchemyModule_ProvideMatomoTrackerFactory implements Factory<Tracker> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider;

  public AlchemyModule_ProvideMatomoTrackerFactory(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tenantConfigurationHelperProvider = tenantConfigurationHelperProvider;
  }

  /**
   * Holds no cached tracker, so every call asks both providers again and invokes the module method
   * again.
   */
  @Override
  public Tracker get() {
    return provideInstance(module, contextProvider, tenantConfigurationHelperProvider);
  }

  public static Tracker provideInstance(AlchemyModule module, Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    // The Context is resolved before the tenant configuration, following the argument order.
    return proxyProvideMatomoTracker(module, contextProvider.get(), tenantConfigurationHelperProvider.get());
  }

  public static AlchemyModule_ProvideMatomoTrackerFactory create(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    return new AlchemyModule_ProvideMatomoTrackerFactory(module, contextProvider, tenantConfigurationHelperProvider);
  }

  public static Tracker proxyProvideMatomoTracker(AlchemyModule instance, Context context,
      TenantConfigurationHelper tenantConfigurationHelper) {
    // Returns the module's result unchanged, so a null from provideMatomoTracker reaches the
    // caller as null.
    return instance.provideMatomoTracker(context, tenantConfigurationHelper);
  }
}
