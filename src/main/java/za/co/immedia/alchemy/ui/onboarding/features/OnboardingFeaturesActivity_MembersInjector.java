/*
 * Fills the onboarding activity's injected fields from eight providers. Six values go to fields
 * declared on BaseActivity, through that class's own static inject helpers. The presenter and
 * settings helper are assigned directly to this activity's fields. Providers are only stored when
 * the injector is built. Each injectMembers call then asks every provider for a fresh value, so
 * whether two activities share an instance depends on how each provider is scoped. Injection must
 * happen before the activity's onCreate reads mSettingsHelper or mOnboardingFeaturesPresenter, or
 * those fields are still null.
 */
package za.co.immedia.alchemy.ui.onboarding.features;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class OnboardingFeaturesActivity_MembersInjector implements MembersInjector<OnboardingFeaturesActivity> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<OnboardingFeaturesPresenter> mOnboardingFeaturesPresenterProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  /**
   * Only keeps the providers. No value is requested until injectMembers runs, so building the
   * injector creates none of the dependencies.
   */
  public OnboardingFeaturesActivity_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<OnboardingFeaturesPresenter> mOnboardingFeaturesPresenterProvider,
      Provider<SettingsHelper> mSettingsHelperProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mOnboardingFeaturesPresenterProvider = mOnboardingFeaturesPresenterProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
  }

  /**
   * Takes the same eight providers in the same order as the constructor and just forwards them,
   * giving callers a factory that returns the MembersInjector interface type.
   */
  public static MembersInjector<OnboardingFeaturesActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<OnboardingFeaturesPresenter> mOnboardingFeaturesPresenterProvider,
      Provider<SettingsHelper> mSettingsHelperProvider) {
    return new OnboardingFeaturesActivity_MembersInjector(mAnalyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, mOnboardingFeaturesPresenterProvider, mSettingsHelperProvider);
  }

  /**
   * Base-class fields are filled first, then this class's own two. Each step is an independent
   * field assignment, so no value depends on another being injected first.
   */
  @Override
  public void injectMembers(OnboardingFeaturesActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    injectMOnboardingFeaturesPresenter(instance, mOnboardingFeaturesPresenterProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
  }

  /**
   * Static so it can set the single field on any instance without a full injector. It writes the
   * field directly, which requires the field to stay visible within this package.
   */
  public static void injectMOnboardingFeaturesPresenter(OnboardingFeaturesActivity instance,
      OnboardingFeaturesPresenter mOnboardingFeaturesPresenter) {
    instance.mOnboardingFeaturesPresenter = mOnboardingFeaturesPresenter;
  }

  public static void injectMSettingsHelper(OnboardingFeaturesActivity instance,
      SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }
}
