/*
 * Fills ChatMessageFragment's injected fields from one Provider per dependency. An instance is
 * built through create or the constructor with eleven providers. injectMembers then calls get() on
 * each provider. It writes the first six results through BaseFragment_MembersInjector, which owns
 * the base fragment's fields, and the last five through this class's static setters. Those setters
 * are public and static, so they can be called with any ChatMessageFragment instance without
 * building an injector.
 */
package za.co.immedia.alchemy.ui.chat.information;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.FileHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills the @Inject fields of ChatMessageFragment.
 */
public final class ChatMessageFragment_MembersInjector implements MembersInjector<ChatMessageFragment> {
  /**
   * Each Provider is kept rather than its value, so get() runs again on every injectMembers call.
   * Whether that yields a new object depends on the provider.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ChatPresenter> mChatPresenterProvider;

  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  private final Provider<SettingsHelper> mSettingsHelperProvider;

  private final Provider<MediaHelper> mediaHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  /**
   * create passes its arguments to this constructor in the same order. Each type appears only
   * once, so a misordered call fails to compile.
   */
  public ChatMessageFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ChatPresenter> mChatPresenterProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider,
      Provider<SettingsHelper> mSettingsHelperProvider,
      Provider<MediaHelper> mediaHelperProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mChatPresenterProvider = mChatPresenterProvider;
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
    this.mSettingsHelperProvider = mSettingsHelperProvider;
    this.mediaHelperProvider = mediaHelperProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  /**
   * Does nothing beyond the constructor and returns the MembersInjector interface type.
   */
  public static MembersInjector<ChatMessageFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ChatPresenter> mChatPresenterProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider,
      Provider<SettingsHelper> mSettingsHelperProvider,
      Provider<MediaHelper> mediaHelperProvider,
      Provider<FileHelper> fileHelperProvider) {
    return new ChatMessageFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mChatPresenterProvider, mCompositeSubscriptionProvider, mSettingsHelperProvider, mediaHelperProvider, fileHelperProvider);
  }

  @Override
  public void injectMembers(ChatMessageFragment instance) {
    // Base fields are set before the fragment's own, so the analytics, resource, configuration,
    // image, Gson and dialog helpers are in place before mChatPresenter is assigned.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // These five fields are written directly, which requires them to be non-private in
    // ChatMessageFragment; this class shares that package.
    ChatMessageFragment_MembersInjector.injectMChatPresenter(instance, mChatPresenterProvider.get());
    ChatMessageFragment_MembersInjector.injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
    ChatMessageFragment_MembersInjector.injectMSettingsHelper(instance, mSettingsHelperProvider.get());
    ChatMessageFragment_MembersInjector.injectMediaHelper(instance, mediaHelperProvider.get());
    // Each provider's get() is called once per injectMembers call, in this order. An exception
    // from any get() leaves the later fields unset.
    ChatMessageFragment_MembersInjector.injectFileHelper(instance, fileHelperProvider.get());
  }

  public static void injectMChatPresenter(ChatMessageFragment instance, ChatPresenter mChatPresenter) {
    // Replaces any existing value without a null check; passing null clears the field.
    instance.mChatPresenter = mChatPresenter;
  }

  public static void injectMCompositeSubscription(ChatMessageFragment instance, CompositeSubscription mCompositeSubscription) {
    // Like the other setters, this only assigns; nothing here subscribes or unsubscribes.
    instance.mCompositeSubscription = mCompositeSubscription;
  }

  public static void injectMSettingsHelper(ChatMessageFragment instance, SettingsHelper mSettingsHelper) {
    instance.mSettingsHelper = mSettingsHelper;
  }

  public static void injectMediaHelper(ChatMessageFragment instance, MediaHelper mediaHelper) {
    instance.mediaHelper = mediaHelper;
  }

  public static void injectFileHelper(ChatMessageFragment instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }
}
