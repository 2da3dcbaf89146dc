/*
 * Binds the dial board screen around the DialBoardView given at construction. The list's presenter
 * is built from that view, a per-request network-backed interactor and the user-account binding. A
 * panic button presenter is bound alongside it from component-wide bindings only.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.DialBoardInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.DialBoardInteractor;
import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.contact.PanicButtonPresenterImpl;
import za.co.immedia.alchemy.ui.contact.interfaces.PanicButtonPresenter;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardPresenterImpl;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardView;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The dial board screen's bindings: its list and the panic button shown with it.
 */
@Module
public class DialBoardModule {

    private final DialBoardView mDialBoardView;

    public DialBoardModule(DialBoardView dialBoardView) {
        this.mDialBoardView = dialBoardView;
    }

    @Provides
    public DialBoardView providesDialBoardView() {
        return mDialBoardView;
    }

    /**
     * Each call wraps the NetworkManager binding in a new DialBoardInteractorImpl.
     */
    @Provides
    public DialBoardInteractor providesDialBoardInteractor(NetworkManager networkManager) {
        return new DialBoardInteractorImpl(networkManager);
    }

    /**
     * Returns the concrete DialBoardPresenterImpl, so injection sites must ask for that class
     * rather than an interface.
     */
    @Provides
    public DialBoardPresenterImpl provideDialBoardPresenter(DialBoardView dialBoardView, DialBoardInteractor dialBoardInteractor, UserAccountInteractor userAccountInteractor) {
        return new DialBoardPresenterImpl(dialBoardView, dialBoardInteractor, userAccountInteractor);
    }

    /**
     * Uses none of this module's own bindings: PanicButtonInteractor, CompositeSubscription and
     * AnalyticsTracker must all come from elsewhere in the component, and the dial board view is
     * not passed in.
     */
    @Provides
    public PanicButtonPresenter providesPanicButtonPresenter(PanicButtonInteractor panicButtonInteractor, UserAccountInteractor userAccountInteractor, CompositeSubscription compositeSubscription, AnalyticsTracker mAnalyticsTracker) {
        return new PanicButtonPresenterImpl(panicButtonInteractor, userAccountInteractor, compositeSubscription, mAnalyticsTracker);
    }
}
