/*
 * Keeps one provider per injected field and, on each injectMembers call, draws a value from every
 * provider and writes it into the fragment through static setters. The six fields inherited from
 * BaseFragment go through BaseFragment_MembersInjector; the two fields ChatGroupsTabsFragment
 * declares go through this class's own setters. Both of those fields have package access, which is
 * what lets setters in this same package assign them directly.
 */
package za.co.immedia.alchemy.ui.chat;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the BaseFragment fields, then the Messages tab's count presenter and user account interactor.
 */
public final class ChatGroupsTabsFragment_MembersInjector implements MembersInjector<ChatGroupsTabsFragment> {
  /**
   * Providers for the inherited BaseFragment fields, in the order injectMembers uses them.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Providers for the two fields that ChatGroupsTabsFragment declares itself.
   */
  private final Provider<ChatGroupsCountPresenter> mChatGroupsPresenterProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Only stores the eight providers; no value is created until injectMembers runs.
   */
  public ChatGroupsTabsFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ChatGroupsCountPresenter> mChatGroupsPresenterProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mChatGroupsPresenterProvider = mChatGroupsPresenterProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  /**
   * Takes the same eight providers in the same order as the constructor, which it calls.
   */
  public static MembersInjector<ChatGroupsTabsFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ChatGroupsCountPresenter> mChatGroupsPresenterProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new ChatGroupsTabsFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mChatGroupsPresenterProvider, userAccountInteractorProvider);
  }

  @Override
  public void injectMembers(ChatGroupsTabsFragment instance) {
    // Each get() runs once per injection, so whether objects are new or shared depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The fragment's own fields are set last, after all the inherited ones.
    ChatGroupsTabsFragment_MembersInjector.injectMChatGroupsPresenter(instance, mChatGroupsPresenterProvider.get());
    ChatGroupsTabsFragment_MembersInjector.injectUserAccountInteractor(instance, userAccountInteractorProvider.get());
  }

  /**
   * Plain assignment to the package-private field, null included.
   */
  public static void injectMChatGroupsPresenter(ChatGroupsTabsFragment instance, ChatGroupsCountPresenter mChatGroupsPresenter) {
    instance.mChatGroupsPresenter = mChatGroupsPresenter;
  }

  /**
   * Same as above, for the user account interactor that onViewCreated passes to the terms
   * presenter.
   */
  public static void injectUserAccountInteractor(ChatGroupsTabsFragment instance, UserAccountInteractor userAccountInteractor) {
    instance.userAccountInteractor = userAccountInteractor;
  }
}
