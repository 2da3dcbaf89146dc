/*
 * Builds the app's object graph from one AlchemyModule and injects it into services, presenters,
 * activities, fragments and popups. Callers chain builder().alchemyModule(module).build() and then
 * hand objects to the inject overloads, which delegate to private helpers that set fields through
 * each class's members injector. Private getters chain the module's provide methods so that
 * composite objects such as NetworkManager, UserAccountInteractor and AnalyticsTracker are
 * assembled from their parts on every request. Apart from the module and two factory objects, the
 * component caches nothing, so each injection re-runs every provide method it needs.
 */
package za.co.immedia.alchemy.di.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;
import com.hwangjr.rxbus.Bus;

import dagger.internal.Preconditions;

import za.co.immedia.alchemy.App;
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
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSharedPreferencesFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSmsRetrieverClientFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUserAccountInteractorFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.interactors.NewsInteractorImpl;
import za.co.immedia.alchemy.interactors.NewsInteractorImpl_MembersInjector;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.service.WebSocketService_MembersInjector;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService_MembersInjector;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService_MembersInjector;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.base.BaseDialogFragment;
import za.co.immedia.alchemy.ui.base.BaseDialogFragment_MembersInjector;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.base.BasePopupWindow;
import za.co.immedia.alchemy.ui.base.BasePopupWindow_MembersInjector;
import za.co.immedia.alchemy.ui.contact.PanicButtonPresenterImpl;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardPresenterImpl;
import za.co.immedia.alchemy.ui.featured.FeaturedActivity;
import za.co.immedia.alchemy.ui.featured.FeaturedActivity_MembersInjector;
import za.co.immedia.alchemy.ui.podcast.PodcastPresenterImpl;
import za.co.immedia.alchemy.ui.podcast.PodcastPresenterImpl_MembersInjector;
import za.co.immedia.alchemy.ui.support.listeners.SupportPresenterImpl;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Holds three fields, all set once in initialize; every dependency is otherwise recomputed from
 * the module per request, so whether two injected objects share an instance depends only on what
 * the module's provide methods return.
 */
public final class DaggerAlchemyComponent implements AlchemyComponent {
  /**
   * Read by every getter and inject helper; build() refuses to run without it, so it is non-null
   * for the component's whole life.
   */
  private AlchemyModule alchemyModule;

  /**
   * Kept as a factory object rather than a value and handed whole to the FirebaseNetworkManager
   * provider, so the instance id is produced only when that side asks the factory for it.
   */
  private AlchemyModule_ProvideFirebaseInstanceIdFactory provideFirebaseInstanceIdProvider;

  /**
   * Same handling as the instance id factory: created once in initialize and passed unresolved
   * into getFirebaseNetworkManager.
   */
  private AlchemyModule_ProvideSmsRetrieverClientFactory provideSmsRetrieverClientProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that a module
   * was supplied.
   */
  private DaggerAlchemyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Combines a fresh application context and Gson from the module; several gateways and inject
   * helpers call this, and each call asks the module for a new settings helper.
   */
  private SettingsHelper getSettingsHelper() {
    return AlchemyModule_ProvideSettingsHelperFactory.proxyProvideSettingsHelper(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule),
        AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
  }

  /**
   * Calls getSettingsHelper, so every store gateway request also runs the settings helper chain.
   */
  private FabrikStoreGateway getFabrikStoreGateway() {
    return AlchemyModule_ProvidesFabrikStoreGatewayFactory.proxyProvidesFabrikStoreGateway(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule),
        getSettingsHelper());
  }

  private AlchemyGateway getAlchemyGateway() {
    return AlchemyModule_ProvideAlchemyGatewayFactory.proxyProvideAlchemyGateway(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule));
  }

  /**
   * The tenant configuration helper is built on a URL helper taken straight from the module; the
   * token gateway, both analytics trackers and several inject helpers reach it through here.
   */
  private TenantConfigurationHelper getTenantConfigurationHelper() {
    return AlchemyModule_ProvideTenantConfigurationHelperFactory
        .proxyProvideTenantConfigurationHelper(
            alchemyModule, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
  }

  /**
   * Needs the tenant configuration helper, so one call reaches provideApplicationContext,
   * provideUrlHelper and provideTenantConfigurationHelper before the gateway itself.
   */
  private AlchemyTokenGateway getAlchemyTokenGateway() {
    return AlchemyModule_ProvideAlchemyTokenGatewayFactory.proxyProvideAlchemyTokenGateway(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule),
        getTenantConfigurationHelper());
  }

  /**
   * Like the store gateway, it is built with a settings helper, so it re-runs that chain on each
   * call.
   */
  private AlchemyAuthorizedGateway getAlchemyAuthorizedGateway() {
    return AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.proxyProvideAlchemyAuthorizedGateway(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule),
        getSettingsHelper());
  }

  private AlchemyStaticGateway getAlchemyStaticGateway() {
    return AlchemyModule_ProvideAlchemyStaticGatewayFactory.proxyProvideAlchemyStaticGateway(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule));
  }

  /**
   * Gathers all five gateways into one NetworkManager. A single call invokes
   * provideApplicationContext eight times: once directly, twice through the store gateway, once
   * each for the plain, token and static gateways, and twice through the authorized gateway. It
   * also invokes provideSettingsHelper twice.
   */
  private NetworkManager getNetworkManager() {
    return AlchemyModule_ProvideNetworkManagerFactory.proxyProvideNetworkManager(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule),
        getFabrikStoreGateway(),
        getAlchemyGateway(),
        getAlchemyTokenGateway(),
        getAlchemyAuthorizedGateway(),
        getAlchemyStaticGateway());
  }

  private SharedPreferences getSharedPreferences() {
    return AlchemyModule_ProvideSharedPreferencesFactory.proxyProvideSharedPreferences(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule));
  }

  /**
   * Passes the two stored factory objects instead of resolved values; they must already be set,
   * which the constructor guarantees by running initialize first.
   */
  private FirebaseNetworkManager getFirebaseNetworkManager() {
    return AlchemyModule_ProvideFirebaseNetworkManagerFactory.proxyProvideFirebaseNetworkManager(
        alchemyModule, provideFirebaseInstanceIdProvider, provideSmsRetrieverClientProvider);
  }

  /**
   * Each call requests provideSettingsHelper three times: once inside the store gateway and once
   * inside the authorized gateway during getNetworkManager, and once directly as the second
   * argument.
   */
  private UserAccountInteractor getUserAccountInteractor() {
    return AlchemyModule_ProvideUserAccountInteractorFactory.proxyProvideUserAccountInteractor(
        alchemyModule, getNetworkManager(), getSettingsHelper(), getFirebaseNetworkManager());
  }

  /**
   * The Google Analytics tracker is configured from the application context and the tenant
   * configuration helper.
   */
  private Tracker getTracker() {
    return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule),
        getTenantConfigurationHelper());
  }

  /**
   * Calls the module method directly rather than through a factory proxy; it takes the same
   * context and tenant configuration inputs as the Google tracker.
   */
  private org.matomo.sdk.Tracker getMatomoTracker() {
    return alchemyModule.provideMatomoTracker(
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(alchemyModule),
        getTenantConfigurationHelper());
  }

  /**
   * Merges both trackers into one AnalyticsTracker, with arguments in the order Google tracker,
   * Matomo tracker, context; each call builds both trackers and so runs the tenant configuration
   * chain twice.
   */
  private AnalyticsTracker getAnalyticsTracker() {
    return AlchemyModule_ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(
        alchemyModule,
        getTracker(),
        getMatomoTracker(),
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule));
  }

  /**
   * Wraps a general helper that the module provides without arguments.
   */
  private DialogHelper getDialogHelper() {
    return AlchemyModule_ProvideDialogHelperFactory.proxyProvideDialogHelper(
        alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
  }

  private ResourceHelper getResourceHelper() {
    return AlchemyModule_ProvideResourceHelperFactory.proxyProvideResourceHelper(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule));
  }

  /**
   * The getters read alchemyModule, so it must be assigned here before any inject call; both
   * factories are created from the builder's module, the same object just stored.
   */
  private void initialize(final Builder builder) {

    // Copies the one value the Builder collected; build() has already rejected a missing module.
    this.alchemyModule = builder.alchemyModule;

    this.provideFirebaseInstanceIdProvider =
        AlchemyModule_ProvideFirebaseInstanceIdFactory.create(builder.alchemyModule);

    this.provideSmsRetrieverClientProvider =
        AlchemyModule_ProvideSmsRetrieverClientFactory.create(builder.alchemyModule);
  }

  /**
   * Each overload that does work delegates to a typed helper and ignores the instance that helper
   * returns.
   */
  @Override
  public void inject(NewsInteractorImpl newsInteractorImpl) {
    injectNewsInteractorImpl(newsInteractorImpl);
  }

  @Override
  public void inject(WebSocketService webSocketService) {
    injectWebSocketService(webSocketService);
  }

  @Override
  public void inject(PodcastPresenterImpl podcastPresenterImpl) {
    injectPodcastPresenterImpl(podcastPresenterImpl);
  }

  @Override
  public void inject(FeaturedActivity featuredActivity) {
    injectFeaturedActivity(featuredActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(BaseDialogFragment baseDialogFragment) {
    injectBaseDialogFragment(baseDialogFragment);
  }

  @Override
  public void inject(BasePopupWindow basePopupWindow) {
    injectBasePopupWindow(basePopupWindow);
  }

  @Override
  public void inject(AlchemyUpdatePushTokenService alchemyUpdatePushTokenService) {
    injectAlchemyUpdatePushTokenService(alchemyUpdatePushTokenService);
  }

  @Override
  public void inject(AlchemyFirebaseMessagingService alchemyFirebaseMessagingService) {
    injectAlchemyFirebaseMessagingService(alchemyFirebaseMessagingService);
  }

  /**
   * This overload and the ones after it return without touching their argument, so calling them
   * sets no fields on the object passed in.
   */
  @Override
  public void inject(Context applicationContext) {

  }

  @Override
  public void inject(Bus eventBus) {

  }

  @Override
  public void inject(App app) {

  }

  @Override
  public void inject(NetworkManager networkManager) {

  }

  @Override
  public void inject(RewindMediaPlayerService rewindMediaPlayerService) {

  }

  @Override
  public void inject(PanicButtonPresenterImpl panicButtonPresenterImpl) {

  }

  @Override
  public void inject(DialBoardPresenterImpl dialBoardPresenterImpl) {

  }

  @Override
  public void inject(SupportPresenterImpl supportPresenterImpl) {

  }

  @Override
  public void inject(TenantConfigurationHelper tenantConfigurationHelper) {

  }

  @Override
  public void inject(SettingsHelper settingsHelper) {

  }

  @Override
  public void inject(UrlHelper urlHelper) {

  }

  /**
   * Sets the network manager, which builds all five gateways, and the shared preferences taken
   * from the application context.
   */
  private NewsInteractorImpl injectNewsInteractorImpl(NewsInteractorImpl instance) {
    NewsInteractorImpl_MembersInjector.injectNetworkManager(instance, getNetworkManager());
    NewsInteractorImpl_MembersInjector.injectMSharedPreferences(instance, getSharedPreferences());
    return instance;
  }

  /**
   * Sets five fields. The settings helper set here comes from its own getSettingsHelper call,
   * separate from the three made while building the user account interactor.
   */
  private WebSocketService injectWebSocketService(WebSocketService instance) {
    WebSocketService_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    WebSocketService_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    WebSocketService_MembersInjector.injectMUrlHelper(instance, AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
    // Building the interactor also builds a full NetworkManager and a FirebaseNetworkManager, the
    // costliest chain in this component.
    WebSocketService_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    WebSocketService_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    return instance;
  }

  /**
   * The podcast presenter receives only Gson.
   */
  private PodcastPresenterImpl injectPodcastPresenterImpl(PodcastPresenterImpl instance) {
    PodcastPresenterImpl_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    return instance;
  }

  /**
   * Sets the BaseActivity fields first, then FeaturedActivity's own. Gson and the analytics
   * tracker are each requested twice, once for the base field and once for the subclass field, so
   * the tracker chain runs two full times per injection.
   */
  private FeaturedActivity injectFeaturedActivity(FeaturedActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseActivity_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    BaseActivity_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    BaseActivity_MembersInjector.injectResourceHelper(instance, getResourceHelper());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(alchemyModule));
    // From here on, FeaturedActivity's own fields; the base-class fields above are already in
    // place.
    FeaturedActivity_MembersInjector.injectGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    FeaturedActivity_MembersInjector.injectSharedPreferences(instance, getSharedPreferences());
    FeaturedActivity_MembersInjector.injectAnalyticsTracker(instance, getAnalyticsTracker());
    return instance;
  }

  /**
   * Sets six base fragment fields; the image loader comes from the module with no other input.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(instance, AlchemyModule_ProvideImageLoaderFactory.proxyProvideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    return instance;
  }

  /**
   * Dialog fragments get only the analytics tracker, which still builds both underlying trackers.
   */
  private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
    return instance;
  }

  /**
   * Popup windows get just the analytics tracker, like dialog fragments.
   */
  private BasePopupWindow injectBasePopupWindow(BasePopupWindow instance) {
    BasePopupWindow_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
    return instance;
  }

  /**
   * The network manager is built once here and again inside getUserAccountInteractor. The
   * composite subscription comes straight from the module.
   */
  private AlchemyUpdatePushTokenService injectAlchemyUpdatePushTokenService(AlchemyUpdatePushTokenService instance) {
    AlchemyUpdatePushTokenService_MembersInjector.injectMNetworkManager(instance, getNetworkManager());
    AlchemyUpdatePushTokenService_MembersInjector.injectMUserAccountInteractor(instance, getUserAccountInteractor());
    AlchemyUpdatePushTokenService_MembersInjector.injectMCompositeSubscription(instance, AlchemyModule_ProvideCompositeSubscriptionFactory.proxyProvideCompositeSubscription(alchemyModule));
    return instance;
  }

  /**
   * The messaging service receives a settings helper and Gson, each from its own module call.
   */
  private AlchemyFirebaseMessagingService injectAlchemyFirebaseMessagingService(AlchemyFirebaseMessagingService instance) {
    AlchemyFirebaseMessagingService_MembersInjector.injectMSettingsHelper(instance, getSettingsHelper());
    AlchemyFirebaseMessagingService_MembersInjector.injectMGson(instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    return instance;
  }

  /**
   * Collects the single module the component needs; it is reached only through the static
   * builder() factory.
   */
  public static final class Builder {
    private AlchemyModule alchemyModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AlchemyModule if alchemyModule(...) was never called, so
     * a component never exists without its module.
     */
    public AlchemyComponent build() {
      if (alchemyModule == null) {
        throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlchemyComponent(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a bad argument fails at this
     * call rather than later in build(). It returns this for chaining, and a second call replaces
     * the earlier module.
     */
    public Builder alchemyModule(AlchemyModule alchemyModule) {
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }
  }
}
