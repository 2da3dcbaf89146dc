/*
 * Wires the SD categories fragment and, unlike the other bindings here, keeps one
 * SDCategoriesPresenterImpl for each component instance. The presenter is built from a use case
 * and a deferred adapter supplier; the use case receives suppliers for its interactor listener,
 * its composite subscriptions and its NetworkManager, and both listeners are derived from the
 * presenter itself. That cycle is closed through the cached field: the suppliers call back into
 * getSDCategoriesPresenterImpl, which returns the stored presenter once it exists. Injection sets
 * the base-fragment fields, then the presenter interface, a composite-subscription factory and a
 * ResourceHelper on the fragment.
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
import za.co.immedia.alchemy.di.SDCategoriesModule;
import za.co.immedia.alchemy.di.SDCategoriesModule_ProvideSDCategoriesUseCaseFactory;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.categories.SDCategoriesFragment;
import za.co.immedia.alchemy.ui.services.categories.SDCategoriesFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.categories.SDCategoriesPresenterImpl;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Builds the service directory categories screen's graph; the presenter is kept for the component's life.
 */
public final class DaggerSDCategoriesComponent implements SDCategoriesComponent {
    /**
     * Supplies every shared binding; copied once from the builder.
     */
    private AlchemyModule alchemyModule;

    /**
     * Supplies the presenter, use case, listeners and adapter for the categories screen.
     */
    private SDCategoriesModule sDCategoriesModule;

    /**
     * Null until getSDCategoriesPresenterImpl first runs; it is assigned only there and never
     * cleared, so every fragment injected by this component shares the one instance.
     */
    private SDCategoriesPresenterImpl sdCategoriesPresenterImpl;

    /**
     * Leaves the presenter field null; it is filled on the first injection.
     */
    private DaggerSDCategoriesComponent(Builder builder) {
        this.alchemyModule = builder.alchemyModule;
        this.sDCategoriesModule = builder.sDCategoriesModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Built on a UrlHelper requested for this call; each categories-fragment injection asks for it
     * three times, twice through the trackers and once for the base field.
     */
    private TenantConfigurationHelper getTenantConfigurationHelper() {
        return AlchemyModule_ProvideTenantConfigurationHelperFactory.proxyProvideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
    }

    private Tracker getTracker() {
        return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * The Matomo tracker is obtained straight from the module method; the qualified type keeps it
     * apart from the imported Google Analytics Tracker.
     */
    private org.matomo.sdk.Tracker getTracker2() {
        return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * Both trackers and the application context feed the AnalyticsTracker given to the base
     * fragment.
     */
    private AnalyticsTracker getAnalyticsTracker() {
        return AlchemyModule_ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    private DialogHelper getDialogHelper() {
        return AlchemyModule_ProvideDialogHelperFactory.proxyProvideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
    }

    /**
     * Requested twice per injection, once for the base field and once for the fragment's own
     * field.
     */
    private ResourceHelper getResourceHelper() {
        return AlchemyModule_ProvideResourceHelperFactory.proxyProvideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    /**
     * Settings built from the application context and a Gson instance requested just for this
     * call.
     */
    private SettingsHelper getSettingsHelper() {
        return AlchemyModule_ProvideSettingsHelperFactory.proxyProvideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    }

    /**
     * On the presenter path this is reached only through the method reference passed to the use
     * case factory, so a NetworkManager and its five gateways are requested only when that
     * supplier is invoked.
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
     * Instance-ID and SMS retriever inputs are passed as factory objects from create rather than
     * as provided values.
     */
    private FirebaseNetworkManager getFirebaseNetworkManager() {
        return AlchemyModule_ProvideFirebaseNetworkManagerFactory.proxyProvideFirebaseNetworkManager(alchemyModule, AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModule), AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModule));
    }

    private UserAccountInteractor getUserAccountInteractor() {
        return AlchemyModule_ProvideUserAccountInteractorFactory.proxyProvideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
    }

    /**
     * One presenter per component: it is also the interactor's and the adapter's listener, which
     * are built on the presenter's first request for them.
     */
    private SDCategoriesPresenterImpl getSDCategoriesPresenterImpl() {
        // The null check makes the presenter a single instance. The field is assigned only after
        // provideSDCategoriesPresenterImpl returns, so neither supplier below may be invoked
        // inside that call; if one were, it would find the field still null and begin a second,
        // nested construction.
        if (sdCategoriesPresenterImpl == null) {
            // The first argument is the use case from its factory's create, given three suppliers:
            // a lambda producing the interactor listener from this presenter, the
            // composite-subscription factory, and this::getNetworkManager. The second is a lambda
            // that builds the adapter around an adapter listener derived from this presenter. Both
            // lambdas re-enter this method and then receive the cached field.
            sdCategoriesPresenterImpl = sDCategoriesModule.provideSDCategoriesPresenterImpl(
                    SDCategoriesModule_ProvideSDCategoriesUseCaseFactory.create(sDCategoriesModule,
                            () -> sDCategoriesModule.provideSDCategoriesInteractorListener(getSDCategoriesPresenterImpl()),
                            AlchemyModule_ProvideCompositeSubscriptionFactory.create(alchemyModule), this::getNetworkManager),
                    () -> sDCategoriesModule.provideSDCategoriesAdapter(sDCategoriesModule.provideSDCategoriesAdapterListener(getSDCategoriesPresenterImpl())));
        }
        return sdCategoriesPresenterImpl;
    }

    @Override
    public void inject(SDCategoriesFragment instance) {
        injectSDCategoriesFragment(instance);
    }

    /**
     * Injecting a second fragment through the same component hands it the same presenter
     * implementation, while every other field comes from a new request.
     */
    private SDCategoriesFragment injectSDCategoriesFragment(SDCategoriesFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
        BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.proxyProvideImageLoader(alchemyModule));
        BaseFragment_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        // The fragment sees the presenter through the interface the module maps the implementation
        // to; the first injection is what triggers the one-time construction.
        SDCategoriesFragment_MembersInjector.injectSdCategoriesPresenter(instance, sDCategoriesModule.provideSDCategoriesPresenter(getSDCategoriesPresenterImpl()));
        // The fragment receives the factory object itself, not a single subscription obtained from
        // it.
        SDCategoriesFragment_MembersInjector.injectCompositeSubscriptionProvider(instance, AlchemyModule_ProvideCompositeSubscriptionFactory.create(alchemyModule));
        // ResourceHelper is set a second time, through the fragment's own injector, from a
        // separate getResourceHelper call.
        SDCategoriesFragment_MembersInjector.injectResourceHelper(instance, getResourceHelper());
        return instance;
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining; build needs all three
     * inputs.
     */
    public static final class Builder {
        private AlchemyModule alchemyModule;

        private SDCategoriesModule sDCategoriesModule;

        private AlchemyComponent alchemyComponent;

        private Builder() {
        }

        /**
         * Checks in a fixed order and names the first missing type in the IllegalStateException; a
         * builder given only sDCategoriesModule reports AlchemyModule.
         */
        public SDCategoriesComponent build() {
            if (alchemyModule == null) {
                throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
            }
            if (sDCategoriesModule == null) {
                throw new IllegalStateException(SDCategoriesModule.class.getCanonicalName() + " must be set");
            }
            if (alchemyComponent == null) {
                throw new IllegalStateException(AlchemyComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSDCategoriesComponent(this);
        }

        public Builder alchemyModule(AlchemyModule alchemyModule) {
            // A null argument fails here with checkNotNull's NullPointerException instead of
            // reaching build.
            this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
            return this;
        }

        public Builder sDCategoriesModule(SDCategoriesModule sDCategoriesModule) {
            this.sDCategoriesModule = Preconditions.checkNotNull(sDCategoriesModule);
            return this;
        }

        public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
            this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
            return this;
        }
    }
}
