/*
 * Entry screen of onboarding. On creation it records an onboarding-shown analytics event and asks
 * its presenter to start, which opens the feature walkthrough. setupComponent builds the
 * onboarding Dagger component on top of the app component and injects this activity, which fills
 * the presenter field.
 */
package za.co.immedia.alchemy.ui.onboarding;

import android.os.Bundle;

import javax.inject.Inject;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.OnboardingModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerOnboardingComponent;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingPresenter;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingView;

/**
 * The first launch's onboarding: it hands on to the feature walkthrough.
 */
public class OnboardingActivity extends BaseActivity implements OnboardingView {

    @Inject
    OnboardingPresenter mOnboardingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the tracker and the presenter are used right after this call, so they must already
        // be injected by the time it returns.
        super.onCreate(savedInstanceState);
        mAnalyticsTracker.sendEventOnboardingShow();
        mOnboardingPresenter.startOnboarding();
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // This activity is handed to both modules, so the objects they provide are bound to this
        // screen.
        DaggerOnboardingComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .onboardingModule(new OnboardingModule(this))
                .build()
                .inject(this);
    }
}
