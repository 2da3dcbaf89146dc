/*
 * Fills the injectable fields of an OnboardingActivity for Dagger. Seven providers are captured
 * when the injector is built. Each injectMembers call pulls one value from every provider with
 * get(). It hands the first six to the BaseActivity_MembersInjector helpers, which set the fields
 * the activity inherits, and then sets the onboarding presenter itself last. Whether get() returns
 * a new or a shared object depends on how each provider is bound, not on this class.
 */
package za.co.immedia.alchemy.ui.onboarding;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<OnboardingPresenter> mOnboardingPresenterProvider;

  /**
   * The constructor only stores the providers and never calls them, so no dependency is resolved
   * until injectMembers runs.
   */
  public OnboardingActivity_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider,
      Provider<OnboardingPresenter> mOnboardingPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mOnboardingPresenterProvider = mOnboardingPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the same seven providers in
   * the same order.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider,
      Provider<OnboardingPresenter> mOnboardingPresenterProvider) {
    return new OnboardingActivity_MembersInjector(mAnalyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, mOnboardingPresenterProvider);
  }

  /**
   * Inherited base-class fields are set first and the presenter last. Each line calls get() on its
   * provider exactly once, so one injection asks for exactly seven values.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    injectMOnboardingPresenter(instance, mOnboardingPresenterProvider.get());
  }

  /**
   * Public and static so this one field can be set on its own, without running the whole
   * injection. It writes the package-visible field directly, which is why that field cannot be
   * private.
   */
  public static void injectMOnboardingPresenter(OnboardingActivity instance,
      OnboardingPresenter mOnboardingPresenter) {
    instance.mOnboardingPresenter = mOnboardingPresenter;
  }
}
