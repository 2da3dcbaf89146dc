/*
 * Fills a VideoPlaybackActivity's injected fields from seven providers. Six of them feed fields
 * declared on BaseActivity and are set through BaseActivity_MembersInjector; the seventh feeds
 * mVideoPlaybackPresenter, which is set directly. Each injectMembers call asks every provider for
 * a value, so whether instances are shared depends on how each provider is scoped.
 */
package za.co.immedia.alchemy.ui.video;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.video.interfaces.VideoPlaybackPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoPlaybackActivity_MembersInjector implements MembersInjector<VideoPlaybackActivity> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<VideoPlaybackPresenter> mVideoPlaybackPresenterProvider;

  // Stores the providers only; no value is fetched until injectMembers runs.
  public VideoPlaybackActivity_MembersInjector(Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<VideoPlaybackPresenter> mVideoPlaybackPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mVideoPlaybackPresenterProvider = mVideoPlaybackPresenterProvider;
  }

  // Static factory that takes the providers in the same order as the constructor.
  public static MembersInjector<VideoPlaybackActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<VideoPlaybackPresenter> mVideoPlaybackPresenterProvider) {
    return new VideoPlaybackActivity_MembersInjector(mAnalyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, mVideoPlaybackPresenterProvider);
  }

  @Override
  public void injectMembers(VideoPlaybackActivity instance) {
    // Base-class fields are set first, in constructor order, and the presenter is set last.
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    injectMVideoPlaybackPresenter(instance, mVideoPlaybackPresenterProvider.get());
  }

  // Writes the field directly, so mVideoPlaybackPresenter must stay non-private and in this
  // package.
  public static void injectMVideoPlaybackPresenter(VideoPlaybackActivity instance,
      VideoPlaybackPresenter mVideoPlaybackPresenter) {
    instance.mVideoPlaybackPresenter = mVideoPlaybackPresenter;
  }
}
