/*
 * Wires the two forwarding screens. A Builder gathers an AlchemyModule, a ForwardModule and an
 * AlchemyComponent, build() throws until all three are present, and the two inject() overloads
 * fill either a ForwardActivity or a ForwardPreviewFragment. Private getters build each dependency
 * on demand from module provider calls, nesting into one another, so the network manager alone
 * pulls in settings, tenant configuration and five gateways. Only the two module references are
 * stored. The activity and the fragment are injected by separate calls, and each getter asks the
 * modules again, so this class holds nothing that the two screens share.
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
import za.co.immedia.alchemy.di.ForwardModule;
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
import za.co.immedia.alchemy.ui.chat.ForwardActivity;
import za.co.immedia.alchemy.ui.chat.ForwardActivity_MembersInjector;
import za.co.immedia.alchemy.ui.chat.ForwardPreviewFragment;
import za.co.immedia.alchemy.ui.chat.ForwardPreviewFragment_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Builds the forwarding graph for ForwardActivity (group list) and ForwardPreviewFragment.
 */
public final class DaggerForwardComponent implements ForwardComponent {
    /**
     * Backs every shared helper, tracker and gateway, as well as the media helper and the panic
     * button interactor. It is set once from the Builder.
     */
    private AlchemyModule alchemyModule;

    /**
     * Provides the forward presenter and the chat groups interactor. Its provider methods are
     * called directly on the instance.
     */
    private ForwardModule forwardModule;

    /**
     * Reached only through build(), after its null checks, so neither field is null here.
     */
    private DaggerForwardComponent(Builder builder) {
        this.alchemyModule = builder.alchemyModule;
        this.forwardModule = builder.forwardModule;
    }

    /**
     * Callers set all three parts and call build() before either inject() overload can be used.
     */
    public static Builder builder() {
        return new Builder();
    }

    private TenantConfigurationHelper getTenantConfigurationHelper() {
        // The tenant configuration provider takes a URL helper that is requested first on every
        // call.
        return AlchemyModule_ProvideTenantConfigurationHelperFactory.proxyProvideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
    }

    private Tracker getTracker() {
        // Builds a Google Analytics tracker from the context and a tenant configuration helper
        // made just for it.
        return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    private org.matomo.sdk.Tracker getTracker2() {
        // Builds the Matomo tracker through the module method itself, with the same context and
        // tenant configuration inputs as the Google tracker.
        return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    private AnalyticsTracker getAnalyticsTracker() {
        // One call reaches the tenant configuration provider twice, once inside each tracker
        // getter, before handing both trackers and the context to the analytics provider.
        return AlchemyModule_ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(alchemyModule, getTracker(), getTracker2(), AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    private DialogHelper getDialogHelper() {
        // Supplies the general helper the dialog helper is built on, requested anew on each call.
        return AlchemyModule_ProvideDialogHelperFactory.proxyProvideDialogHelper(alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
    }

    private ResourceHelper getResourceHelper() {
        // The resource helper depends only on the application context.
        return AlchemyModule_ProvideResourceHelperFactory.proxyProvideResourceHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule));
    }

    private SettingsHelper getSettingsHelper() {
        // Both the FabrikStore and authorized gateways in getNetworkManager() call this, so each
        // network manager costs two settings helper requests.
        return AlchemyModule_ProvideSettingsHelperFactory.proxyProvideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    }

    private NetworkManager getNetworkManager() {
        // Each call produces a new set of inputs: the context and five gateways. Only the token
        // gateway needs tenant configuration; the FabrikStore and authorized gateways need
        // settings. Left-to-right argument evaluation fixes the order in which the gateways are
        // requested.
        return AlchemyModule_ProvideNetworkManagerFactory.proxyProvideNetworkManager(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule),
                AlchemyModule_ProvidesFabrikStoreGatewayFactory.proxyProvidesFabrikStoreGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper()),
                AlchemyModule_ProvideAlchemyGatewayFactory.proxyProvideAlchemyGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)),
                AlchemyModule_ProvideAlchemyTokenGatewayFactory.proxyProvideAlchemyTokenGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper()),
                AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.proxyProvideAlchemyAuthorizedGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper()),
                AlchemyModule_ProvideAlchemyStaticGatewayFactory.proxyProvideAlchemyStaticGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)));
    }

    private FirebaseNetworkManager getFirebaseNetworkManager() {
        // Gives the Firebase manager the factory objects for the instance ID and the SMS retriever
        // client, not values drawn from them, leaving the manager to obtain those values when it
        // uses them.
        return AlchemyModule_ProvideFirebaseNetworkManagerFactory.proxyProvideFirebaseNetworkManager(alchemyModule, AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModule), AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModule));
    }

    private UserAccountInteractor getUserAccountInteractor() {
        // Runs the full getNetworkManager() chain plus one more settings helper and a Firebase
        // manager every time it is called.
        return AlchemyModule_ProvideUserAccountInteractorFactory.proxyProvideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
    }

    @Override
    public void inject(ForwardPreviewFragment instance) {
        // Fragment overload. Which overload runs is chosen by the static type of the argument.
        injectForwardPreviewFragment(instance);
    }

    private ForwardPreviewFragment injectForwardPreviewFragment(ForwardPreviewFragment instance) {
        // Fills the six base fragment fields before the forwarding fields. The base fragment
        // injector has no general helper setter, unlike the activity's.
        BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
        BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.proxyProvideImageLoader(alchemyModule));
        BaseFragment_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        // Java evaluates the presenter's arguments left to right: a network manager, then a media
        // helper built from the context, then a user account interactor that builds its own
        // network manager. A single injection therefore creates two network managers.
        ForwardPreviewFragment_MembersInjector.injectMForwardPresenter(instance, forwardModule.provideForwardPresenter(getNetworkManager(), alchemyModule.provideMediaHelper(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)), getUserAccountInteractor()));
        // The fragment gets its own composite subscription, separate from anything given to the
        // presenter.
        ForwardPreviewFragment_MembersInjector.injectMCompositeSubscription(instance, AlchemyModule_ProvideCompositeSubscriptionFactory.proxyProvideCompositeSubscription(alchemyModule));
        return instance;
    }

    @Override
    public void inject(ForwardActivity instance) {
        // Activity overload. It fills only the activity, and the fragment's presenter is never
        // touched here.
        injectForwardActivity(instance);
    }

    private ForwardActivity injectForwardActivity(ForwardActivity instance) {
        // Base activity fields are set first, including a general helper that the fragment path
        // does not inject.
        BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
        BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
        // The chat groups interactor and the user account interactor each receive a separately
        // built network manager, so this step and the next request two in total.
        ForwardActivity_MembersInjector.injectMChatGroupsInteractor(instance, forwardModule.provideChatGroupsInteractor(getNetworkManager()));
        ForwardActivity_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
        return instance;
    }

    /**
     * Holds each part until build(). A setter called twice keeps only the later value.
     */
    public static final class Builder {
        private AlchemyModule alchemyModule;

        private ForwardModule forwardModule;

        private AlchemyComponent alchemyComponent;

        private Builder() {
        }

        public ForwardComponent build() {
            // Fails on the first missing part, in the order AlchemyModule, ForwardModule,
            // AlchemyComponent, with a message such as "za.co.immedia.alchemy.di.ForwardModule
            // must be set".
            if (alchemyModule == null) {
                throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
            }
            if (forwardModule == null) {
                throw new IllegalStateException(ForwardModule.class.getCanonicalName() + " must be set");
            }
            if (alchemyComponent == null) {
                throw new IllegalStateException(AlchemyComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerForwardComponent(this);
        }

        public Builder alchemyModule(AlchemyModule alchemyModule) {
            // Dagger's checkNotNull rejects null at once with NullPointerException, so build()
            // sees only a missing part, never an explicit null.
            this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
            return this;
        }

        /**
         * Required; there is no default ForwardModule.
         */
        public Builder forwardModule(ForwardModule forwardModule) {
            this.forwardModule = Preconditions.checkNotNull(forwardModule);
            return this;
        }

        public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
            this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
            return this;
        }
    }
}
