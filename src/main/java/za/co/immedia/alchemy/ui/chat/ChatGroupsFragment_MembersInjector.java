/*
 * Fills a ChatGroupsFragment with the six fields it inherits from BaseFragment plus three of its
 * own, using nine Providers passed in at construction. This class lives in another package and is
 * not a subclass of BaseFragment, so it cannot write the inherited protected fields itself.
 * injectMembers therefore hands those fields to BaseFragment_MembersInjector's static setters,
 * which sit in the base package. It then sets the subscription container, the chat groups
 * presenter and the user account interactor. Last, it writes the analytics tracker a second time
 * through its own setter.
 */
package za.co.immedia.alchemy.ui.chat;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class ChatGroupsFragment_MembersInjector implements MembersInjector<ChatGroupsFragment> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * This and the next two providers serve only the fragment's own fields; the first six mirror
   * BaseFragment_MembersInjector's.
   */
  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  private final Provider<ChatGroupsPresenter> mChatGroupsPresenterProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public ChatGroupsFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider,
      Provider<ChatGroupsPresenter> mChatGroupsPresenterProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
    this.mChatGroupsPresenterProvider = mChatGroupsPresenterProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  public static MembersInjector<ChatGroupsFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider,
      Provider<ChatGroupsPresenter> mChatGroupsPresenterProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new ChatGroupsFragment_MembersInjector(
        mAnalyticsTrackerProvider,
        mResourceHelperProvider,
        mTenantConfigurationHelperProvider,
        imageLoaderProvider,
        mGsonProvider,
        dialogHelperProvider,
        mCompositeSubscriptionProvider,
        mChatGroupsPresenterProvider,
        userAccountInteractorProvider);
  }

  @Override
  public void injectMembers(ChatGroupsFragment instance) {
    // Base fields are set first, in the same order as BaseFragment_MembersInjector.injectMembers,
    // so the fragment's own fields are written onto a fully filled base.
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // Each injection takes a value from the provider; whether each fragment gets its own
    // CompositeSubscription or a shared one depends on how that provider is bound.
    injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
    injectMChatGroupsPresenter(instance, mChatGroupsPresenterProvider.get());
    injectUserAccountInteractor(instance, userAccountInteractorProvider.get());
    // Second write of the tracker, from a second get() on the same provider. With instance typed
    // as ChatGroupsFragment, the assignment goes to the mAnalyticsTracker field visible from that
    // type. So a field of that name declared in ChatGroupsFragment is filled as well as
    // BaseFragment's. The two hold the same object only if the provider returns the same one both
    // times.
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  public static void injectMCompositeSubscription(
      ChatGroupsFragment instance, CompositeSubscription mCompositeSubscription) {
    instance.mCompositeSubscription = mCompositeSubscription;
  }

  public static void injectMChatGroupsPresenter(
      ChatGroupsFragment instance, ChatGroupsPresenter mChatGroupsPresenter) {
    instance.mChatGroupsPresenter = mChatGroupsPresenter;
  }

  public static void injectUserAccountInteractor(
      ChatGroupsFragment instance, UserAccountInteractor userAccountInteractor) {
    instance.userAccountInteractor = userAccountInteractor;
  }

  /**
   * Shares its name with the BaseFragment setter but takes a ChatGroupsFragment, so it is a
   * separate method on this class and does not call through to the base one.
   */
  public static void injectMAnalyticsTracker(
      ChatGroupsFragment instance, AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
