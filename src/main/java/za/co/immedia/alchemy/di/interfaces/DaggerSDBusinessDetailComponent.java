/*
 * Builds the object graph for the business detail screen and fills in an
 * SDBusinessDetailFragment's injected members. A Builder collects two modules and a parent
 * component, and build() checks that all three are present. The constructor then runs
 * initialize(), which wires providers in dependency order. A DelegateFactory closes the loop in
 * which the presenter implementation needs the interactor, the interactor needs the listener, and
 * the listener needs the presenter implementation. The interactor, listener, presenter
 * implementation and presenter are cached per component instance, while the private getX() helpers
 * ask AlchemyModule again each time inject() runs.
 */
package za.co.immedia.alchemy.di.interfaces;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DelegateFactory;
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
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGeneralHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGoogleAnalyticsTrackerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideGsonFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideImageLoaderFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideNetworkManagerFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideResourceHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideSettingsHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideTenantConfigurationHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvideUrlHelperFactory;
import za.co.immedia.alchemy.di.AlchemyModule_ProvidesFabrikStoreGatewayFactory;
import za.co.immedia.alchemy.di.SDBusinessDetailModule;
import za.co.immedia.alchemy.di.SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory;
import za.co.immedia.alchemy.di.SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory;
import za.co.immedia.alchemy.di.SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory;
import za.co.immedia.alchemy.di.SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory;
import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailFragment;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailPresenter;
import za.co.immedia.alchemy.ui.services.details.listeners.SDBusinessDetailInteractorListener;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The private constructor means instances come only from Builder.build(). Each instance owns its
 * own cached presenter chain, so two components give a fragment two separate presenters.
 */
public final class DaggerSDBusinessDetailComponent implements SDBusinessDetailComponent {
  /**
   * Kept from the builder for the getX() helpers and for inject(). These call module methods
   * through the factories' static proxies instead of through the provider fields.
   */
  private AlchemyModule alchemyModule;

  private AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory provideAlchemyAuthorizedGatewayProvider;

  private AlchemyModule_ProvideAlchemyGatewayFactory provideAlchemyGatewayProvider;

  private AlchemyModule_ProvideAlchemyStaticGatewayFactory provideAlchemyStaticGatewayProvider;

  private AlchemyModule_ProvideAlchemyTokenGatewayFactory provideAlchemyTokenGatewayProvider;

  /**
   * Wrapped in DoubleCheck, so every interactor made by this component shares one listener. That
   * listener is built from the presenter implementation provider.
   */
  private Provider<SDBusinessDetailInteractorListener>
      provideSDBusinessDetailInteractorListenerProvider;

  private AlchemyModule_ProvideCompositeSubscriptionFactory provideCompositeSubscriptionProvider;

  private AlchemyModule_ProvideApplicationContextFactory provideApplicationContextProvider;

  private AlchemyModule_ProvideGsonFactory provideGsonProvider;

  private AlchemyModule_ProvideSettingsHelperFactory provideSettingsHelperProvider;

  private AlchemyModule_ProvidesFabrikStoreGatewayFactory providesFabrikStoreGatewayProvider;

  private AlchemyModule_ProvideNetworkManagerFactory provideNetworkManagerProvider;

  /**
   * Cached per component, so the listener, composite subscription provider and network manager are
   * bound once on first get().
   */
  private Provider<SDBusinessDetailInteractor> provideSDBusinessDetailInteractorProvider;

  /**
   * Starts as a DelegateFactory placeholder and is reassigned to the cached DoubleCheck provider
   * near the end of initialize(). The listener factory keeps the placeholder, which forwards to
   * that same cached provider once it is bound.
   */
  private Provider<SDBusinessDetailPresenterImpl> provideSDBusinessDetailPresenterImplProvider;

  private AlchemyModule_ProvideUrlHelperFactory provideUrlHelperProvider;

  private AlchemyModule_ProvideTenantConfigurationHelperFactory
      provideTenantConfigurationHelperProvider;

  private AlchemyModule_ProvideResourceHelperFactory provideResourceHelperProvider;

  /**
   * Wraps the implementation provider and is cached too, so repeated inject() calls on one
   * component give every fragment the same presenter.
   */
  private Provider<SDBusinessDetailPresenter> provideSDBusinessDetailPresenterProvider;

  private DaggerSDBusinessDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module anew on every call, passing a fresh URL helper each time. During one inject()
   * this runs three times: for the Google tracker, for the Matomo tracker and for the base
   * fragment field.
   */
  private TenantConfigurationHelper getTenantConfigurationHelper() {
    return AlchemyModule_ProvideTenantConfigurationHelperFactory.proxyProvideTenantConfigurationHelper(
        alchemyModule,
        AlchemyModule_ProvideUrlHelperFactory.proxyProvideUrlHelper(alchemyModule));
  }

  /**
   * Needs the application context and tenant configuration, both fetched anew here rather than
   * shared with other helpers.
   */
  private Tracker getTracker() {
    return AlchemyModule_ProvideGoogleAnalyticsTrackerFactory.proxyProvideGoogleAnalyticsTracker(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule),
        getTenantConfigurationHelper());
  }

  /**
   * Goes straight to the module method instead of a factory proxy, but takes the same two inputs
   * as getTracker().
   */
  private org.matomo.sdk.Tracker getTracker2() {
    return alchemyModule.provideMatomoTracker(
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule),
        getTenantConfigurationHelper());
  }

  /**
   * Combines both trackers with the application context. Because getTracker() and getTracker2()
   * are called afresh, each injection builds new tracker arguments.
   */
  private AnalyticsTracker getAnalyticsTracker() {
    return AlchemyModule_ProvideAnalyticsTrackerFactory.proxyProvideAnalyticsTracker(
        alchemyModule,
        getTracker(),
        getTracker2(),
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule));
  }

  /**
   * Called twice per inject(), once for the base fragment field and once for the fragment's own
   * field, and each call is a separate module call.
   */
  private ResourceHelper getResourceHelper() {
    return AlchemyModule_ProvideResourceHelperFactory.proxyProvideResourceHelper(
        alchemyModule,
        AlchemyModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(
            alchemyModule));
  }

  /**
   * The general helper is made on the spot and passed straight into the dialog helper, so nothing
   * here keeps it.
   */
  private DialogHelper getDialogHelper() {
    return AlchemyModule_ProvideDialogHelperFactory.proxyProvideDialogHelper(
        alchemyModule, AlchemyModule_ProvideGeneralHelperFactory.proxyProvideGeneralHelper(
        alchemyModule));
  }

  /**
   * Needed for the raw DelegateFactory cast used when binding the placeholder below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.alchemyModule = builder.alchemyModule;
    // The placeholder must exist first because the listener factory on the next step takes this
    // provider before the real one can be built.
    this.provideSDBusinessDetailPresenterImplProvider = new DelegateFactory<>();
    // Creating the factory does not call get(), so holding the unbound placeholder here is
    // allowed.
    this.provideSDBusinessDetailInteractorListenerProvider =
        DoubleCheck.provider(SDBusinessDetailModule_ProvideSDBusinessDetailInteractorListenerFactory
            .create(
                builder.sDBusinessDetailModule,
                provideSDBusinessDetailPresenterImplProvider));
    // Unscoped: each get() calls the module method again. The fragment receives this provider
    // itself, not a value.
    this.provideCompositeSubscriptionProvider =
        AlchemyModule_ProvideCompositeSubscriptionFactory.create(builder.alchemyModule);
    this.provideApplicationContextProvider =
        AlchemyModule_ProvideApplicationContextFactory.create(builder.alchemyModule);
    this.provideGsonProvider = AlchemyModule_ProvideGsonFactory.create(builder.alchemyModule);
    // Takes the context and Gson providers, so those two fields must be assigned before this step.
    this.provideSettingsHelperProvider =
        AlchemyModule_ProvideSettingsHelperFactory.create(
            builder.alchemyModule, provideApplicationContextProvider, provideGsonProvider);
    // Uses the settings helper provider, which is why settings are wired before any gateway that
    // needs them.
    this.providesFabrikStoreGatewayProvider =
        AlchemyModule_ProvidesFabrikStoreGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider, provideSettingsHelperProvider);
    this.provideAlchemyGatewayProvider =
        AlchemyModule_ProvideAlchemyGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider);
    this.provideUrlHelperProvider =
        AlchemyModule_ProvideUrlHelperFactory.create(builder.alchemyModule);
    // Depends on the URL helper provider assigned just above.
    this.provideTenantConfigurationHelperProvider =
        AlchemyModule_ProvideTenantConfigurationHelperFactory.create(
            builder.alchemyModule, provideUrlHelperProvider);
    this.provideAlchemyTokenGatewayProvider =
        AlchemyModule_ProvideAlchemyTokenGatewayFactory.create(
            builder.alchemyModule,
            provideApplicationContextProvider,
            provideTenantConfigurationHelperProvider);
    this.provideAlchemyAuthorizedGatewayProvider =
        AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider, provideSettingsHelperProvider);
    this.provideAlchemyStaticGatewayProvider =
        AlchemyModule_ProvideAlchemyStaticGatewayFactory.create(
            builder.alchemyModule, provideApplicationContextProvider);
    // Gathers the context and all five gateway providers, so it must come after every gateway
    // assignment.
    this.provideNetworkManagerProvider =
        AlchemyModule_ProvideNetworkManagerFactory.create(
            builder.alchemyModule,
            provideApplicationContextProvider,
            providesFabrikStoreGatewayProvider,
            provideAlchemyGatewayProvider,
            provideAlchemyTokenGatewayProvider,
            provideAlchemyAuthorizedGatewayProvider,
            provideAlchemyStaticGatewayProvider);
    // Needs the listener, subscription and network manager providers, all assigned above.
    this.provideSDBusinessDetailInteractorProvider =
        DoubleCheck.provider(SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory.create(
            builder.sDBusinessDetailModule,
            provideSDBusinessDetailInteractorListenerProvider,
            provideCompositeSubscriptionProvider,
            provideNetworkManagerProvider));
    // Must be ready before the next statement binds the placeholder to the cached presenter
    // implementation provider, whose factory takes it. That binding closes the cycle and must
    // happen before any get() reaches the listener.
    this.provideResourceHelperProvider =
        AlchemyModule_ProvideResourceHelperFactory.create(
            builder.alchemyModule, provideApplicationContextProvider);
    ((DelegateFactory) provideSDBusinessDetailPresenterImplProvider).setDelegatedProvider(
        provideSDBusinessDetailPresenterImplProvider = DoubleCheck.provider(
            SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory
                .create(builder.sDBusinessDetailModule, provideSDBusinessDetailInteractorProvider,
                    provideGsonProvider, provideSettingsHelperProvider,
                    provideResourceHelperProvider)));
    // Reads the field after the preceding statement reassigned it to the DoubleCheck provider, so
    // the presenter wraps the cached implementation directly and not the placeholder.
    this.provideSDBusinessDetailPresenterProvider =
        DoubleCheck.provider(SDBusinessDetailModule_ProvideSDBusinessDetailPresenterFactory.create(
            builder.sDBusinessDetailModule,
            provideSDBusinessDetailPresenterImplProvider));
  }

  /**
   * The instance returned by the helper is dropped, since all fields are set on the passed
   * fragment in place.
   */
  @Override
  public void inject(SDBusinessDetailFragment fragment) {
    injectSDBusinessDetailFragment(fragment);
  }

  private SDBusinessDetailFragment injectSDBusinessDetailFragment(
      SDBusinessDetailFragment instance) {
    // Base fragment fields are filled first, then the detail fragment's own fields.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, getAnalyticsTracker());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, getResourceHelper());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(
        instance, getTenantConfigurationHelper());
    BaseFragment_MembersInjector.injectImageLoader(
        instance, AlchemyModule_ProvideImageLoaderFactory.proxyProvideImageLoader(alchemyModule));
    BaseFragment_MembersInjector.injectMGson(
        instance, AlchemyModule_ProvideGsonFactory.proxyProvideGson(alchemyModule));
    BaseFragment_MembersInjector.injectDialogHelper(instance, getDialogHelper());
    // The first get() on a component builds the whole cached chain: presenter, implementation,
    // interactor, listener and network manager. Later calls return the same presenter.
    SDBusinessDetailFragment_MembersInjector.injectSdBusinessDetailPresenter(
        instance, provideSDBusinessDetailPresenterProvider.get());
    // Passing the provider lets the fragment request subscriptions later; each get() goes back to
    // the module.
    SDBusinessDetailFragment_MembersInjector.injectCompositeSubscriptionProvider(
        instance, provideCompositeSubscriptionProvider);
    SDBusinessDetailFragment_MembersInjector.injectResourceHelper(
        instance, getResourceHelper());
    return instance;
  }

  /**
   * Collects dependencies through fluent setters; build() hands the builder to the component
   * constructor, which reads its module fields directly.
   */
  public static final class Builder {
    private AlchemyModule alchemyModule;

    private SDBusinessDetailModule sDBusinessDetailModule;

    private AlchemyComponent alchemyComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing dependency, checked in the order
     * AlchemyModule, SDBusinessDetailModule, AlchemyComponent. All three setters must be called
     * before this.
     */
    public SDBusinessDetailComponent build() {
      if (alchemyModule == null) {
        throw new IllegalStateException(AlchemyModule.class.getCanonicalName() + " must be set");
      }
      if (sDBusinessDetailModule == null) {
        throw new IllegalStateException(
            SDBusinessDetailModule.class.getCanonicalName() + " must be set");
      }
      if (alchemyComponent == null) {
        throw new IllegalStateException(
            AlchemyComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSDBusinessDetailComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull instead of waiting for build(). Calling it twice
     * keeps the last module.
     */
    public Builder sDBusinessDetailModule(SDBusinessDetailModule sDBusinessDetailModule) {
      this.sDBusinessDetailModule = Preconditions.checkNotNull(sDBusinessDetailModule);
      return this;
    }

    /**
     * Same null rule as the other setters. This module feeds every AlchemyModule factory and
     * getX() helper.
     */
    public Builder alchemyModule(AlchemyModule alchemyModule) {
      this.alchemyModule = Preconditions.checkNotNull(alchemyModule);
      return this;
    }

    /**
     * Required by build() like the two modules, and also rejected at once if null.
     */
    public Builder alchemyComponent(AlchemyComponent alchemyComponent) {
      this.alchemyComponent = Preconditions.checkNotNull(alchemyComponent);
      return this;
    }
  }
}
