/*
 * What the feature walkthrough asks of its presenter: whether a user is signed in, and the feature
 * pages for a context.
 */
package za.co.immedia.alchemy.ui.onboarding.features.interfaces;

import android.content.Context;

import java.util.List;

import za.co.immedia.alchemy.models.onboarding.OnboardingFeatureModel;

public interface OnboardingFeaturesPresenter {

    boolean isUserLoggedIn();

    List<OnboardingFeatureModel> getOnboardingFeatures(Context context, boolean launchedFromOnboarding);
}
