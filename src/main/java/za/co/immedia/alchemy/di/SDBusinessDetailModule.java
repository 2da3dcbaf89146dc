/*
 * Builds the business detail screen's presenter and interactor, which depend on each other: the
 * interactor needs the presenter as its listener, and the presenter needs the interactor. The
 * presenter receives only a Provider for the interactor, so the presenter can be built first and
 * the interactor made later, when something calls get() on that Provider. A direct dependency in
 * both directions would be a cycle that Dagger rejects. Every binding is @PerFragment, so within
 * one fragment component the listener and the presenter interface resolve to the same
 * SDBusinessDetailPresenterImpl.
 */
package za.co.immedia.alchemy.di;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.SDBusinessDetailInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailPresenter;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailView;
import za.co.immedia.alchemy.ui.services.details.listeners.SDBusinessDetailInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The business detail screen: one presenter, which is also the interactor's listener.
 */
@Module
public class SDBusinessDetailModule {
    /**
     * Passed, with the view, straight into the presenter; the interactor receives neither.
     */
    private final AnalyticsTracker analyticsTracker;
    private final SDBusinessDetailView sdBusinessDetailView;

    public SDBusinessDetailModule(AnalyticsTracker analyticsTracker, SDBusinessDetailView sdBusinessDetailView) {
        this.analyticsTracker = analyticsTracker;
        this.sdBusinessDetailView = sdBusinessDetailView;
    }

    @Provides
    @PerFragment
    SDBusinessDetailInteractorListener provideSDBusinessDetailInteractorListener(SDBusinessDetailPresenterImpl presenter) {
        return presenter;
    }

    /**
     * The CompositeSubscription also arrives as a Provider, so the interactor can obtain one when
     * it needs it rather than at construction.
     */
    @Provides
    @PerFragment
    SDBusinessDetailInteractor provideSDBusinessDetailInteractor(SDBusinessDetailInteractorListener listener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
        return new SDBusinessDetailInteractorImpl(listener, compositeSubscriptionProvider, networkManager);
    }

    @Provides
    @PerFragment
    SDBusinessDetailPresenterImpl provideSDBusinessDetailPresenterImpl(Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider, Gson gson, SettingsHelper settingsHelper, ResourceHelper resourceHelper) {
        return new SDBusinessDetailPresenterImpl(sdBusinessDetailView, analyticsTracker, sdBusinessDetailInteractorProvider, gson, settingsHelper, resourceHelper);
    }

    @Provides
    @PerFragment
    SDBusinessDetailPresenter provideSDBusinessDetailPresenter(SDBusinessDetailPresenterImpl presenter) {
        return presenter;
    }
}
