/*
 * Builds the panic button presenter from its interactor, the user account interactor, a
 * CompositeSubscription and an analytics tracker, all taken from other modules of the component;
 * the module holds no state of its own.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.contact.PanicButtonPresenterImpl;
import za.co.immedia.alchemy.ui.contact.interfaces.PanicButtonPresenter;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The panic button alone, for a screen without the dial board; the view is attached later.
 */
@Module
public class PanicButtonModule {

    /**
     * Unscoped, so each injection point receives its own presenter.
     */
    @Provides
    public PanicButtonPresenter providesPanicButtonPresenter(PanicButtonInteractor panicButtonInteractor, UserAccountInteractor userAccountInteractor, CompositeSubscription compositeSubscription, AnalyticsTracker mAnalyticsTracker) {
        return new PanicButtonPresenterImpl(panicButtonInteractor, userAccountInteractor, compositeSubscription, mAnalyticsTracker);
    }
}
