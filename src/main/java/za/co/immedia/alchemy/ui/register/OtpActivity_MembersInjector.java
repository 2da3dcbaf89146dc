/*
 * Holds one Provider for each of OtpActivity's seven injected fields and copies a value from each
 * into the activity when injectMembers runs. The inherited fields go through BaseActivity's static
 * setters, while the presenter is set here by direct assignment. create is the factory form of the
 * constructor, and neither of them resolves any dependency.
 */
package za.co.immedia.alchemy.ui.register;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills OtpActivity's injected fields: the six BaseActivity fields first, then the presenter.
 */
public final class OtpActivity_MembersInjector implements MembersInjector<OtpActivity> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<OtpPresenter> mOtpPresenterProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public OtpActivity_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<OtpPresenter> mOtpPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mOtpPresenterProvider = mOtpPresenterProvider;
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<OtpActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<OtpPresenter> mOtpPresenterProvider) {
    return new OtpActivity_MembersInjector(
        mAnalyticsTrackerProvider,
        mTenantConfigurationHelperProvider,
        mGsonProvider,
        dialogHelperProvider,
        resourceHelperProvider,
        generalHelperProvider,
        mOtpPresenterProvider);
  }

  /**
   * get() runs once per field on each call, so injecting the activity again replaces every field
   * with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(OtpActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(
        instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // The presenter is set last, after every base field.
    injectMOtpPresenter(instance, mOtpPresenterProvider.get());
  }

  /**
   * Writes the field directly, so OtpActivity's presenter field must stay visible to this package;
   * it can be called on its own to set only the presenter.
   */
  public static void injectMOtpPresenter(OtpActivity instance, OtpPresenter mOtpPresenter) {
    instance.mOtpPresenter = mOtpPresenter;
  }
}
