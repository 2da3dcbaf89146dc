/*
 * Fills FeaturedActivity's injected fields from seven providers: first the fields declared on
 * BaseActivity, through that class's injector, then the three fields declared on FeaturedActivity.
 * The gson and analytics tracker providers are each asked twice, once for the base-class field and
 * once for the subclass field, so whether both fields hold the same instance depends on how those
 * providers are scoped. The static inject methods each set one field and can be used on their own.
 */
package za.co.immedia.alchemy.ui.featured;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class FeaturedActivity_MembersInjector implements MembersInjector<FeaturedActivity> {
  /**
   * Feeds both BaseActivity's mAnalyticsTracker and FeaturedActivity's own AnalyticsTracker field.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  /**
   * Feeds both BaseActivity's mGson and FeaturedActivity's gson field.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers; no get call happens until injectMembers, so building the injector
   * provides nothing.
   */
  public FeaturedActivity_MembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory taking the same seven providers in the same order as the constructor.
   */
  public static MembersInjector<FeaturedActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FeaturedActivity_MembersInjector(analyticsTrackerProvider, mTenantConfigurationHelperProvider, gsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FeaturedActivity instance) {
    // Base-class fields are set before subclass fields, and every call makes a separate get
    // request to its provider.
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // Second get on gsonProvider, after the one used for the BaseActivity field above.
    injectGson(instance, gsonProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Second get on analyticsTrackerProvider, after the one used for mAnalyticsTracker.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  public static void injectGson(FeaturedActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferences(FeaturedActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * The parameter name matches its type, mirroring the field it assigns.
   */
  public static void injectAnalyticsTracker(FeaturedActivity instance,
      AnalyticsTracker AnalyticsTracker) {
    instance.AnalyticsTracker = AnalyticsTracker;
  }
}
