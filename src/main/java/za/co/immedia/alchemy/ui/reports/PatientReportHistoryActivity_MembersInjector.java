/*
 * Fills a PatientReportHistoryActivity's injected fields from eight providers kept for the
 * injector's life. Six of them feed BaseActivity fields through BaseActivity_MembersInjector's
 * static setters, and two feed this activity's presenter and adapter through the static setters
 * below. Each provider is asked once per injectMembers call, so a scoped provider returns its
 * shared instance and an unscoped one a new object. create is a static factory taking the same
 * providers in the same order as the constructor.
 */
package za.co.immedia.alchemy.ui.reports;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.PatientHistoryAdapter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets BaseActivity's fields, then this activity's own, one provider get per field.
 */
public final class PatientReportHistoryActivity_MembersInjector implements MembersInjector<PatientReportHistoryActivity> {
  /**
   * The first six providers are the ones for the BaseActivity fields; their order matches the
   * constructor and create parameters.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  /**
   * Provider for the activity's own injected presenter; that field is package-private, which lets
   * the setter below assign it from this package.
   */
  private final Provider<ReportsHistoryPresenter> mReportsHistoryPresenterProvider;

  private final Provider<PatientHistoryAdapter> mPatientHistoryAdapterProvider;

  public PatientReportHistoryActivity_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<ReportsHistoryPresenter> mReportsHistoryPresenterProvider,
      Provider<PatientHistoryAdapter> mPatientHistoryAdapterProvider) {
    // Only stores the providers; nothing is resolved until injectMembers runs.
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mReportsHistoryPresenterProvider = mReportsHistoryPresenterProvider;
    this.mPatientHistoryAdapterProvider = mPatientHistoryAdapterProvider;
  }

  public static MembersInjector<PatientReportHistoryActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<ReportsHistoryPresenter> mReportsHistoryPresenterProvider,
      Provider<PatientHistoryAdapter> mPatientHistoryAdapterProvider) {
    // Same result as calling the constructor, with parameters passed through unchanged.
    return new PatientReportHistoryActivity_MembersInjector(
        mAnalyticsTrackerProvider,
        mTenantConfigurationHelperProvider,
        mGsonProvider,
        dialogHelperProvider,
        resourceHelperProvider,
        generalHelperProvider,
        mReportsHistoryPresenterProvider,
        mPatientHistoryAdapterProvider);
  }

  @Override
  public void injectMembers(PatientReportHistoryActivity instance) {
    // The tracker set here is the mAnalyticsTracker that onCreate uses for the screen view.
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(
        instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // These two are the fields onCreate reads to wire the list and start loading.
    injectMReportsHistoryPresenter(instance, mReportsHistoryPresenterProvider.get());
    injectMPatientHistoryAdapter(instance, mPatientHistoryAdapterProvider.get());
  }

  /**
   * Sets the presenter field directly, so a single field can be filled without the other
   * providers.
   */
  public static void injectMReportsHistoryPresenter(PatientReportHistoryActivity instance, ReportsHistoryPresenter mReportsHistoryPresenter) {
    instance.mReportsHistoryPresenter = mReportsHistoryPresenter;
  }

  /**
   * Sets the adapter field directly, the counterpart of the presenter setter above.
   */
  public static void injectMPatientHistoryAdapter(PatientReportHistoryActivity instance, PatientHistoryAdapter mPatientHistoryAdapter) {
    instance.mPatientHistoryAdapter = mPatientHistoryAdapter;
  }
}
