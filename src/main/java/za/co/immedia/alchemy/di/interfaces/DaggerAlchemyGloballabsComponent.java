/*
 * Implements the GlobalLabs component by building every object on demand from module methods.
 * Small private getters assemble the shared pieces, such as helpers, network managers and
 * presenters. Each inject method sets the base-class fields first and then the screen's own
 * fields. Control for a screen runs from inject through these getters down to the two modules held
 * in fields. The GlobalLabs interactor and its three listener presenters refer to each other only
 * through Provider fields, which breaks the construction cycle. A Builder must receive both
 * modules and the AlchemyComponent before build() succeeds.
 */
package za.co.immedia.alchemy.di.interfaces;

import android.widget.EditText;
import com.google.android.gms.analytics.Tracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideGlobaLabsTestsAdapterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideGlobalLabsReportDetailInteractorListenerFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideGlobalLabsReportInteractorListenerFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidePatientListPresenterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportDetailPresenterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportsAdapterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportsPresenterFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvideReportsPresenterImplFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsInteractorListenerFactory;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyStaticGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAlchemyTokenGatewayFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideApplicationContextFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideCompositeSubscriptionFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideDialogHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideFirebaseInstanceIdFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideFirebaseNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGeneralHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGoogleAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGsonFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideImageLoaderFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSettingsHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSmsRetrieverClientFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUserAccountInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientListPresenter;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity_MembersInjector;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity_MembersInjector;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment_MembersInjector;
import za.co.immedia.alchemy.ui.reports.ReportsHistoryPresenterImpl;
import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl;
import za.co.immedia.alchemy.ui.search.PatientSearchActivity;
import za.co.immedia.alchemy.ui.search.PatientSearchActivity_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Builds the GlobalLabs screens' graph from the AlchemyModule and an AlchemyGloballabsModule. Nothing is cached: each binding asks the modules again, so the interactor may report to another presenter instance than the one injected (the presenters are written for that). The Context is the AlchemyModule's, as in DaggerHomeComponent.
 */
public final class DaggerAlchemyGloballabsComponent implements AlchemyGloballabsComponent {
    /**
     * Source of every app-wide binding. Each getter reads it on every call, so it must be set
     * before any inject.
     */
    private AlchemyModule alchemyModule;

    /**
     * Holds the GlobalLabs bindings. It is set only in the constructor, so a different
     * AlchemyGloballabsModule needs a new component.
     */
    private AlchemyGloballabsModule alchemyGloballabsModule;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that both
     * modules are non-null.
     */
    private DaggerAlchemyGloballabsComponent(Builder builder) {
        this.alchemyModule = builder.alchemyModule;
        this.alchemyGloballabsModule = builder.alchemyGloballabsModule;
    }

    /**
     * Starting point for building a component; all three setters must be called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * TenantConfigurationHelper depends on UrlHelper, so the URL helper is built first and passed
     * in; each caller of this getter gets its own pair.
     */
    private TenantConfigurationHelper getTenantConfigurationHelper() {
        return AlchemyModule_ProvideTenantConfigurationHelperFactory.proxyProvideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
    }

    /**
     * The Google Analytics tracker takes the application Context and the tenant configuration.
     * Tracker here is the type imported from com.google.android.gms.analytics.
     */
    private Tracker getTracker() {
        return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * Returns the Matomo tracker, written fully qualified because Tracker already names the Google
     * type. The module method is called directly, with the same inputs as the Google tracker.
     */
    private org.matomo.sdk.Tracker getTracker2() {
        return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * AnalyticsTracker wraps both trackers and the Context. One call builds two tenant
     * configuration helpers: getTracker calls getTenantConfigurationHelper once and getTracker2
     * calls it again, so the two trackers never share one.
     */
    private AnalyticsTracker getAnalyticsTracker() {
        return AlchemyModule_ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * DialogHelper is built over a GeneralHelper made for it alone; callers that need a
     * GeneralHelper build another.
     */
    private DialogHelper getDialogHelper() {
        return AlchemyModule_ProvideDialogHelperFactory.proxyProvideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
    }

    /**
     * ResourceHelper needs only the application Context from AlchemyModule.
     */
    private ResourceHelper getResourceHelper() {
        return AlchemyModule_ProvideResourceHelperFactory.proxyProvideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * SettingsHelper combines the Context with a Gson obtained from the module for this call.
     */
    private SettingsHelper getSettingsHelper() {
        return AlchemyModule_ProvideSettingsHelperFactory.proxyProvideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    }

    /**
     * The five gateways are passed in the order the module method declares: Fabrik store, general,
     * token, authorized and static. Building one NetworkManager builds two SettingsHelper
     * instances, for the store and authorized gateways, and one tenant configuration helper, for
     * the token gateway.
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
     * The Firebase instance id and the SMS retriever client go in as factories from create(), so
     * they are produced only when the manager calls get() on them.
     */
    private FirebaseNetworkManager getFirebaseNetworkManager() {
        return AlchemyModule_ProvideFirebaseNetworkManagerFactory.proxyProvideFirebaseNetworkManager(alchemyModule, AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModule), AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModule));
    }

    /**
     * The account interactor draws on a fresh NetworkManager, SettingsHelper and
     * FirebaseNetworkManager, so every presenter that asks for one sets off the whole network
     * chain above.
     */
    private UserAccountInteractor getUserAccountInteractor() {
        return AlchemyModule_ProvideUserAccountInteractorFactory.proxyProvideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
    }

    // Provider<GlobalLabsInteractor> and Provider<EditText> go to the presenters unresolved: building the
    // interactor builds its listener presenters, so resolving it while building a presenter would loop.
    private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider = this::getGlobalLabsInteractor;

    /**
     * Field initialisers run before the constructor body, but these method references read the
     * module fields only when get() is called, by which time the constructor has set them. Each
     * get() on editTextProvider calls the module's provideEditText again.
     */
    private final Provider<EditText> editTextProvider = this::getEditText;

    /**
     * The GlobalLabs network manager uses the GlobalLabs module's own gateway and authorized
     * gateway, not the AlchemyModule ones; the authorized gateway still takes a SettingsHelper
     * built for it.
     */
    private GlobalLabsNetworkManager getGlobalLabsNetworkManager() {
        return AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory.proxyProvidesGlobalLabsNetworkManager(alchemyGloballabsModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule),
                AlchemyGloballabsModule_ProvidesGlobalLabsGatewayFactory.proxyProvidesGlobalLabsGateway(alchemyGloballabsModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)),
                AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory.proxyProvideAlchemyAuthorizedGateway(alchemyGloballabsModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper()));
    }

    /**
     * The EditText is made from the application Context, not from an activity's.
     */
    private EditText getEditText() {
        return alchemyGloballabsModule.provideEditText(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * The three presenter getters share one shape: the same two Provider fields, plus a freshly
     * built UserAccountInteractor and ResourceHelper. Because the interactor arrives as a
     * Provider, building a presenter never builds an interactor.
     */
    private ReportsPresenterImpl getReportsPresenterImpl() {
        return AlchemyGloballabsModule_ProvideReportsPresenterImplFactory.proxyProvideReportsPresenterImpl(alchemyGloballabsModule, globalLabsInteractorProvider, getUserAccountInteractor(), editTextProvider, getResourceHelper());
    }

    /**
     * This presenter becomes the interactor's history listener in getGlobalLabsInteractor.
     */
    private ReportsHistoryPresenterImpl getReportsHistoryPresenterImpl() {
        return AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory.proxyProvideReportsHistoryPresenterImpl(alchemyGloballabsModule, globalLabsInteractorProvider, getUserAccountInteractor(), editTextProvider, getResourceHelper());
    }

    /**
     * This presenter becomes the interactor's report detail listener in getGlobalLabsInteractor.
     */
    private ReportDetailPresenterImpl getReportDetailPresenterImpl() {
        return AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory.proxyProvideReportDetailPresenterImpl(alchemyGloballabsModule, globalLabsInteractorProvider, getUserAccountInteractor(), editTextProvider, getResourceHelper());
    }

    /**
     * The listener arguments must stay in this order, mapping the history presenter, the report
     * detail presenter and the reports presenter to their listener bindings. One call builds all
     * three presenter implementations, and so three UserAccountInteractor and three NetworkManager
     * instances, plus the GlobalLabs network manager. The CompositeSubscription goes in as a
     * factory for the interactor to call.
     */
    private GlobalLabsInteractor getGlobalLabsInteractor() {
        return AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory.proxyProvidesGlobalLabsInteractor(alchemyGloballabsModule, getGlobalLabsNetworkManager(),
                AlchemyGloballabsModule_ProvidesGlobalLabsInteractorListenerFactory.proxyProvidesGlobalLabsInteractorListener(alchemyGloballabsModule, getReportsHistoryPresenterImpl()),
                AlchemyGloballabsModule_ProvideGlobalLabsReportDetailInteractorListenerFactory.proxyProvideGlobalLabsReportDetailInteractorListener(alchemyGloballabsModule, getReportDetailPresenterImpl()),
                AlchemyGloballabsModule_ProvideGlobalLabsReportInteractorListenerFactory.proxyProvideGlobalLabsReportInteractorListener(alchemyGloballabsModule, getReportsPresenterImpl()),
                AlchemyModule_ProvideCompositeSubscriptionFactory.create(alchemyModule));
    }

    /**
     * Here the interactor is resolved at once rather than through the Provider. No cycle arises,
     * because the patient list presenter is not among the interactor's listeners.
     */
    private PatientListPresenter getPatientListPresenter() {
        return AlchemyGloballabsModule_ProvidePatientListPresenterFactory.proxyProvidePatientListPresenter(alchemyGloballabsModule, getGlobalLabsInteractor(), getUserAccountInteractor());
    }

    @Override
    public void inject(PatientSearchActivity instance) {
        injectPatientSearchActivity(instance);
    }

    /**
     * Base-activity fields are filled before the screen's own. getAnalyticsTracker runs twice, so
     * the BaseActivity field and PatientSearchActivity's own mAnalyticsTracker hold different
     * tracker objects.
     */
    private PatientSearchActivity injectPatientSearchActivity(PatientSearchActivity instance) {
        BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
        BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
        PatientSearchActivity_MembersInjector.injectMPatientListPresenter(instance, getPatientListPresenter());
        PatientSearchActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        return instance;
    }

    @Override
    public void inject(PatientReportHistoryActivity instance) {
        injectPatientReportHistoryActivity(instance);
    }

    /**
     * The history presenter comes from passing a new implementation through the module's
     * provideReportHistoryPresenter; the history adapter needs no inputs from the graph.
     */
    private PatientReportHistoryActivity injectPatientReportHistoryActivity(PatientReportHistoryActivity instance) {
        BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
        BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
        PatientReportHistoryActivity_MembersInjector.injectMReportsHistoryPresenter(instance, alchemyGloballabsModule.provideReportHistoryPresenter(getReportsHistoryPresenterImpl()));
        PatientReportHistoryActivity_MembersInjector.injectMPatientHistoryAdapter(instance, alchemyGloballabsModule.providesPatientHistoryAdapter());
        return instance;
    }

    @Override
    public void inject(ReportDetailActivity instance) {
        injectReportDetailActivity(instance);
    }

    /**
     * The detail activity's presenter wraps a new ReportDetailPresenterImpl, and the module builds
     * the tests adapter with no further inputs.
     */
    private ReportDetailActivity injectReportDetailActivity(ReportDetailActivity instance) {
        BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
        BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
        ReportDetailActivity_MembersInjector.injectMReportDetailPresenter(instance, AlchemyGloballabsModule_ProvideReportDetailPresenterFactory.proxyProvideReportDetailPresenter(alchemyGloballabsModule, getReportDetailPresenterImpl()));
        ReportDetailActivity_MembersInjector.injectMGlobaLabsTestsAdapter(instance, AlchemyGloballabsModule_ProvideGlobaLabsTestsAdapterFactory.proxyProvideGlobaLabsTestsAdapter(alchemyGloballabsModule));
        return instance;
    }

    @Override
    public void inject(ReportListingFragment instance) {
        injectReportListingFragment(instance);
    }

    /**
     * A fragment gets the BaseFragment set of fields, which includes an ImageLoader and, unlike
     * the activities, no GeneralHelper. Injecting it builds four presenter implementations: one
     * for mReportsPresenter and three inside the interactor that getPatientListPresenter creates.
     */
    private ReportListingFragment injectReportListingFragment(ReportListingFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
        BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.proxyProvideImageLoader(alchemyModule));
        BaseFragment_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        ReportListingFragment_MembersInjector.injectMReportsAdapter(instance, AlchemyGloballabsModule_ProvideReportsAdapterFactory.proxyProvideReportsAdapter(alchemyGloballabsModule, getAnalyticsTracker()));
        ReportListingFragment_MembersInjector.injectMReportsPresenter(instance, AlchemyGloballabsModule_ProvideReportsPresenterFactory.proxyProvideReportsPresenter(alchemyGloballabsModule, getReportsPresenterImpl()));
        ReportListingFragment_MembersInjector.injectMPatientListPresenter(instance, getPatientListPresenter());
        return instance;
    }

    /**
     * Collects the three inputs. Each setter rejects null at once through checkNotNull, returns
     * the builder for chaining and overwrites any earlier value, so setter order does not matter.
     */
    public static final class Builder {
        private AlchemyModule alchemyModule;

        private AlchemyGloballabsModule alchemyGloballabsModule;

        private AlchemyComponent alchemyComponent;

        private Builder() {
        }

        /**
         * The checks run in a fixed order, so the exception names only the first missing input in
         * the order AlchemyModule, AlchemyGloballabsModule, AlchemyComponent.
         */
        public AlchemyGloballabsComponent build() {
            if (alchemyModule == null) {
                throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
            }
            if (alchemyGloballabsModule == null) {
                throw new IllegalStateException(AlchemyGloballabsModule.class.getCanonicalName() + " must be set");
            }
            if (alchemyComponent == null) {
                throw new IllegalStateException(AlchemyComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAlchemyGloballabsComponent(this);
        }

        public Builder alchemyModule(AlchemyModule alchemyModule) {
            this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
            return this;
        }

        public Builder alchemyGloballabsModule(AlchemyGloballabsModule alchemyGloballabsModule) {
            this.alchemyGloballabsModule = Preconditions.checkNotNull(alchemyGloballabsModule);
            return this;
        }

        /**
         * Required by build() because AlchemyGloballabsComponent declares AlchemyComponent as its
         * dependency.
         */
        public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
            this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
            return this;
        }
    }
}
