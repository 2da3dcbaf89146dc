/*
 * Builds the AnalyticsTracker from two tracker objects and a Context through the module's
 * provideAnalyticsTracker. Both tracker types have the simple name Tracker, so the Google
 * Analytics one is imported and the Matomo one is written fully qualified throughout. Each get()
 * resolves the three providers in order, then calls the module and rejects a null result.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import com.google.android.gms.analytics.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Dagger factory for the AnalyticsTracker over both trackers.
 */
public final class AlchemyModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AlchemyModule module;

  /**
   * This is com.google.android.gms.analytics.Tracker, from the import, and is distinct from the
   * Matomo type below.
   */
  private final Provider<Tracker> googleTrackerProvider;

  private final Provider<org.matomo.sdk.Tracker> matomoTrackerProvider;

  private final Provider<Context> contextProvider;

  public AlchemyModule_ProvideAnalyticsTrackerFactory(AlchemyModule module, Provider<Tracker> googleTrackerProvider, Provider<org.matomo.sdk.Tracker> matomoTrackerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.googleTrackerProvider = googleTrackerProvider;
    this.matomoTrackerProvider = matomoTrackerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideInstance(module, googleTrackerProvider, matomoTrackerProvider, contextProvider);
  }

  public static AnalyticsTracker provideInstance(AlchemyModule module, Provider<Tracker> googleTrackerProvider, Provider<org.matomo.sdk.Tracker> matomoTrackerProvider, Provider<Context> contextProvider) {
    // Arguments are resolved left to right: Google tracker, Matomo tracker, Context. An exception
    // from one skips the rest and the module call.
    return proxyProvideAnalyticsTracker(module, googleTrackerProvider.get(), matomoTrackerProvider.get(), contextProvider.get());
  }

  public static AlchemyModule_ProvideAnalyticsTrackerFactory create(AlchemyModule module, Provider<Tracker> googleTrackerProvider, Provider<org.matomo.sdk.Tracker> matomoTrackerProvider, Provider<Context> contextProvider) {
    return new AlchemyModule_ProvideAnalyticsTrackerFactory(module, googleTrackerProvider, matomoTrackerProvider, contextProvider);
  }

  /**
   * The parameter order googleTracker, matomoTracker, context must stay in step with the module
   * method's signature.
   */
  public static AnalyticsTracker proxyProvideAnalyticsTracker(AlchemyModule instance, Tracker googleTracker, org.matomo.sdk.Tracker matomoTracker, Context context) {
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(googleTracker, matomoTracker, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
