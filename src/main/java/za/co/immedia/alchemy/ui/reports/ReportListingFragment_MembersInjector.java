/*
 * Sets the injected fields of a ReportListingFragment from nine providers: six for members
 * declared by BaseFragment, written through BaseFragment_MembersInjector, and three for the
 * fragment's own adapter and presenters. The constructor and create only store the providers; each
 * injectMembers call asks every provider for an instance, so whether the fragment receives a
 * shared or a new object depends on how each provider is scoped.
 */
package za.co.immedia.alchemy.ui.reports;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientListPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class ReportListingFragment_MembersInjector implements MembersInjector<ReportListingFragment> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ReportsAdapter> mReportsAdapterProvider;

  private final Provider<ReportsPresenter> mReportsPresenterProvider;

  private final Provider<PatientListPresenter> mPatientListPresenterProvider;

  /**
   * Providers are held, not resolved; no dependency is created until injectMembers runs.
   */
  public ReportListingFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ReportsAdapter> mReportsAdapterProvider,
      Provider<ReportsPresenter> mReportsPresenterProvider,
      Provider<PatientListPresenter> mPatientListPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mReportsAdapterProvider = mReportsAdapterProvider;
    this.mReportsPresenterProvider = mReportsPresenterProvider;
    this.mPatientListPresenterProvider = mPatientListPresenterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<ReportListingFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ReportsAdapter> mReportsAdapterProvider,
      Provider<ReportsPresenter> mReportsPresenterProvider,
      Provider<PatientListPresenter> mPatientListPresenterProvider) {
    return new ReportListingFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mReportsAdapterProvider, mReportsPresenterProvider, mPatientListPresenterProvider);
  }

  /**
   * Base class members are set before the fragment's own, each from one get call on its provider.
   */
  @Override
  public void injectMembers(ReportListingFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectMReportsAdapter(instance, mReportsAdapterProvider.get());
    injectMReportsPresenter(instance, mReportsPresenterProvider.get());
    injectMPatientListPresenter(instance, mPatientListPresenterProvider.get());
  }

  /**
   * The static setters write the fields directly, which needs the fragment's injected fields to be
   * non-private and this class to share its package.
   */
  public static void injectMReportsAdapter(ReportListingFragment instance,
      ReportsAdapter mReportsAdapter) {
    instance.mReportsAdapter = mReportsAdapter;
  }

  public static void injectMReportsPresenter(ReportListingFragment instance,
      ReportsPresenter mReportsPresenter) {
    instance.mReportsPresenter = mReportsPresenter;
  }

  public static void injectMPatientListPresenter(ReportListingFragment instance,
      PatientListPresenter mPatientListPresenter) {
    instance.mPatientListPresenter = mPatientListPresenter;
  }
}
