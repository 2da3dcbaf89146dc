/*
 * Wraps a provider of analytics trackers; injectMembers takes one tracker from it and stores it in
 * a BasePopupWindow's protected field, and the static setter performs that store for a tracker
 * supplied directly.
 */
package za.co.immedia.alchemy.ui.base;

import dagger.MembersInjector;
import javax.inject.Provider;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills the @Inject fields of BasePopupWindow.
 */
public final class BasePopupWindow_MembersInjector implements MembersInjector<BasePopupWindow> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  public BasePopupWindow_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  /**
   * Static factory taking the same provider as the constructor, which it only calls.
   */
  public static MembersInjector<BasePopupWindow> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    return new BasePopupWindow_MembersInjector(mAnalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(BasePopupWindow instance) {
    // A new get() on each call, so one tracker per window or a shared one depends on the
    // provider's scope.
    BasePopupWindow_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  /**
   * Plain assignment; a null tracker is stored as given.
   */
  public static void injectMAnalyticsTracker(BasePopupWindow instance, AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
