/*
 * Builds and wires a SupportActivity's dependencies from an AlchemyModule and a SupportModule. A
 * Builder collects both modules plus an AlchemyComponent and refuses to build unless all three are
 * set. The constructor's initialize step then chains factory providers, each receiving the
 * providers it depends on. Inject fills the activity's fields from private getters, which ask the
 * module methods again on every request. The exception is the support presenter, which comes from
 * a DoubleCheck-wrapped provider, so one component instance always hands out the same presenter.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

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
import za.co.immedia.alchemy.di.AlchemyModule_ProvideNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSettingsHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSmsRetrieverClientFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUserAccountInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.di.SupportModule;
import za.co.immedia.alchemy.di.SupportModule_ProvideDialboardPresenter$app_immediaReleaseFactory;
import za.co.immedia.alchemy.di.SupportModule_ProvidesSupportInteractor$app_immediaReleaseFactory;
import za.co.immedia.alchemy.di.SupportModule_ProvidesSupportPresenter$app_immediaReleaseFactory;
import za.co.immedia.alchemy.di.SupportModule_ProvidesSupportView$app_immediaReleaseFactory;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.support.SupportActivity;
import za.co.immedia.alchemy.ui.support.SupportActivity_MembersInjector;
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter;
import za.co.immedia.alchemy.ui.support.listeners.SupportPresenterImpl;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class DaggerSupportComponent implements SupportComponent {
  /**
   * Read by the private getters, which pass it to the static proxy methods on every request; set
   * once in initialize and never replaced.
   */
  private AlchemyModule alchemyModule;

  private SupportModule supportModule;

  /**
   * Source of the support view for the memoized presenter provider; used only as an input when
   * that provider is created.
   */
  private SupportModule_ProvidesSupportView$app_immediaReleaseFactory
      providesSupportView$app_immediaReleaseProvider;

  /**
   * Context provider shared as an input by the settings, gateway and network provider factories
   * created in initialize.
   */
  private AlchemyModule_ProvideApplicationContextFactory
      provideApplicationContextProvider;

  private AlchemyModule_ProvideGsonFactory provideGsonProvider;

  /**
   * Combines the context and Gson providers; passed to the Fabrik store and authorized gateway
   * provider factories.
   */
  private AlchemyModule_ProvideSettingsHelperFactory
      provideSettingsHelperProvider;

  private AlchemyModule_ProvidesFabrikStoreGatewayFactory
      providesFabrikStoreGatewayProvider;

  private AlchemyModule_ProvideAlchemyGatewayFactory
      provideAlchemyGatewayProvider;

  private AlchemyModule_ProvideUrlHelperFactory provideUrlHelperProvider;

  private AlchemyModule_ProvideTenantConfigurationHelperFactory
      provideTenantConfigurationHelperProvider;

  private AlchemyModule_ProvideAlchemyTokenGatewayFactory
      provideAlchemyTokenGatewayProvider;

  private AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory
      provideAlchemyAuthorizedGatewayProvider;

  private AlchemyModule_ProvideAlchemyStaticGatewayFactory
      provideAlchemyStaticGatewayProvider;

  /**
   * Takes the context provider plus all five gateway providers, and feeds the support interactor
   * provider.
   */
  private AlchemyModule_ProvideNetworkManagerFactory provideNetworkManagerProvider;

  private SupportModule_ProvidesSupportInteractor$app_immediaReleaseFactory
      providesSupportInteractor$app_immediaReleaseProvider;

  private AlchemyModule_ProvideCompositeSubscriptionFactory
      provideCompositeSubscriptionProvider;

  /**
   * Memoized by DoubleCheck, so the first get() builds a SupportPresenterImpl and every later
   * get() on this component returns that same object.
   */
  private Provider<SupportPresenterImpl>
      provideDialboardPresenter$app_immediaReleaseProvider;

  /**
   * Passed as a Provider rather than a resolved value to the Firebase network manager factory
   * method, which decides when to resolve it.
   */
  private AlchemyModule_ProvideFirebaseInstanceIdFactory
      provideFirebaseInstanceIdProvider;

  /**
   * Like the instance id provider, handed over unresolved to the Firebase network manager factory
   * method.
   */
  private AlchemyModule_ProvideSmsRetrieverClientFactory
      provideSmsRetrieverClientProvider;

  /**
   * Private so that Builder.build, after its null checks, is the only way to create a component.
   */
  private DaggerSupportComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module for a URL helper and passes it straight into the tenant configuration call, so
   * each invocation makes both module calls again.
   */
  private TenantConfigurationHelper getTenantConfigurationHelper() {
    return AlchemyModule_ProvideTenantConfigurationHelperFactory
        .proxyProvideTenantConfigurationHelper(
            alchemyModule,
            AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(
                alchemyModule));
  }

  /**
   * Needs the application context and tenant configuration; getAnalyticsTracker calls it each time
   * an analytics tracker is requested.
   */
  private Tracker getTracker() {
    return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory
        .proxyProvideGoogleAnalyticsTracker(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule),
            getTenantConfigurationHelper());
  }

  /**
   * Calls the module's Matomo method directly rather than through a factory proxy, with the same
   * context and tenant configuration inputs as getTracker.
   */
  private org.matomo.sdk.Tracker getTracker2() {
    return alchemyModule.provideMatomoTracker(
        AlchemyModule_ProvideApplicationContextFactory
            .proxyProvideApplicationContext(alchemyModule),
        getTenantConfigurationHelper());
  }

  /**
   * Requests both trackers in argument order, Google first and then Matomo. One call therefore
   * runs getTenantConfigurationHelper twice and the context proxy three times in all.
   */
  private AnalyticsTracker getAnalyticsTracker() {
    return AlchemyModule_ProvideAnalyticsTrackerFactory
        .proxyProvideAnalyticsTracker(
            alchemyModule,
            getTracker(),
            getTracker2(),
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule));
  }

  /**
   * The general helper is requested anew here, separately from the one injectGeneralHelper
   * receives, so the two come from separate module calls.
   */
  private DialogHelper getDialogHelper() {
    return AlchemyModule_ProvideDialogHelperFactory
        .proxyProvideDialogHelper(
            alchemyModule,
            AlchemyModule_ProvideGeneralHelperFactory
                .proxyProvideGeneralHelper(alchemyModule));
  }

  private ResourceHelper getResourceHelper() {
    return AlchemyModule_ProvideResourceHelperFactory
        .proxyProvideResourceHelper(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule));
  }

  /**
   * Unlike the other getters, it draws the implementation from the memoized provider. Repeated
   * injections through one component therefore wrap the same SupportPresenterImpl.
   */
  private SupportPresenter getSupportPresenter() {
    return SupportModule_ProvidesSupportPresenter$app_immediaReleaseFactory
        .proxyProvidesSupportPresenter$app_immediaRelease(
            supportModule, provideDialboardPresenter$app_immediaReleaseProvider
                .get());
  }

  /**
   * Assembles the settings helper from a fresh context call and a fresh Gson call.
   */
  private SettingsHelper getSettingsHelper() {
    return AlchemyModule_ProvideSettingsHelperFactory
        .proxyProvideSettingsHelper(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule),
            AlchemyModule_ProvideGsonFactory
                .proxyProvideGson(alchemyModule));
  }

  /**
   * Depends on a settings helper obtained through getSettingsHelper, so it repeats that helper's
   * module calls.
   */
  private FabrikStoreGateway getFabrikStoreGateway() {
    return AlchemyModule_ProvidesFabrikStoreGatewayFactory
        .proxyProvidesFabrikStoreGateway(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule),
            getSettingsHelper());
  }

  private AlchemyGateway getAlchemyGateway() {
    return AlchemyModule_ProvideAlchemyGatewayFactory
        .proxyProvideAlchemyGateway(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule));
  }

  /**
   * The token gateway is the only gateway here that needs the tenant configuration.
   */
  private AlchemyTokenGateway getAlchemyTokenGateway() {
    return AlchemyModule_ProvideAlchemyTokenGatewayFactory
        .proxyProvideAlchemyTokenGateway(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule),
            getTenantConfigurationHelper());
  }

  private AlchemyAuthorizedGateway getAlchemyAuthorizedGateway() {
    return AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory
        .proxyProvideAlchemyAuthorizedGateway(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule),
            getSettingsHelper());
  }

  private AlchemyStaticGateway getAlchemyStaticGateway() {
    return AlchemyModule_ProvideAlchemyStaticGatewayFactory
        .proxyProvideAlchemyStaticGateway(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule));
  }

  /**
   * Resolves its arguments left to right, so the five gateways are built in that order.
   * getSettingsHelper runs twice per call, once for the Fabrik store gateway and once for the
   * authorized gateway.
   */
  private NetworkManager getNetworkManager() {
    return AlchemyModule_ProvideNetworkManagerFactory
        .proxyProvideNetworkManager(
            alchemyModule,
            AlchemyModule_ProvideApplicationContextFactory
                .proxyProvideApplicationContext(alchemyModule),
            getFabrikStoreGateway(),
            getAlchemyGateway(),
            getAlchemyTokenGateway(),
            getAlchemyAuthorizedGateway(),
            getAlchemyStaticGateway());
  }

  /**
   * Passes the two stored providers instead of calling get(), leaving resolution to the module
   * method.
   */
  private FirebaseNetworkManager getFirebaseNetworkManager() {
    return AlchemyModule_ProvideFirebaseNetworkManagerFactory
        .proxyProvideFirebaseNetworkManager(
            alchemyModule, provideFirebaseInstanceIdProvider,
            provideSmsRetrieverClientProvider);
  }

  /**
   * Builds the whole network manager chain, then a third settings helper, then the Firebase
   * manager. That adds up to three getSettingsHelper runs per call.
   */
  private UserAccountInteractor getUserAccountInteractor() {
    return AlchemyModule_ProvideUserAccountInteractorFactory
        .proxyProvideUserAccountInteractor(
            alchemyModule, getNetworkManager(), getSettingsHelper(),
            getFirebaseNetworkManager());
  }

  /**
   * Creates the providers in dependency order, because each factory's create call receives earlier
   * providers as arguments. For example, the settings helper provider needs the context and Gson
   * providers from the two lines above it; moving it earlier would pass nulls.
   */
  private void initialize(final Builder builder) {
    this.alchemyModule = builder.alchemyModule;
    this.supportModule = builder.supportModule;
    // Reads from the builder rather than the field just assigned; both hold the same module.
    this.providesSupportView$app_immediaReleaseProvider = SupportModule_ProvidesSupportView$app_immediaReleaseFactory
        .create(builder.supportModule);
    this.provideApplicationContextProvider = AlchemyModule_ProvideApplicationContextFactory
        .create(builder.alchemyModule);
    this.provideGsonProvider =
        AlchemyModule_ProvideGsonFactory.create(builder.alchemyModule);
    this.provideSettingsHelperProvider =
        AlchemyModule_ProvideSettingsHelperFactory.create(
            builder.alchemyModule, provideApplicationContextProvider,
            provideGsonProvider);
    this.providesFabrikStoreGatewayProvider =
        AlchemyModule_ProvidesFabrikStoreGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider,
            provideSettingsHelperProvider);
    this.provideAlchemyGatewayProvider =
        AlchemyModule_ProvideAlchemyGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider);
    this.provideUrlHelperProvider =
        AlchemyModule_ProvideUrlHelperFactory.create(builder.alchemyModule);
    this.provideTenantConfigurationHelperProvider =
        AlchemyModule_ProvideTenantConfigurationHelperFactory.create(
            builder.alchemyModule, provideUrlHelperProvider);
    this.provideAlchemyTokenGatewayProvider =
        AlchemyModule_ProvideAlchemyTokenGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider,
            provideTenantConfigurationHelperProvider);
    this.provideAlchemyAuthorizedGatewayProvider =
        AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider,
            provideSettingsHelperProvider);
    this.provideAlchemyStaticGatewayProvider =
        AlchemyModule_ProvideAlchemyStaticGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider);
    this.provideNetworkManagerProvider =
        AlchemyModule_ProvideNetworkManagerFactory.create(
            builder.alchemyModule, provideApplicationContextProvider,
            providesFabrikStoreGatewayProvider, provideAlchemyGatewayProvider,
            provideAlchemyTokenGatewayProvider,
            provideAlchemyAuthorizedGatewayProvider,
            provideAlchemyStaticGatewayProvider);
    // The interactor factory takes the network manager provider, so it must follow the assignment
    // that creates it.
    this.providesSupportInteractor$app_immediaReleaseProvider = SupportModule_ProvidesSupportInteractor$app_immediaReleaseFactory
        .create(builder.supportModule, provideNetworkManagerProvider);
    this.provideCompositeSubscriptionProvider =
        AlchemyModule_ProvideCompositeSubscriptionFactory.create(
            builder.alchemyModule);
    // Wrapping in DoubleCheck is the sole source of the presenter's per-component single instance.
    // Without it, each getSupportPresenter call would build a new presenter from the view,
    // interactor and subscription providers.
    this.provideDialboardPresenter$app_immediaReleaseProvider = DoubleCheck
        .provider(SupportModule_ProvideDialboardPresenter$app_immediaReleaseFactory
                      .create(
                          builder.supportModule, providesSupportView$app_immediaReleaseProvider,
                          providesSupportInteractor$app_immediaReleaseProvider,
                          provideCompositeSubscriptionProvider));
    // These two providers are created last because getFirebaseNetworkManager reads them only at
    // injection time, not during initialize.
    this.provideFirebaseInstanceIdProvider =
        AlchemyModule_ProvideFirebaseInstanceIdFactory.create(
            builder.alchemyModule);
    this.provideSmsRetrieverClientProvider =
        AlchemyModule_ProvideSmsRetrieverClientFactory.create(
            builder.alchemyModule);
  }

  /**
   * Entry point required by SupportComponent; it delegates to injectSupportActivity and discards
   * the returned instance.
   */
  @Override
  public void Inject(SupportActivity activity) {
    injectSupportActivity(activity);
  }

  /**
   * Fills the BaseActivity fields first (analytics, tenant configuration, Gson, dialog, resource
   * and general helpers), then the SupportActivity presenter and user account interactor. Every
   * value except the presenter comes from fresh module calls on each injection.
   */
  private SupportActivity injectSupportActivity(SupportActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsTracker(
        instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(
        instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(
        instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(
                      alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(
        instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(
        instance, getResourceHelper());
    BaseActivity_MembersInjector.injectGeneralHelper(
        instance, AlchemyModule_ProvideGeneralHelperFactory
                      .proxyProvideGeneralHelper(alchemyModule));
    SupportActivity_MembersInjector.injectMSupportPresenter(
        instance, getSupportPresenter());
    SupportActivity_MembersInjector.injectUserAccountInteractor(
        instance, getUserAccountInteractor());
    return instance;
  }

  /**
   * Collects the inputs for one component; each setter returns this so calls can be chained, and a
   * repeat call replaces the earlier value.
   */
  public static final class Builder {
    private AlchemyModule alchemyModule;

    private SupportModule supportModule;

    /**
     * Must be set before build will succeed.
     */
    private AlchemyComponent alchemyComponent;

    private Builder() {}

    /**
     * Checks the alchemy module, the support module and the alchemy component in that order. The
     * first one still null raises an IllegalStateException whose message is that class's canonical
     * name followed by "must be set". Only when all three are present does it hand the builder to
     * the constructor.
     */
    public SupportComponent build() {
      if (alchemyModule == null) {
        throw new IllegalStateException(
            AlchemyModule.class.getCanonicalName() + " must be set");
      }
      if (supportModule == null) {
        throw new IllegalStateException(
            SupportModule.class.getCanonicalName() + " must be set");
      }
      if (alchemyComponent == null) {
        throw new IllegalStateException(
            AlchemyComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSupportComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull, so a missing module shows up here rather than
     * later in build.
     */
    public Builder supportModule(SupportModule supportModule) {
      this.supportModule = Preconditions.checkNotNull(supportModule);
      return this;
    }

    /**
     * Same null check as the other setters; this module is the source of most of the component's
     * values.
     */
    public Builder alchemyModule(AlchemyModule alchemyModule) {
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    /**
     * Stores the component after the null check so build's third check can pass.
     */
    public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
      this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
      return this;
    }
  }
}
