/*
 * Serves two onboarding screens from one module class. Each constructor stores one view and leaves
 * the other field null. The module provides both views, an OnboardingInteractorImpl with no
 * dependencies, and a presenter for each screen. A component should request only the presenter
 * whose view was supplied, because the other presenter would receive null.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import za.co.immedia.alchemy.interactors.OnboardingInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.OnboardingInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.onboarding.OnboardingPresenterImpl;
import za.co.immedia.alchemy.ui.onboarding.features.OnboardingFeaturesPresenterImpl;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesPresenter;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesView;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingPresenter;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingView;

/**
 * Module for the onboarding screens; it is built with the one view that is being injected.
 */
@dagger.Module
public class OnboardingModule {

    /**
     * The two view fields are exclusive: each constructor sets exactly one, so exactly one is
     * non-null.
     */
    private OnboardingFeaturesView mOnboardingFeaturesView;
    private OnboardingView mOnboardingView;

    public OnboardingModule(OnboardingFeaturesView onboardingFeaturesView) {
        mOnboardingFeaturesView = onboardingFeaturesView;
    }

    public OnboardingModule(OnboardingView onboardingView) {
        mOnboardingView = onboardingView;
    }

    @Provides
    public OnboardingFeaturesView providesOnboardingFeaturesView() {
        // Returns null when the module was built with an OnboardingView.
        return mOnboardingFeaturesView;
    }

    @Provides
    public OnboardingView providesOnboardingView() {
        // Returns null when the module was built with an OnboardingFeaturesView.
        return mOnboardingView;
    }

    @Provides
    public OnboardingInteractor providesOnboardingInteractor() {
        // Needs nothing from the graph, so each request simply creates a new
        // OnboardingInteractorImpl.
        return new OnboardingInteractorImpl();
    }

    @Provides
    public OnboardingFeaturesPresenter providesOnboardingFeaturesPresenter(OnboardingFeaturesView onboardingFeaturesView,
                                                                           OnboardingInteractor onboardingInteractor,
                                                                           UserAccountInteractor userAccountInteractor) {
        // Needs the features view, so it only receives a non-null view if the module was built
        // with the OnboardingFeaturesView constructor.
        return new OnboardingFeaturesPresenterImpl(onboardingFeaturesView, onboardingInteractor, userAccountInteractor);
    }

    @Provides
    public OnboardingPresenter providesOnboardingPresenter(OnboardingView onboardingView,
                                                           OnboardingInteractor onboardingInteractor,
                                                           UserAccountInteractor userAccountInteractor) {
        // Shares the interactor binding with the features presenter, but each presenter request
        // gets its own interactor instance.
        return new OnboardingPresenterImpl(onboardingView, onboardingInteractor, userAccountInteractor);
    }
}
