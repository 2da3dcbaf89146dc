/*
 * Dagger component for the onboarding flow that injects both OnboardingActivity and
 * OnboardingFeaturesActivity. It draws on AlchemyModule, OnboardingModule and the bindings exposed
 * by the AlchemyComponent it needs when built.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.OnboardingModule;
import za.co.immedia.alchemy.ui.onboarding.OnboardingActivity;
import za.co.immedia.alchemy.ui.onboarding.features.OnboardingFeaturesActivity;

/**
 * The onboarding screens' component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, OnboardingModule.class})
public interface OnboardingComponent {

    void inject(OnboardingActivity onboardingActivity);

    void inject(OnboardingFeaturesActivity onboardingFeaturesActivity);
}
