/*
 * Starts onboarding by moving to OnboardingFeaturesActivity with a boolean extra set to true,
 * which marks the walkthrough as launched from onboarding. The interactors are stored at
 * construction; startOnboarding itself needs only the view.
 */
package za.co.immedia.alchemy.ui.onboarding;

import android.os.Bundle;

import za.co.immedia.alchemy.interactors.interfaces.OnboardingInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.onboarding.features.OnboardingFeaturesActivity;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingPresenter;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingView;

/**
 * Opens the feature walkthrough as part of onboarding, so that it offers Skip and Connect.
 */
public class OnboardingPresenterImpl implements OnboardingPresenter {

    /**
     * Key of the only extra put by startOnboarding. It is package-private, so only code in this
     * package can refer to it through this constant.
     */
    static final String EXTRA_LAUNCHED_FROM_ONBOARDING = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding";

    private final OnboardingView mView;
    private final OnboardingInteractor mOnboardingInteractor;
    private final UserAccountInteractor mUserAccountInteractor;

    public OnboardingPresenterImpl(OnboardingView view, OnboardingInteractor onboardingInteractor,
                                   UserAccountInteractor userAccountInteractor) {
        mView = view;
        mOnboardingInteractor = onboardingInteractor;
        mUserAccountInteractor = userAccountInteractor;
    }

    @Override
    public void startOnboarding() {
        // A fresh bundle on each call, so the flag is the only extra sent.
        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_LAUNCHED_FROM_ONBOARDING, true);
        mView.transitionTo(OnboardingFeaturesActivity.class, extras, -1, true);
    }
}
