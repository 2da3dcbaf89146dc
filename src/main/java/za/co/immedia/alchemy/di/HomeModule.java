/*
 * Binds the home screen around the HomeView passed in at construction. It creates three
 * interactors (home, device and chat groups) on each request and feeds them, together with the
 * view and the user-account and settings bindings, into one HomePresenterImpl. The presenter is
 * the only consumer that sees all of them.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.ChatGroupsInteractorImpl;
import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.HomeInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.home.HomePresenterImpl;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Module for the home screen, built with the screen itself as its view.
 */
@dagger.Module
public class HomeModule {

    /**
     * Not final, but only the constructor assigns it, so providesHomeView returns that same view
     * every time.
     */
    private HomeView mHomeView;

    public HomeModule(HomeView homeView) {
        mHomeView = homeView;
    }

    @Provides
    public HomeView providesHomeView() {
        return mHomeView;
    }

    @Provides
    public HomeInteractor provideHomeInteractor(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager) {
        // Takes both the main NetworkManager and GlobalLabsNetworkManager. Each must have a
        // binding elsewhere in the component.
        return new HomeInteractorImpl(networkManager, globalLabsNetworkManager);
    }

    @Provides
    public DeviceInteractor providesDeviceInteractor(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        // The CompositeSubscription comes from the component. Whether the DeviceInteractor shares
        // it with other consumers depends on that binding's scope.
        return new DeviceInteractorImpl(compositeSubscription, networkManager);
    }

    @Provides
    public ChatGroupsInteractor providesChatGroupsInteractor(NetworkManager networkManager) {
        return new ChatGroupsInteractorImpl(networkManager);
    }

    /**
     * Four arguments come from this module: the three interactors and the view.
     * UserAccountInteractor and SettingsHelper must be bound elsewhere. The argument order follows
     * HomePresenterImpl's constructor, not the parameter order of sibling presenters.
     */
    @Provides
    public HomePresenter providesHomePresenter(UserAccountInteractor userAccountInteractor, HomeInteractor homeInteractor,
                                               DeviceInteractor deviceInteractor, ChatGroupsInteractor chatGroupsInteractor,
                                               HomeView homeView, SettingsHelper settingsHelper) {
        return new HomePresenterImpl(userAccountInteractor, homeInteractor, deviceInteractor, chatGroupsInteractor,
                homeView, settingsHelper);
    }
}
