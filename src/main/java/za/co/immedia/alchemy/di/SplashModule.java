/*
 * Dagger module for the splash screen. It holds the SplashView passed to its constructor, exposes
 * that view through provideSplashView, and builds the splash interactor and presenter from
 * injected collaborators.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.Provides;

import za.co.immedia.alchemy.interactors.SplashInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.SplashInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.splash.SplashPresenterImpl;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashPresenter;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

@dagger.Module
public class SplashModule {

    /**
     * Assigned only in the constructor and handed out by reference each time provideSplashView is
     * called.
     */
    private SplashView mSplashView;

    public SplashModule(SplashView splashView) {
        mSplashView = splashView;
    }

    @Provides
    public SplashView provideSplashView() {
        return mSplashView;
    }

    @Provides
    public SplashInteractor provideSplashInteractor(NetworkManager networkManager) {
        // Creates a new SplashInteractorImpl on every call; the module keeps no reference to it.
        return new SplashInteractorImpl(networkManager);
    }

    @Provides
    public SplashPresenter provideSplashPresenter(SplashView splashView,
                                                  SplashInteractor splashInteractor,
                                                  SettingsHelper settingsHelper,
                                                  Context context) {
        // Also creates a new presenter per call, passing the four arguments to the constructor in
        // the order received.
        return new SplashPresenterImpl(splashView,
                splashInteractor,
                settingsHelper,
                context);
    }
}
