/*
 * Supplies a PodcastAdapter by resolving a Context and an AnalyticsTracker and passing them to
 * SearchModule.providesPodcastRecyclerViewAdapter. The instance get() and the static
 * provideInstance follow the same path, which ends in a static proxy that calls the module and
 * rejects null.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.PodcastAdapter;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class SearchModule_ProvidesPodcastRecyclerViewAdapterFactory
        implements Factory<PodcastAdapter> {
    private final SearchModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public SearchModule_ProvidesPodcastRecyclerViewAdapterFactory(
            SearchModule module,
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public PodcastAdapter get() {
        // Each call yields whatever the module returns for freshly resolved arguments; this class
        // keeps no adapter of its own.
        return provideInstance(module, contextProvider, analyticsTrackerProvider);
    }

    public static PodcastAdapter provideInstance(
            SearchModule module,
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // The Context is resolved before the tracker, because arguments are evaluated left to
        // right.
        return proxyProvidesPodcastRecyclerViewAdapter(
                module, contextProvider.get(), analyticsTrackerProvider.get());
    }

    public static SearchModule_ProvidesPodcastRecyclerViewAdapterFactory create(
            SearchModule module,
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Construction only keeps references; the providers stay untouched until get() is called.
        return new SearchModule_ProvidesPodcastRecyclerViewAdapterFactory(
                module, contextProvider, analyticsTrackerProvider);
    }

    public static PodcastAdapter proxyProvidesPodcastRecyclerViewAdapter(
            SearchModule instance, Context context, AnalyticsTracker analyticsTracker) {
        // Throws NullPointerException with this message if the module hands back null.
        return Preconditions.checkNotNull(
                instance.providesPodcastRecyclerViewAdapter(context, analyticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
