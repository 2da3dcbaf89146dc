/*
 * Dagger component that injects SettingsFragment from AlchemyModule, SettingsModule and the
 * bindings exposed by the AlchemyComponent it is built with.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SettingsModule;
import za.co.immedia.alchemy.ui.settings.SettingsFragment;

/**
 * The settings screen's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, SettingsModule.class})
public interface SettingsComponent {

    void inject(SettingsFragment settingsFragment);
}
