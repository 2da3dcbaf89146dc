/*
 * Fills the six dependency fields of a BaseFragment from Providers given at construction.
 * injectMembers reads each provider once per call and writes the value directly into the
 * fragment's field, in this order: tracker, resource helper, tenant configuration, image loader,
 * Gson, dialog helper. The public static setters are also what subclass injectors call, as
 * ChatGroupsFragment_MembersInjector does. So a new injected field on BaseFragment needs a setter
 * here and a call in each subclass injector.
 */
package za.co.immedia.alchemy.ui.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public BaseFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.mTenantConfigurationHelperProvider = mTenantConfigurationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mGsonProvider = mGsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Does the same as the constructor; the six providers must be given in the order listed here.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<ResourceHelper> mResourceHelperProvider,
      Provider<TenantConfigurationHelper> mTenantConfigurationHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Gson> mGsonProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new BaseFragment_MembersInjector(
        mAnalyticsTrackerProvider,
        mResourceHelperProvider,
        mTenantConfigurationHelperProvider,
        imageLoaderProvider,
        mGsonProvider,
        dialogHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMResourceHelper(instance, mResourceHelperProvider.get());
    injectMTenantConfigurationHelper(instance, mTenantConfigurationHelperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  public static void injectMAnalyticsTracker(
      BaseFragment instance, AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  /**
   * Writes BaseFragment's protected field directly. This works because protected includes package
   * access, and both classes sit in za.co.immedia.alchemy.ui.base.
   */
  public static void injectMResourceHelper(
      BaseFragment instance, ResourceHelper mResourceHelper) {
    instance.mResourceHelper = mResourceHelper;
  }

  public static void injectMTenantConfigurationHelper(
      BaseFragment instance, TenantConfigurationHelper mTenantConfigurationHelper) {
    instance.mTenantConfigurationHelper = mTenantConfigurationHelper;
  }

  public static void injectImageLoader(BaseFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMGson(BaseFragment instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectDialogHelper(BaseFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
