/*
 * Assigns ReportDetailActivity's injected fields from eight providers. injectMembers first sets
 * the six BaseActivity fields through BaseActivity_MembersInjector's static setters, then sets the
 * presenter and the adapter. Each call to injectMembers does one get on every provider, so whether
 * a field gets a shared or a new object depends on that provider's binding. The constructor and
 * create only store the providers.
 */
package za.co.immedia.alchemy.ui.reports;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.GlobaLabsTestsAdapter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets BaseActivity's fields, then this activity's own, one provider get per field.
 */
public final class ReportDetailActivity_MembersInjector implements MembersInjector<ReportDetailActivity> {
  /**
   * Six providers feed BaseActivity's fields and the last two feed this activity's fields. Each is
   * stored once and read on every injectMembers call.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<ReportDetailPresenter> mReportDetailPresenterProvider;

  private final Provider<GlobaLabsTestsAdapter> mGlobaLabsTestsAdapterProvider;

  /**
   * The parameter order must match create's order and the order the component passes the providers
   * in, since they are matched by position and several differ only in type.
   */
  public ReportDetailActivity_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<ReportDetailPresenter> mReportDetailPresenterProvider,
      Provider<GlobaLabsTestsAdapter> mGlobaLabsTestsAdapterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mReportDetailPresenterProvider = mReportDetailPresenterProvider;
    this.mGlobaLabsTestsAdapterProvider = mGlobaLabsTestsAdapterProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<ReportDetailActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<ReportDetailPresenter> mReportDetailPresenterProvider,
      Provider<GlobaLabsTestsAdapter> mGlobaLabsTestsAdapterProvider) {
    return new ReportDetailActivity_MembersInjector(
        mAnalyticsTrackerProvider,
        mTenantConfigurationHelperProvider,
        mGsonProvider,
        dialogHelperProvider,
        resourceHelperProvider,
        generalHelperProvider,
        mReportDetailPresenterProvider,
        mGlobaLabsTestsAdapterProvider);
  }

  /**
   * The base class fields are set before the subclass's own fields. No field of the instance is
   * read here, so a fresh activity can be passed in.
   */
  @Override
  public void injectMembers(ReportDetailActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(
        instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // Every injection gets a value from the provider, so a second injectMembers call on the same
    // activity can replace the presenter.
    injectMReportDetailPresenter(instance, mReportDetailPresenterProvider.get());
    injectMGlobaLabsTestsAdapter(instance, mGlobaLabsTestsAdapterProvider.get());
  }

  /**
   * Writes the field directly. This is why the activity's injected fields are package-visible
   * rather than private.
   */
  public static void injectMReportDetailPresenter(ReportDetailActivity instance, ReportDetailPresenter mReportDetailPresenter) {
    instance.mReportDetailPresenter = mReportDetailPresenter;
  }

  public static void injectMGlobaLabsTestsAdapter(ReportDetailActivity instance, GlobaLabsTestsAdapter mGlobaLabsTestsAdapter) {
    instance.mGlobaLabsTestsAdapter = mGlobaLabsTestsAdapter;
  }
}
