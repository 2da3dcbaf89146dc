/*
 * Binds the one-time code screen's view, two interactors and presenter for a Dagger component
 * built from an instance of this module. The view and context are fixed at construction and handed
 * out unchanged. The interactors are built from network managers and a CompositeSubscription that
 * other modules supply. No binding here carries a scope, so each request for an interactor or
 * presenter gets a new object.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.OtpInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.register.OtpPresenterImpl;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;

/**
 * The one-time code screen's bindings. The context is the screen's own: the presenter registers
 * its SMS receiver on it.
 */
@Module
public class OtpModule {

    /**
     * Returned as-is by providesOtpView, so every OtpView request in the component resolves to
     * this same object.
     */
    private final OtpView mOtpView;
    /**
     * Reaches the presenter only through providesOtpPresenter; this module does not bind it as a
     * Context for other bindings.
     */
    private final Context mContext;

    public OtpModule(OtpView otpView, Context context) {
        mOtpView = otpView;
        mContext = context;
    }

    @Provides
    public OtpView providesOtpView() {
        return mOtpView;
    }

    @Provides
    public OtpInteractor providesOtpInteractor(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager,
                                               FirebaseNetworkManager firebaseNetworkManager) {
        return new OtpInteractorImpl(networkManager, globalLabsNetworkManager, firebaseNetworkManager);
    }

    @Provides
    public DeviceInteractor providesDeviceInteractor(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        return new DeviceInteractorImpl(compositeSubscription, networkManager);
    }

    @Provides
    public OtpPresenter providesOtpPresenter(OtpView otpView, OtpInteractor otpInteractor, DeviceInteractor deviceInteractor,
                                             UserAccountInteractor userAccountInteractor) {
        return new OtpPresenterImpl(otpView, otpInteractor, deviceInteractor, userAccountInteractor, mContext);
    }
}
