/*
 * Supplies the onboarding pager with one new OnboardingFeatureFragment per feature model, and
 * tells each page whether the walkthrough was opened from onboarding.
 */
package za.co.immedia.alchemy.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import za.co.immedia.alchemy.models.onboarding.OnboardingFeatureModel;
import za.co.immedia.alchemy.ui.onboarding.features.OnboardingFeatureFragment;

/**
 * One walkthrough page per feature. The pages learn that they are shown through
 * setUserVisibleHint, so the adapter keeps that behaviour.
 */
public class OnboardingFeaturesPagerAdapter extends FragmentStatePagerAdapter {

    private final List<OnboardingFeatureModel> mOnboardingFeatures;
    private final boolean mLaunchedFromOnboarding;

    @SuppressWarnings("deprecation")
    public OnboardingFeaturesPagerAdapter(FragmentManager fragmentManager, List<OnboardingFeatureModel> onboardingFeatures,
                                          boolean launchedFromOnboarding) {
        // With this mode the state adapter calls setUserVisibleHint as the page changes; the other
        // mode would only cap off-screen pages at STARTED and never call it.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mOnboardingFeatures = onboardingFeatures;
        mLaunchedFromOnboarding = launchedFromOnboarding;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment on each call; the state adapter saves and restores fragment state
        // itself and asks for a page only when it holds no fragment for it.
        return OnboardingFeatureFragment.newInstance(mOnboardingFeatures.get(position), mLaunchedFromOnboarding);
    }

    @Override
    public int getCount() {
        // The list is not copied, so changing it without notifying the adapter leaves the pager
        // out of step.
        return mOnboardingFeatures.size();
    }
}
