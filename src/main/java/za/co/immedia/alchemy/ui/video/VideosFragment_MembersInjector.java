/*
 * Fills every injectable field of a VideosFragment from nine providers kept since construction.
 * injectMembers asks each provider for a value on every call. It first sets the six fields
 * inherited from BaseFragment through the static helpers of BaseFragment_MembersInjector, then the
 * three fields the fragment declares itself. Those three are written directly by the static inject
 * methods below, which works because the fields have package access and this class shares their
 * package. The create factory only forwards its arguments to the constructor.
 */
package za.co.immedia.alchemy.ui.video;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.video.interfaces.VideosPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class VideosFragment_MembersInjector implements MembersInjector<VideosFragment> {
  /**
   * Providers are held unresolved and get is called only inside injectMembers, so whether repeated
   * injections share an instance depends on each provider, not on this class.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<VideosPresenter> mVideosPresenterProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  /**
   * Only stores the references, so building an injector resolves nothing and cannot fail on a
   * missing dependency until injectMembers runs.
   */
  public VideosFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<VideosPresenter> mVideosPresenterProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<SettingsHelper> mSettingsHelperProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mVideosPresenterProvider = mVideosPresenterProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
  }

  /**
   * Takes the same nine providers in the same order as the constructor and returns a fresh
   * injector on each call. All nine types differ, so swapping two arguments fails to compile
   * rather than mis-wiring a field.
   */
  public static MembersInjector<VideosFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<VideosPresenter> mVideosPresenterProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<SettingsHelper> mSettingsHelperProvider) {
    return new VideosFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mVideosPresenterProvider, userAccountInteractorProvider, mSettingsHelperProvider);
  }

  @Override
  public void injectMembers(VideosFragment instance) {
    // Inherited fields are set first, then the fragment's own. All nine must be in place before
    // onViewCreated calls onRefresh, which uses userAccountInteractor and mVideosPresenter.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectMVideosPresenter(instance, mVideosPresenterProvider.get());
    injectUserAccountInteractor(instance, userAccountInteractorProvider.get());
    injectMSettingsHelper(instance, mSettingsHelperProvider.get());
  }

  /**
   * Sets one field with no provider lookup, so a caller already holding a presenter can inject it
   * alone. The two methods below follow the same pattern.
   */
  public static void injectMVideosPresenter(VideosFragment instance,
      VideosPresenter mVideosPresenter) {
    instance.mVideosPresenter = mVideosPresenter;
  }

  public static void injectUserAccountInteractor(VideosFragment instance,
      UserAccountInteractor userAccountInteractor) {
    instance.userAccountInteractor = userAccountInteractor;
  }

  public static void injectMSettingsHelper(VideosFragment instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }
}
