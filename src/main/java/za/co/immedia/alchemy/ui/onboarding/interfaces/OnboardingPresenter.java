package za.co.immedia.alchemy.ui.onboarding.interfaces;

public interface OnboardingPresenter {

    /**
     * Shows the feature walkthrough as the first launch's onboarding.
     */
    void startOnboarding();
}
