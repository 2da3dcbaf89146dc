/*
 * Holds one analytics tracker provider and writes a tracker from it into a BaseDialogFragment's
 * protected field each time injectMembers runs; the static setter lets other code set that same
 * field without a provider.
 */
package za.co.immedia.alchemy.ui.base;

import dagger.MembersInjector;
import javax.inject.Provider;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Fills the @Inject fields of BaseDialogFragment.
 */
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  /**
   * Same single parameter as the constructor, which it simply calls.
   */
  public static MembersInjector<BaseDialogFragment> create(
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    return new BaseDialogFragment_MembersInjector(mAnalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // get() is called on every injection, so whether fragments share one tracker depends on how
    // the provider is scoped.
    BaseDialogFragment_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  /**
   * Assigns the given tracker as it is, null included.
   */
  public static void injectMAnalyticsTracker(BaseDialogFragment instance, AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }
}
