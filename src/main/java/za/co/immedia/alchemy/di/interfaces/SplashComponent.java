/*
 * Dagger component that injects SplashActivity from AlchemyModule, SplashModule and the bindings
 * its AlchemyComponent dependency exposes.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SplashModule;
import za.co.immedia.alchemy.ui.splash.SplashActivity;

/**
 * The splash screen's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, SplashModule.class})
public interface SplashComponent {

    void inject(SplashActivity splashActivity);
}
