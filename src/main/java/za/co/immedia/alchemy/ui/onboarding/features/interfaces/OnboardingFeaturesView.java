package za.co.immedia.alchemy.ui.onboarding.features.interfaces;

import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

/**
 * The feature walkthrough screen.
 */
public interface OnboardingFeaturesView extends BaseView {
}
