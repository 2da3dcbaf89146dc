/*
 * Stores one provider per injected field and, in injectMembers, takes a value from each and
 * assigns it. BaseActivity_MembersInjector's static setters handle the six BaseActivity fields,
 * which differ from BaseFragment's by including resource and general helpers. This class's own
 * setters handle the two interactors. Those fields have package access, so the setters here can
 * write them directly, and setupComponent must run before anything in ForwardActivity uses them.
 */
package za.co.immedia.alchemy.ui.chat;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills the @Inject fields of ForwardActivity.
 */
public final class ForwardActivity_MembersInjector implements MembersInjector<ForwardActivity> {
  /**
   * Providers for the six inherited BaseActivity fields, in the order injectMembers calls them.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  /**
   * Providers for the two interactors that ForwardActivity declares.
   */
  private final Provider<ChatGroupsInteractor> mChatGroupsInteractorProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  /**
   * Only stores the providers; nothing is created until injectMembers.
   */
  public ForwardActivity_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<ChatGroupsInteractor> mChatGroupsInteractorProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mChatGroupsInteractorProvider = mChatGroupsInteractorProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
  }

  /**
   * Same eight providers, in the same order, passed straight to the constructor.
   */
  public static MembersInjector<ForwardActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GeneralHelper> generalHelperProvider,
      Provider<ChatGroupsInteractor> mChatGroupsInteractorProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider) {
    return new ForwardActivity_MembersInjector(mAnalyticsTrackerProvider, mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider, generalHelperProvider, mChatGroupsInteractorProvider, mUserAccountInteractorProvider);
  }

  @Override
  public void injectMembers(ForwardActivity instance) {
    // Every get() happens per injection; whether an object is new or shared depends on how its
    // provider is scoped.
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    // The activity's own interactors are set after all the inherited fields.
    ForwardActivity_MembersInjector.injectMChatGroupsInteractor(instance, mChatGroupsInteractorProvider.get());
    ForwardActivity_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
  }

  /**
   * Plain assignment to the package-private field, null included.
   */
  public static void injectMChatGroupsInteractor(ForwardActivity instance, ChatGroupsInteractor mChatGroupsInteractor) {
    instance.mChatGroupsInteractor = mChatGroupsInteractor;
  }

  /**
   * Same as above, for the interactor used to refresh the token and sign out.
   */
  public static void injectMUserAccountInteractor(ForwardActivity instance, UserAccountInteractor mUserAccountInteractor) {
    instance.mUserAccountInteractor = mUserAccountInteractor;
  }
}
