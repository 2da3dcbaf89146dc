/*
 * Keeps one javax.inject Provider per dependency of DialBoardFragment, fixed once when the
 * injector is built through create or the constructor. injectMembers is the only path that reads
 * them. It calls get() on every provider each time it runs and writes each result into the
 * fragment. Whether get() returns a shared or a new object depends on how each provider was bound.
 * The two static inject methods write one field each, so other code can also set either presenter
 * directly.
 */
package za.co.immedia.alchemy.ui.dialboard;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.contact.interfaces.PanicButtonPresenter;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills DialBoardFragment's injected fields: first the six it inherits from BaseFragment, then its two presenters.
 */
public final class DialBoardFragment_MembersInjector implements MembersInjector<DialBoardFragment> {
  /**
   * Nothing reads these providers until injectMembers; none of them is checked for null.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<DialBoardPresenter> mDialBoardPresenterProvider;

  private final Provider<PanicButtonPresenter> mPanicButtonPresenterProvider;

  /**
   * Every parameter has a different type, so passing the providers in the wrong order fails to
   * compile instead of wiring a value into the wrong field.
   */
  public DialBoardFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<DialBoardPresenter> mDialBoardPresenterProvider,
      Provider<PanicButtonPresenter> mPanicButtonPresenterProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.mDialBoardPresenterProvider = mDialBoardPresenterProvider;
    this.mPanicButtonPresenterProvider = mPanicButtonPresenterProvider;
  }

  /**
   * Builds a new injector on every call; nothing is cached, so two calls with the same providers
   * give two separate injectors.
   */
  public static MembersInjector<DialBoardFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<DialBoardPresenter> mDialBoardPresenterProvider,
      Provider<PanicButtonPresenter> mPanicButtonPresenterProvider) {
    return new DialBoardFragment_MembersInjector(mAnalyticsTrackerProvider, mResourceHelperProvider, mTenantConfigurationHelperProvider, imageLoaderProvider, mGsonProvider, dialogHelperProvider, mDialBoardPresenterProvider, mPanicButtonPresenterProvider);
  }

  @Override
  public void injectMembers(DialBoardFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    // The fragment's own presenters go in through the static helpers below, the same ones outside
    // code may call.
    DialBoardFragment_MembersInjector.injectMDialBoardPresenter(instance, mDialBoardPresenterProvider.get());
    DialBoardFragment_MembersInjector.injectMPanicButtonPresenter(instance, mPanicButtonPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which works only while mDialBoardPresenter is not private and this
   * class stays in DialBoardFragment's package.
   */
  public static void injectMDialBoardPresenter(DialBoardFragment instance, DialBoardPresenter mDialBoardPresenter) {
    instance.mDialBoardPresenter = mDialBoardPresenter;
  }

  /**
   * Same direct write as above for the panic button presenter; the same access rule applies.
   */
  public static void injectMPanicButtonPresenter(DialBoardFragment instance, PanicButtonPresenter mPanicButtonPresenter) {
    instance.mPanicButtonPresenter = mPanicButtonPresenter;
  }
}
