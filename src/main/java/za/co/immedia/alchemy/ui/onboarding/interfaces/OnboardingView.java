package za.co.immedia.alchemy.ui.onboarding.interfaces;

import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

/**
 * The onboarding entry screen.
 */
public interface OnboardingView extends BaseView {
}
