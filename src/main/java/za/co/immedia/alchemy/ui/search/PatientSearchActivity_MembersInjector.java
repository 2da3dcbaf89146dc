/*
 * Fills the @Inject fields of a PatientSearchActivity from seven Dagger providers. The six
 * base-class dependencies go through BaseActivity_MembersInjector. The presenter and analytics
 * tracker are set on the fields that PatientSearchActivity declares itself. Providers are stored
 * at construction and only asked for values inside injectMembers, so each injection gets whatever
 * the provider hands out at that moment.
 */
package za.co.immedia.alchemy.ui.search;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientListPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class PatientSearchActivity_MembersInjector
    implements MembersInjector<PatientSearchActivity> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<PatientListPresenter> mPatientListPresenterProvider;

  public PatientSearchActivity_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<PatientListPresenter> mPatientListPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mPatientListPresenterProvider = mPatientListPresenterProvider;
  }

  /**
   * Static factory that does the same job as the constructor, so callers can obtain the injector
   * as a MembersInjector.
   */
  public static MembersInjector<PatientSearchActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<PatientListPresenter> mPatientListPresenterProvider) {
    return new PatientSearchActivity_MembersInjector(
        mAnalyticsTrackerProvider,
        mTenantConfigurationHelperProvider,
        mGsonProvider,
        dialogHelperProvider,
        resourceHelperProvider,
        generalHelperProvider,
        mPatientListPresenterProvider);
  }

  /**
   * Base-class fields are filled first and the subclass's own fields after them, which matches how
   * construction runs from superclass to subclass.
   */
  @Override
  public void injectMembers(PatientSearchActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsTracker(
        instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(
        instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    injectMPatientListPresenter(instance, mPatientListPresenterProvider.get());
    // mAnalyticsTrackerProvider.get() is called a second time, this time for the mAnalyticsTracker
    // field declared in PatientSearchActivity. Whether both fields hold the same tracker depends
    // on how the provider is scoped.
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private and this class must stay in the
   * activity's package.
   */
  public static void injectMPatientListPresenter(
      PatientSearchActivity instance, PatientListPresenter mPatientListPresenter) {
    instance.mPatientListPresenter = mPatientListPresenter;
  }

  public static void injectMAnalyticsTracker(
      PatientSearchActivity instance, AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
