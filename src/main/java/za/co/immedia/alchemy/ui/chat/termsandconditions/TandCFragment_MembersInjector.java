/*
 * Fills a TandCFragment's injected fields from seven providers, one per field. create and the
 * constructor just store the providers; each injectMembers call takes one value from every
 * provider, writes the six fields declared on BaseFragment through BaseFragment_MembersInjector,
 * and then writes the fragment's own presenter. The same injector can therefore fill any number of
 * fragments, each getting whatever its providers hand out at that moment.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills the @Inject fields of TandCFragment.
 */
public final class TandCFragment_MembersInjector implements MembersInjector<TandCFragment> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<TandCPresenter> mTandCPresenterProvider;

  /**
   * All seven provider types differ, so passing the arguments in the wrong order fails to compile
   * rather than wiring a value into the wrong field.
   */
  public TandCFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<TandCPresenter> mTandCPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mTandCPresenterProvider = mTandCPresenterProvider;
  }

  /**
   * Static factory equal to calling the constructor; it lets callers obtain the injector typed as
   * a MembersInjector.
   */
  public static MembersInjector<TandCFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<TandCPresenter> mTandCPresenterProvider) {
    return new TandCFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mTandCPresenterProvider);
  }

  @Override
  public void injectMembers(TandCFragment instance) {
    // Base-class fields are written before the subclass field, so by the time the presenter is set
    // every BaseFragment dependency, such as the tenant configuration used by the terms link, is
    // already present.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    TandCFragment_MembersInjector.injectMTandCPresenter(instance, mTandCPresenterProvider.get());
  }

  /**
   * Static and callable on its own, so the presenter can be set without the other six fields; the
   * plain assignment works because mTandCPresenter is package-private and this class shares its
   * package.
   */
  public static void injectMTandCPresenter(TandCFragment instance, TandCPresenter mTandCPresenter) {
    instance.mTandCPresenter = mTandCPresenter;
  }
}
