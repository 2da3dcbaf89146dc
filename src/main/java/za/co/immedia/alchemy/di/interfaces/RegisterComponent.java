/*
 * Dagger component that injects RegisterFragment from AlchemyModule, RegisterModule and the
 * bindings exposed by the AlchemyComponent dependency supplied at build time.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.RegisterModule;
import za.co.immedia.alchemy.ui.register.RegisterFragment;

/**
 * The registration screen's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, RegisterModule.class})
public interface RegisterComponent {

    void inject(RegisterFragment registerFragment);
}
