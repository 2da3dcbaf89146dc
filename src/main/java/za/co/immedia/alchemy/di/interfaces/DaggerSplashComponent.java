/*
 * Wires the splash screen's dependencies into a SplashActivity, using Dagger's builder and
 * members-injector pattern. A caller sets the splash module, the application module and the
 * application component on the Builder, calls build, then passes the activity to inject. Injection
 * resolves each dependency through private getters that chain into one another. The presenter
 * needs the interactor, which needs the network manager, which needs five gateways, and most of
 * those need the application context plus the settings or tenant configuration helper. Only the
 * two modules and one subscription factory are kept between calls, so every getter asks the
 * modules again each time it runs.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Preconditions;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyStaticGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyTokenGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideApplicationContextFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideCompositeSubscriptionFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideDialogHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGeneralHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGoogleAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGsonFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSettingsHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.di.SplashModule;
import za.co.immedia.alchemy.di.SplashModule_ProvideSplashInteractorFactory;
import za.co.immedia.alchemy.di.SplashModule_ProvideSplashPresenterFactory;
import za.co.immedia.alchemy.di.SplashModule_ProvideSplashViewFactory;
import za.co.immedia.alchemy.interactors.interfaces.SplashInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.splash.SplashActivity;
import za.co.immedia.alchemy.ui.splash.SplashActivity_MembersInjector;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Holds no instances of its own; each getter below goes back to a module, so any sharing of
 * objects depends on how the modules implement their provide methods.
 */
public final class DaggerSplashComponent implements SplashComponent {
    private SplashModule splashModule;

    private AlchemyModule alchemyModule;

    /**
     * The only dependency kept as a factory rather than resolved on demand; it is built once per
     * component and handed to the activity as a provider, not as a value.
     */
    private AlchemyModule_ProvideCompositeSubscriptionFactory provideCompositeSubscriptionProvider;

    /**
     * Private so that instances come only from Builder.build, which has already rejected missing
     * modules.
     */
    private DaggerSplashComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Resolves the URL helper first and feeds it in. A single injection reaches this getter four
     * times: once each through the two trackers, once for the activity field and once through the
     * token gateway.
     */
    private TenantConfigurationHelper getTenantConfigurationHelper() {
        return AlchemyModule_ProvideTenantConfigurationHelperFactory.proxyProvideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
    }

    /**
     * The tracker that takes com.google.android.gms.analytics.Tracker; it is built from the
     * application context and the tenant configuration.
     */
    private Tracker getTracker() {
        return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * Calls the module method directly rather than through a factory proxy, and returns the Matomo
     * tracker type, which shares its simple name with the tracker above.
     */
    private org.matomo.sdk.Tracker getTracker2() {
        return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * Combines both trackers with the application context, so building one AnalyticsTracker also
     * rebuilds the tenant configuration helper twice.
     */
    private AnalyticsTracker getAnalyticsTracker() {
        return AlchemyModule_ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * The general helper is requested here and again separately for the activity's own field, so
     * the module is asked for it twice per injection.
     */
    private DialogHelper getDialogHelper() {
        return AlchemyModule_ProvideDialogHelperFactory.proxyProvideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
    }

    private ResourceHelper getResourceHelper() {
        return AlchemyModule_ProvideResourceHelperFactory.proxyProvideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * Builds settings from the application context and the Gson from the module. It is reached
     * three times per injection: through the store gateway, through the authorized gateway and
     * through the presenter.
     */
    private SettingsHelper getSettingsHelper() {
        return AlchemyModule_ProvideSettingsHelperFactory.proxyProvideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    }

    private FabrikStoreGateway getFabrikStoreGateway() {
        return AlchemyModule_ProvidesFabrikStoreGatewayFactory.proxyProvidesFabrikStoreGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper());
    }

    private AlchemyGateway getAlchemyGateway() {
        return AlchemyModule_ProvideAlchemyGatewayFactory.proxyProvideAlchemyGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    private AlchemyTokenGateway getAlchemyTokenGateway() {
        return AlchemyModule_ProvideAlchemyTokenGatewayFactory.proxyProvideAlchemyTokenGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    private AlchemyAuthorizedGateway getAlchemyAuthorizedGateway() {
        return AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.proxyProvideAlchemyAuthorizedGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper());
    }

    private AlchemyStaticGateway getAlchemyStaticGateway() {
        return AlchemyModule_ProvideAlchemyStaticGatewayFactory.proxyProvideAlchemyStaticGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * Takes all five gateways in a fixed argument order that must match the module method's
     * parameters; each gateway is resolved fresh for this call.
     */
    private NetworkManager getNetworkManager() {
        return AlchemyModule_ProvideNetworkManagerFactory.proxyProvideNetworkManager(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getFabrikStoreGateway(), getAlchemyGateway(), getAlchemyTokenGateway(), getAlchemyAuthorizedGateway(), getAlchemyStaticGateway());
    }

    /**
     * Reached only through getSplashPresenter, so each presenter gets the network manager built
     * for it.
     */
    private SplashInteractor getSplashInteractor() {
        return SplashModule_ProvideSplashInteractorFactory.proxyProvideSplashInteractor(splashModule, getNetworkManager());
    }

    /**
     * The view comes from the splash module itself, while the interactor, settings and context
     * come from the chain above.
     */
    private SplashPresenter getSplashPresenter() {
        return SplashModule_ProvideSplashPresenterFactory.proxyProvideSplashPresenter(splashModule, SplashModule_ProvideSplashViewFactory.proxyProvideSplashView(splashModule), getSplashInteractor(), getSettingsHelper(), AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * Copies the modules out of the builder; build has already checked that neither is null.
     */
    private void initialize(final Builder builder) {
        this.alchemyModule = builder.alchemyModule;
        this.splashModule = builder.splashModule;
        // Created from the builder's module reference, the same object stored in alchemyModule on
        // the line above.
        this.provideCompositeSubscriptionProvider = AlchemyModule_ProvideCompositeSubscriptionFactory.create(builder.alchemyModule);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    /**
     * Sets the BaseActivity fields first, then the SplashActivity fields. It returns the same
     * instance it was given; inject discards the return value.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
        BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
        // Resolving the presenter builds the whole interactor, network manager and gateway chain.
        SplashActivity_MembersInjector.injectMSplashPresenter(instance, getSplashPresenter());
        SplashActivity_MembersInjector.injectCompositeSubscriptionProvider(instance, provideCompositeSubscriptionProvider);
        return instance;
    }

    /**
     * Collects the two modules and the component through fluent setters; each setter returns the
     * builder so calls can be chained.
     */
    public static final class Builder {
        private SplashModule splashModule;

        private AlchemyModule alchemyModule;

        /**
         * Required by build, but initialize copies only the two modules into the component.
         */
        private AlchemyComponent alchemyComponent;

        private Builder() {
        }

        /**
         * Checks the application module, then the splash module, then the component, and throws
         * IllegalStateException naming the first one missing, for example the AlchemyModule
         * canonical name followed by " must be set".
         */
        public SplashComponent build() {
            if (alchemyModule == null) {
                throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
            }
            if (splashModule == null) {
                throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
            }
            if (alchemyComponent == null) {
                throw new IllegalStateException(AlchemyComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSplashComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws on null, so a null argument fails here rather than at
         * build; calling the setter again replaces the earlier value.
         */
        public Builder splashModule(SplashModule splashModule) {
            this.splashModule = Preconditions.checkNotNull(splashModule);
            return this;
        }

        public Builder alchemyModule(AlchemyModule alchemyModule) {
            this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
            return this;
        }

        public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
            this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
            return this;
        }
    }
}
