/*
 * Returns the onboarding feature pages directly, built from a Context, with no listener.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import android.content.Context;

import java.util.List;

import za.co.immedia.alchemy.models.onboarding.OnboardingFeatureModel;

public interface OnboardingInteractor {

    List<OnboardingFeatureModel> getOnboardingFeatures(Context context);
}
