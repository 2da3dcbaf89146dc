/*
 * Supplies the registration screen's view, an interactor built from the network manager, the
 * presenter, and a profile form adapter. The presenter combines the interactor, the view, the user
 * account interactor and a DeviceCreateRequest; the last two come from other modules. Every
 * binding is unscoped, so each request builds anew, except for the view, which is always the one
 * passed in.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.adapters.ProfileAdapter;
import za.co.immedia.alchemy.interactors.RegisterInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.RegisterInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.register.RegisterPresenterImpl;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterView;

/**
 * The registration screen's bindings.
 */
@Module
public class RegisterModule {

    /**
     * Held for providesRegisterView; the presenter receives it through that binding, not by
     * reading the field.
     */
    private final RegisterView mRegisterView;

    public RegisterModule(RegisterView registerView) {
        mRegisterView = registerView;
    }

    @Provides
    public RegisterView providesRegisterView() {
        return mRegisterView;
    }

    @Provides
    public RegisterInteractor providesRegisterInteractor(NetworkManager networkManager) {
        return new RegisterInteractorImpl(networkManager);
    }

    @Provides
    public RegisterPresenter providesRegisterPresenter(RegisterInteractor registerInteractor, UserAccountInteractor userAccountInteractor,
                                                       RegisterView registerView, DeviceCreateRequest deviceCreateRequest) {
        return new RegisterPresenterImpl(registerInteractor, userAccountInteractor, registerView, deviceCreateRequest);
    }

    /**
     * ProfileAdapter has no @Inject constructor, so the form's adapter is provided here.
     */
    @Provides
    public ProfileAdapter providesProfileAdapter() {
        return new ProfileAdapter();
    }
}
