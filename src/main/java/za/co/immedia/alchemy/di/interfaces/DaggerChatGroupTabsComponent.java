/*
 * Wires a ChatGroupsTabsFragment by calling AlchemyModule and ChatGroupTabsModule provide methods
 * through their factory helpers. Each private getter rebuilds its value from the stored modules on
 * every call, without caching, so the whole chain runs again for each value injected, from tenant
 * configuration through network manager to user account interactor. inject sets the base-fragment
 * fields, then the group-count presenter and a user account interactor. The Builder must receive
 * both modules and the alchemy component before build() succeeds.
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
import za.co.immedia.alchemy.di.AlchemyModule_ProvideImageLoaderFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSettingsHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSmsRetrieverClientFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUserAccountInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.di.ChatGroupTabsModule;
import za.co.immedia.alchemy.di.ChatGroupTabsModule_ProvideChatGroupsCountPresenterFactory;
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
import za.co.immedia.alchemy.ui.chat.ChatGroupsTabsFragment;
import za.co.immedia.alchemy.ui.chat.ChatGroupsTabsFragment_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Builds the Messages tab's graph. Nothing is cached: each binding asks the modules again.
 */
public final class DaggerChatGroupTabsComponent implements ChatGroupTabsComponent {
    /**
     * Supplies every shared binding: context, helpers, gateways and trackers.
     */
    private AlchemyModule alchemyModule;

    /**
     * Supplies the group-count view, interactor and presenter used for the fragment's presenter
     * field.
     */
    private ChatGroupTabsModule chatGroupTabsModule;

    /**
     * Only the two modules are kept; build() has already checked them for null.
     */
    private DaggerChatGroupTabsComponent(Builder builder) {
        this.alchemyModule = builder.alchemyModule;
        this.chatGroupTabsModule = builder.chatGroupTabsModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The URL helper is resolved on each call and fed to the tenant configuration provider; the
     * tracker and token gateway getters depend on this.
     */
    private TenantConfigurationHelper getTenantConfigurationHelper() {
        return AlchemyModule_ProvideTenantConfigurationHelperFactory.proxyProvideTenantConfigurationHelper(alchemyModule, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
    }

    private Tracker getTracker() {
        return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    private org.matomo.sdk.Tracker getTracker2() {
        return alchemyModule.provideMatomoTracker(AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper());
    }

    /**
     * Resolves both trackers and then wraps them. So each call makes three
     * tenant-configuration-related module calls in total: two here, through the trackers, and none
     * for context.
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
     * Gson and the application context are each obtained through their own module call for every
     * settings helper built.
     */
    private SettingsHelper getSettingsHelper() {
        return AlchemyModule_ProvideSettingsHelperFactory.proxyProvideSettingsHelper(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    }

    /**
     * Resolves a new network manager each call, with a separate module call for each of the five
     * gateways. The settings helper is requested for both the store gateway and the authorized
     * gateway.
     */
    private NetworkManager getNetworkManager() {
        return AlchemyModule_ProvideNetworkManagerFactory.proxyProvideNetworkManager(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule),
                AlchemyModule_ProvidesFabrikStoreGatewayFactory.proxyProvidesFabrikStoreGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper()),
                AlchemyModule_ProvideAlchemyGatewayFactory.proxyProvideAlchemyGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)),
                AlchemyModule_ProvideAlchemyTokenGatewayFactory.proxyProvideAlchemyTokenGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getTenantConfigurationHelper()),
                AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.proxyProvideAlchemyAuthorizedGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule), getSettingsHelper()),
                AlchemyModule_ProvideAlchemyStaticGatewayFactory.proxyProvideAlchemyStaticGateway(alchemyModule, AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule)));
    }

    private FirebaseNetworkManager getFirebaseNetworkManager() {
        // Factories, not instances, are passed for the Firebase instance ID and SMS retriever
        // client, so the module gets providers.
        return AlchemyModule_ProvideFirebaseNetworkManagerFactory.proxyProvideFirebaseNetworkManager(alchemyModule, AlchemyModule_ProvideFirebaseInstanceIdFactory.create(alchemyModule), AlchemyModule_ProvideSmsRetrieverClientFactory.create(alchemyModule));
    }

    private UserAccountInteractor getUserAccountInteractor() {
        // Each call runs the full network manager chain again plus a settings helper and Firebase
        // manager.
        return AlchemyModule_ProvideUserAccountInteractorFactory.proxyProvideUserAccountInteractor(alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
    }

    @Override
    public void inject(ChatGroupsTabsFragment instance) {
        // The fragment is filled in place; the returned reference is not used.
        injectChatGroupsTabsFragment(instance);
    }

    /**
     * Base-fragment fields come first, then the tab fragment's own two fields. Because
     * getUserAccountInteractor is called once for the presenter and once for the fragment field,
     * those two come from separate module calls.
     */
    private ChatGroupsTabsFragment injectChatGroupsTabsFragment(ChatGroupsTabsFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
        BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
        BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
        BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.proxyProvideImageLoader(alchemyModule));
        BaseFragment_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
        BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
        // The presenter is built from a settings helper, the module's count view, a count
        // interactor over a new network manager, and a user account interactor.
        ChatGroupsTabsFragment_MembersInjector.injectMChatGroupsPresenter(instance, ChatGroupTabsModule_ProvideChatGroupsCountPresenterFactory.proxyProvideChatGroupsCountPresenter(chatGroupTabsModule, getSettingsHelper(), chatGroupTabsModule.provideChatGroupsCountView(), chatGroupTabsModule.provideChatGroupsCountInteractor(getNetworkManager()), getUserAccountInteractor()));
        ChatGroupsTabsFragment_MembersInjector.injectUserAccountInteractor(instance, getUserAccountInteractor());
        return instance;
    }

    /**
     * Holds the builder inputs until build(); each setter returns the builder for chaining.
     */
    public static final class Builder {
        private AlchemyModule alchemyModule;

        private ChatGroupTabsModule chatGroupTabsModule;

        private AlchemyComponent alchemyComponent;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException for the first unset input, checked in the order alchemy
         * module, tabs module, alchemy component. For example, omitting only the tabs module names
         * ChatGroupTabsModule.
         */
        public ChatGroupTabsComponent build() {
            if (alchemyModule == null) {
                throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
            }
            if (chatGroupTabsModule == null) {
                throw new IllegalStateException(ChatGroupTabsModule.class.getCanonicalName() + " must be set");
            }
            if (alchemyComponent == null) {
                throw new IllegalStateException(AlchemyComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChatGroupTabsComponent(this);
        }

        public Builder alchemyModule(AlchemyModule alchemyModule) {
            // A null argument fails here through checkNotNull, before build() is reached.
            this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
            return this;
        }

        public Builder chatGroupTabsModule(ChatGroupTabsModule chatGroupTabsModule) {
            this.chatGroupTabsModule = Preconditions.checkNotNull(chatGroupTabsModule);
            return this;
        }

        public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
            this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
            return this;
        }
    }
}
