/*
 * Dagger component shared by LoginActivity and LoginFragment, so one built instance can inject
 * both. It draws on AlchemyModule, AlchemyGloballabsModule, LoginModule and the bindings exposed
 * by its AlchemyComponent dependency.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.LoginModule;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.login.LoginFragment;

/**
 * The sign-in screens' component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, AlchemyGloballabsModule.class, LoginModule.class})
public interface LoginComponent {

    void inject(LoginActivity loginActivity);

    void inject(LoginFragment loginFragment);
}
