/*
 * Builds the settings presenter from the SettingsHelper and UserAccountInteractor provided
 * elsewhere in the graph; the binding is unscoped, so each injection gets a new presenter.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.settings.SettingsPresenterImpl;
import za.co.immedia.alchemy.ui.settings.interfaces.SettingsPresenter;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * The settings screen's bindings. The provider's name is the committed factory's.
 */
@Module
public class SettingsModule {

    @Provides
    public SettingsPresenter providesProfilePresenter(SettingsHelper settingsHelper, UserAccountInteractor userAccountInteractor) {
        return new SettingsPresenterImpl(settingsHelper, userAccountInteractor);
    }
}
