/*
 * Wires two screens, ReportContentActivity and SafetyActivity, with the same sequence: the six
 * BaseActivity fields, then a content moderation presenter. The presenter takes the module's view,
 * an interactor over a network manager, and a user account interactor, all built by private
 * getters over AlchemyModule that request each input anew. Every inject call therefore asks the
 * module for a presenter again, and neither screen gets its presenter through a value kept by this
 * component. Builder takes both modules plus an AlchemyComponent, and build refuses to return a
 * component until all three are set.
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
import za.co.immedia.alchemy.di.AlchemyModule_ProvideDialogHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideFirebaseInstanceIdFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideFirebaseNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGeneralHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGoogleAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGsonFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSettingsHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSmsRetrieverClientFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUserAccountInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.di.ContentModerationModule;
import za.co.immedia.alchemy.di.ContentModerationModule_ProvidesCMPresenterFactory;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentActivity;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentActivity_MembersInjector;
import za.co.immedia.alchemy.ui.contentmoderation.SafetyActivity;
import za.co.immedia.alchemy.ui.contentmoderation.SafetyActivity_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Builds the report and safety screens' graph: AlchemyModule and a ContentModerationModule holding the activity as its view.
 */
public final class DaggerContentModerationComponent implements ContentModerationComponent {
    /**
     * Supplies every app-wide helper and gateway; read by each getter and never reassigned after
     * construction.
     */
    private AlchemyModule alchemyModule;

    /**
     * Provides the view, interactor and presenter used by both screens.
     */
    private ContentModerationModule contentModerationModule;

    /**
     * Reached only from Builder.build, after the null checks, so both module fields are set.
     */
    private DaggerContentModerationComponent(Builder builder) {
        this.alchemyModule = builder.alchemyModule;
        this.contentModerationModule = builder.contentModerationModule;
    }

    /**
     * Starts an empty Builder; alchemyModule, contentModerationModule and alchemyComponent must
     * all be supplied.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Requests a UrlHelper on each call and hands it to the tenant configuration provider.
     */
    private TenantConfigurationHelper getTenantConfigurationHelper() {
        return AlchemyModule_ProvideTenantConfigurationHelperFactory.proxyProvideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
    }

    /**
     * Every Google tracker requested here repeats the context and tenant configuration requests.
     */
    private Tracker getTracker() {
        return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * Calls the Matomo provider on the module instance directly with the same two inputs as the
     * Google tracker.
     */
    private org.matomo.sdk.Tracker getTracker2() {
        return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * One call reaches the tenant configuration provider twice, once per tracker, and the context
     * provider three times.
     */
    private AnalyticsTracker getAnalyticsTracker() {
        return AlchemyModule_ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * A GeneralHelper is requested just for this DialogHelper, apart from the one injected
     * directly into the activity.
     */
    private DialogHelper getDialogHelper() {
        return AlchemyModule_ProvideDialogHelperFactory.proxyProvideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
    }

    /**
     * Context-backed resource lookups; a new request on each call.
     */
    private ResourceHelper getResourceHelper() {
        return AlchemyModule_ProvideResourceHelperFactory.proxyProvideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * Gson and the context are requested anew for every SettingsHelper.
     */
    private SettingsHelper getSettingsHelper() {
        return AlchemyModule_ProvideSettingsHelperFactory.proxyProvideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    }

    /**
     * Each call builds five gateways, two of which take their own SettingsHelper and one a tenant
     * configuration, so SettingsHelper is requested twice per network manager.
     */
    private NetworkManager getNetworkManager() {
        return AlchemyModule_ProvideNetworkManagerFactory.proxyProvideNetworkManager(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule),
                AlchemyModule_ProvidesFabrikStoreGatewayFactory.proxyProvidesFabrikStoreGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper()),
                AlchemyModule_ProvideAlchemyGatewayFactory.proxyProvideAlchemyGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)),
                AlchemyModule_ProvideAlchemyTokenGatewayFactory.proxyProvideAlchemyTokenGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper()),
                AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.proxyProvideAlchemyAuthorizedGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper()),
                AlchemyModule_ProvideAlchemyStaticGatewayFactory.proxyProvideAlchemyStaticGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)));
    }

    /**
     * Hands over the instance-id and SMS retriever factories rather than built values, leaving
     * their creation to the Firebase manager.
     */
    private FirebaseNetworkManager getFirebaseNetworkManager() {
        return AlchemyModule_ProvideFirebaseNetworkManagerFactory.proxyProvideFirebaseNetworkManager(alchemyModule, AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModule), AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModule));
    }

    /**
     * Combines a network manager, a settings helper and the Firebase manager, so one call requests
     * SettingsHelper three times.
     */
    private UserAccountInteractor getUserAccountInteractor() {
        return AlchemyModule_ProvideUserAccountInteractorFactory.proxyProvideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
    }

    /**
     * Report screen entry point; the returned activity is not used.
     */
    @Override
    public void inject(ReportContentActivity instance) {
        injectReportContentActivity(instance);
    }

    /**
     * Base-activity fields first, then the presenter. GeneralHelper is requested twice here, once
     * inside getDialogHelper and once for its own field.
     */
    private ReportContentActivity injectReportContentActivity(ReportContentActivity instance) {
        BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
        BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
        // Worked count: the interactor's network manager asks for SettingsHelper twice and the
        // user account interactor three more times, five in this step.
        ReportContentActivity_MembersInjector.injectMCMPresenter(instance, ContentModerationModule_ProvidesCMPresenterFactory.proxyProvidesCMPresenter(contentModerationModule, contentModerationModule.providesCMView(), contentModerationModule.providesCMInteractor(getNetworkManager()), getUserAccountInteractor()));
        return instance;
    }

    /**
     * Safety screen entry point; delegates like the report screen's.
     */
    @Override
    public void inject(SafetyActivity instance) {
        injectSafetyActivity(instance);
    }

    /**
     * Same six base-activity steps in the same order as the report screen, each drawing fresh
     * requests from AlchemyModule.
     */
    private SafetyActivity injectSafetyActivity(SafetyActivity instance) {
        BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
        BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
        // Uses the same presenter provider and inputs as the report screen, but calls it again, so
        // the module decides whether the two screens share anything.
        SafetyActivity_MembersInjector.injectMCMPresenter(instance, ContentModerationModule_ProvidesCMPresenterFactory.proxyProvidesCMPresenter(contentModerationModule, contentModerationModule.providesCMView(), contentModerationModule.providesCMInteractor(getNetworkManager()), getUserAccountInteractor()));
        return instance;
    }

    /**
     * Setters pass each argument through Preconditions.checkNotNull, so null fails immediately
     * with NullPointerException instead of at build.
     */
    public static final class Builder {
        private AlchemyModule alchemyModule;

        private ContentModerationModule contentModerationModule;

        private AlchemyComponent alchemyComponent;

        private Builder() {
        }

        /**
         * Checks alchemyModule, then contentModerationModule, then alchemyComponent, throwing
         * IllegalStateException named after the first missing one; calling it again returns
         * another component over the same modules.
         */
        public ContentModerationComponent build() {
            if (alchemyModule == null) {
                throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
            }
            if (contentModerationModule == null) {
                throw new IllegalStateException(ContentModerationModule.class.getCanonicalName() + " must be set");
            }
            if (alchemyComponent == null) {
                throw new IllegalStateException(AlchemyComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerContentModerationComponent(this);
        }

        /**
         * Chainable; a second call replaces the earlier module.
         */
        public Builder alchemyModule(AlchemyModule alchemyModule) {
            this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
            return this;
        }

        /**
         * The module passed here becomes the source of the view used by both screens' presenters.
         */
        public Builder contentModerationModule(ContentModerationModule contentModerationModule) {
            this.contentModerationModule = Preconditions.checkNotNull(contentModerationModule);
            return this;
        }

        /**
         * Required before build, like the two modules; chainable.
         */
        public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
            this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
            return this;
        }
    }
}
