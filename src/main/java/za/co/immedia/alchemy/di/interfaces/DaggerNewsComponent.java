/*
 * Fills a NewsFragment with the BaseFragment helpers plus a news presenter, a news adapter and a
 * composite subscription, resolving each value by calling the module providers afresh. A Builder
 * gathers an AlchemyModule, a NewsModule and an AlchemyComponent and refuses to build without all
 * three, and the component keeps all three. AlchemyModule supplies the context, Gson, the image
 * loader and the shared preferences, and NewsModule supplies the view, interactor, presenter and
 * adapter.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.android.gms.analytics.Tracker;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideApplicationContextFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideCompositeSubscriptionFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideDialogHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGeneralHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGoogleAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGsonFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideImageLoaderFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSharedPreferencesFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.NewsModule;
import za.co.immedia.alchemy.di.NewsModule_ProvideNewsPresenterFactory;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.news.NewsFragment;
import za.co.immedia.alchemy.ui.news.NewsFragment_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Builds the news tab's graph. Nothing is cached: each binding asks the modules again. The
 * news interactor is filled in by the AlchemyComponent dependency.
 */
public final class DaggerNewsComponent implements NewsComponent {
    /**
     * Source of the application context, Gson, both trackers, the image loader, the shared
     * preferences and the base helpers.
     */
    private AlchemyModule alchemyModule;

    /**
     * The news view, interactor and adapter come from direct calls on this module; the presenter
     * goes through its factory proxy.
     */
    private NewsModule newsModule;

    /**
     * Read in one place only, the presenter wiring inside injectNewsFragment.
     */
    private AlchemyComponent alchemyComponent;

    /**
     * Reached only from Builder.build, after all three inputs were checked for null.
     */
    private DaggerNewsComponent(Builder builder) {
        this.alchemyModule = builder.alchemyModule;
        this.newsModule = builder.newsModule;
        this.alchemyComponent = builder.alchemyComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a URL helper before the tenant configuration. One fragment injection calls this three
     * times: twice through getAnalyticsTracker and once for the fragment's own field.
     */
    private TenantConfigurationHelper getTenantConfigurationHelper() {
        return AlchemyModule_ProvideTenantConfigurationHelperFactory.proxyProvideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
    }

    private Tracker getTracker() {
        return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * Written fully qualified so it doesn't clash with the imported Google Analytics Tracker; the
     * Matomo tracker comes from a direct module call.
     */
    private org.matomo.sdk.Tracker getTracker2() {
        return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * Merges the Google Analytics tracker, the Matomo tracker and the application context into the
     * tracker stored on the fragment.
     */
    private AnalyticsTracker getAnalyticsTracker() {
        return AlchemyModule_ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    private DialogHelper getDialogHelper() {
        return AlchemyModule_ProvideDialogHelperFactory.proxyProvideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
    }

    private ResourceHelper getResourceHelper() {
        return AlchemyModule_ProvideResourceHelperFactory.proxyProvideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * The only injection target of this component.
     */
    @Override
    public void inject(NewsFragment instance) {
        injectNewsFragment(instance);
    }

    /**
     * Sets the base-class fields first, then the three NewsFragment fields; returns the same
     * instance, which inject discards.
     */
    private NewsFragment injectNewsFragment(NewsFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
        BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        // This image loader and the one handed to the news adapter come from two separate module
        // calls.
        BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.proxyProvideImageLoader(alchemyModule));
        BaseFragment_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        // A fresh composite subscription from the module, held by the fragment itself.
        NewsFragment_MembersInjector.injectCompositeSubscription(instance, AlchemyModule_ProvideCompositeSubscriptionFactory.proxyProvideCompositeSubscription(alchemyModule));
        // The presenter takes the news view, an interactor the module builds from
        // alchemyComponent, SharedPreferences derived from the application context, and Gson. Gson
        // is requested here a second time, after the base-class field.
        NewsFragment_MembersInjector.injectMNewsPresenter(instance, NewsModule_ProvideNewsPresenterFactory.proxyProvideNewsPresenter(newsModule, newsModule.provideNewsView(), newsModule.provideNewsInteractor(alchemyComponent), AlchemyModule_ProvideSharedPreferencesFactory.proxyProvideSharedPreferences(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)), AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule)));
        // The adapter gets its image loader from a further module call, independent of the
        // BaseFragment field.
        NewsFragment_MembersInjector.injectMNewsAdapter(instance, newsModule.provideNewsAdapter(AlchemyModule_ProvideImageLoaderFactory.proxyProvideImageLoader(alchemyModule)));
        return instance;
    }

    /**
     * Setters reject null at once through Preconditions.checkNotNull and return the builder for
     * chaining.
     */
    public static final class Builder {
        private AlchemyModule alchemyModule;

        private NewsModule newsModule;

        private AlchemyComponent alchemyComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the canonical class of the first input still unset,
         * in the order alchemyModule, newsModule, alchemyComponent. For example, setting only the
         * two modules yields a message about AlchemyComponent.
         */
        public NewsComponent build() {
            if (alchemyModule == null) {
                throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
            }
            if (newsModule == null) {
                throw new IllegalStateException(NewsModule.class.getCanonicalName() + " must be set");
            }
            if (alchemyComponent == null) {
                throw new IllegalStateException(AlchemyComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNewsComponent(this);
        }

        public Builder alchemyModule(AlchemyModule alchemyModule) {
            this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
            return this;
        }

        public Builder newsModule(NewsModule newsModule) {
            this.newsModule = Preconditions.checkNotNull(newsModule);
            return this;
        }

        public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
            this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
            return this;
        }
    }
}
