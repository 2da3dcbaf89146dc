/*
 * Backs the feature walkthrough: it reports sign-in state from the UserAccountInteractor and
 * returns the page models from the OnboardingInteractor. Neither method touches the view or keeps
 * any state of its own; each call is answered by delegating directly to an interactor.
 */
package za.co.immedia.alchemy.ui.onboarding.features;

import android.content.Context;

import java.util.List;

import za.co.immedia.alchemy.interactors.interfaces.OnboardingInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.onboarding.OnboardingFeatureModel;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesPresenter;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesView;

/**
 * Gives the walkthrough its pages and tells whether somebody is signed in.
 */
public class OnboardingFeaturesPresenterImpl implements OnboardingFeaturesPresenter {

    private final OnboardingFeaturesView mView;
    private final OnboardingInteractor mOnboardingInteractor;
    private final UserAccountInteractor mUserAccountInteractor;

    public OnboardingFeaturesPresenterImpl(OnboardingFeaturesView view, OnboardingInteractor onboardingInteractor,
                                           UserAccountInteractor userAccountInteractor) {
        mView = view;
        mOnboardingInteractor = onboardingInteractor;
        mUserAccountInteractor = userAccountInteractor;
    }

    @Override
    public boolean isUserLoggedIn() {
        // Asked of the interactor on every call rather than stored here, so a sign-in made during
        // the walkthrough shows up on the next call.
        return mUserAccountInteractor.isUserSignedIn();
    }

    @Override
    public List<OnboardingFeatureModel> getOnboardingFeatures(Context context, boolean launchedFromOnboarding) {
        // The page list is whatever the interactor builds for the given context.
        return mOnboardingInteractor.getOnboardingFeatures(context);
    }
}
