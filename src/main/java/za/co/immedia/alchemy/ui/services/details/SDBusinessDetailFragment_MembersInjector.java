/*
 * Fills the injectable fields of SDBusinessDetailFragment from eight providers. injectMembers
 * first sets the six fields inherited from BaseFragment through BaseFragment_MembersInjector, then
 * sets the fragment's own presenter, subscription provider and resource helper. Values are drawn
 * from their providers at injection time. The exception is the CompositeSubscription provider,
 * which is handed over itself so the fragment can draw fresh containers later.
 */
package za.co.immedia.alchemy.ui.services.details;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Holds one provider per dependency. One injector can fill several fragments, drawing values anew
 * on each injectMembers call.
 */
public final class SDBusinessDetailFragment_MembersInjector implements MembersInjector<SDBusinessDetailFragment> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<ResourceHelper> resourceHelperProvider;
    private final Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<DialogHelper> dialogHelperProvider;
    private final Provider<SDBusinessDetailPresenter> sdBusinessDetailPresenterProvider;
    private final Provider<CompositeSubscription> compositeSubscriptionProvider;

    public SDBusinessDetailFragment_MembersInjector(
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<ResourceHelper> resourceHelperProvider,
            Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<Gson> gsonProvider,
            Provider<DialogHelper> dialogHelperProvider,
            Provider<SDBusinessDetailPresenter> sdBusinessDetailPresenterProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.tenantConfigurationHelperProvider = tenantConfigurationHelperProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.gsonProvider = gsonProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.sdBusinessDetailPresenterProvider = sdBusinessDetailPresenterProvider;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    }

    /**
     * Takes the same parameters in the same order as the constructor and does nothing beyond
     * creating the injector.
     */
    public static MembersInjector<SDBusinessDetailFragment> create(
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<ResourceHelper> resourceHelperProvider,
            Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<Gson> gsonProvider,
            Provider<DialogHelper> dialogHelperProvider,
            Provider<SDBusinessDetailPresenter> sdBusinessDetailPresenterProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        return new SDBusinessDetailFragment_MembersInjector(
                analyticsTrackerProvider,
                resourceHelperProvider,
                tenantConfigurationHelperProvider,
                imageLoaderProvider,
                gsonProvider,
                dialogHelperProvider,
                sdBusinessDetailPresenterProvider,
                compositeSubscriptionProvider);
    }

    @Override
    public void injectMembers(SDBusinessDetailFragment instance) {
        // Base-class fields are set first, so the inherited members such as mAnalyticsTracker are
        // in place before the subclass fields.
        BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, analyticsTrackerProvider.get());
        BaseFragment_MembersInjector.injectMResourceHelper(instance, resourceHelperProvider.get());
        BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, tenantConfigurationHelperProvider.get());
        BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        BaseFragment_MembersInjector.injectMGson(instance, gsonProvider.get());
        BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
        // The presenter provider is read once per injection; whether two fragments share a
        // presenter depends on what the provider returns.
        injectSdBusinessDetailPresenter(instance, sdBusinessDetailPresenterProvider.get());
        // Passes the provider itself, not a value, to match the Provider-typed field that
        // getCompositeSubscription calls get() on.
        injectCompositeSubscriptionProvider(instance, compositeSubscriptionProvider);
        // resourceHelperProvider is read a second time here for the fragment's own resourceHelper
        // field. Both fields hold one instance only if the provider returns the same object on
        // each get().
        injectResourceHelper(instance, resourceHelperProvider.get());
    }

    /**
     * These static setters write the fragment's package-private fields directly, so this class has
     * to stay in the fragment's package.
     */
    public static void injectSdBusinessDetailPresenter(
            SDBusinessDetailFragment instance,
            SDBusinessDetailPresenter sdBusinessDetailPresenter) {
        instance.sdBusinessDetailPresenter = sdBusinessDetailPresenter;
    }

    public static void injectCompositeSubscriptionProvider(
            SDBusinessDetailFragment instance,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
    }

    public static void injectResourceHelper(
            SDBusinessDetailFragment instance, ResourceHelper resourceHelper) {
        instance.resourceHelper = resourceHelper;
    }
}
