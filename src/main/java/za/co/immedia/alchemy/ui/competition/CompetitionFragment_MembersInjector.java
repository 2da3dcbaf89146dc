/*
 * Sets the injectable fields of a CompetitionFragment from providers. The base fragment fields are
 * filled first through BaseFragment_MembersInjector, then the adapter and presenter declared on
 * CompetitionFragment. Each injectMembers call asks every provider for a value again, so the
 * provider's own scoping decides whether instances are shared.
 */
package za.co.immedia.alchemy.ui.competition;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.CompetitionsAdapter;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class CompetitionFragment_MembersInjector implements MembersInjector<CompetitionFragment> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<CompetitionsAdapter> mCompetitionsAdapterProvider;

  private final Provider<CompetitionPresenter> mCompetitionPresenterProvider;

  /**
   * Keeps the eight providers unchanged; none are called until injectMembers runs.
   */
  public CompetitionFragment_MembersInjector(Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompetitionsAdapter> mCompetitionsAdapterProvider,
      Provider<CompetitionPresenter> mCompetitionPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mCompetitionsAdapterProvider = mCompetitionsAdapterProvider;
    this.mCompetitionPresenterProvider = mCompetitionPresenterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; passing the providers in a
   * different order would feed the wrong dependency, wherever two of them share a type.
   */
  public static MembersInjector<CompetitionFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompetitionsAdapter> mCompetitionsAdapterProvider,
      Provider<CompetitionPresenter> mCompetitionPresenterProvider) {
    return new CompetitionFragment_MembersInjector(mAnalyticsTrackerProvider,
        mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider,
        dialogHelperProvider, mCompetitionsAdapterProvider, mCompetitionPresenterProvider);
  }

  @Override
  public void injectMembers(CompetitionFragment instance) {
    // The base fragment fields come first, so they are set before the fragment's own fields.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The adapter and presenter are written straight into the package-private fields, so those
    // fields cannot be private.
    injectMCompetitionsAdapter(instance, mCompetitionsAdapterProvider.get());
    injectMCompetitionPresenter(instance, mCompetitionPresenterProvider.get());
  }

  /**
   * Static helpers let other injectors set these fields one at a time.
   */
  public static void injectMCompetitionsAdapter(CompetitionFragment instance,
      CompetitionsAdapter mCompetitionsAdapter) {
    instance.mCompetitionsAdapter = mCompetitionsAdapter;
  }

  public static void injectMCompetitionPresenter(CompetitionFragment instance,
      CompetitionPresenter mCompetitionPresenter) {
    instance.mCompetitionPresenter = mCompetitionPresenter;
  }
}
