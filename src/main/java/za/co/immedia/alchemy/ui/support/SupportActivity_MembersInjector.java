/*
 * Fills the injected fields of a SupportActivity from eight providers. Six of the fields belong to
 * BaseActivity and are set through BaseActivity_MembersInjector's static helpers, and two belong
 * to SupportActivity and are set directly. The providers are stored once at construction, but
 * get() is called on each of them every time injectMembers runs. Whether two activities share an
 * object therefore depends on how each provider is scoped. create and the constructor take the
 * same arguments in the same order. The static inject methods allow a single field to be set
 * without building a whole injector.
 */
package za.co.immedia.alchemy.ui.support;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseActivity_MembersInjector;
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<GeneralHelper> generalHelperProvider;

  private final Provider<SupportPresenter> mSupportPresenterProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public SupportActivity_MembersInjector(Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider,
      Provider<SupportPresenter> mSupportPresenterProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.generalHelperProvider = generalHelperProvider;
    this.mSupportPresenterProvider = mSupportPresenterProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  public static MembersInjector<SupportActivity> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<Gson> mGsonProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<GeneralHelper> generalHelperProvider,
      Provider<SupportPresenter> mSupportPresenterProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new SupportActivity_MembersInjector(mAnalyticsTrackerProvider,
        mTenantConfigurationHelperProvider, mGsonProvider, dialogHelperProvider, resourceHelperProvider,
        generalHelperProvider, mSupportPresenterProvider, userAccountInteractorProvider);
  }

  @Override
  public void injectMembers(SupportActivity instance) {
    // Base-class fields are filled first and SupportActivity's own fields last, so all eight are
    // set when this returns; each get() may yield a new or a shared instance depending on its
    // provider.
    BaseActivity_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    BaseActivity_MembersInjector.injectGeneralHelper(instance, generalHelperProvider.get());
    injectMSupportPresenter(instance, mSupportPresenterProvider.get());
    injectUserAccountInteractor(instance, userAccountInteractorProvider.get());
  }

  public static void injectMSupportPresenter(SupportActivity instance,
      SupportPresenter mSupportPresenter) {
    // Assigns the field directly, which compiles because SupportActivity is in the same package
    // and the field is not private.
    instance.mSupportPresenter = mSupportPresenter;
  }

  public static void injectUserAccountInteractor(SupportActivity instance,
      UserAccountInteractor userAccountInteractor) {
    // Same direct assignment for the account interactor; neither argument is checked for null.
    instance.userAccountInteractor = userAccountInteractor;
  }
}
