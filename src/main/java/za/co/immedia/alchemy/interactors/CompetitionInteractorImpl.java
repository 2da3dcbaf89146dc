/*
 * Requests one page of competition items from NetworkManager. It forwards the
 * CompetitionItemsResponse, or the error, to a GetCompetitionItemsOnFinishedListener. The
 * subscription is added to the caller's CompositeSubscription for cancellation.
 */
package za.co.immedia.alchemy.interactors;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.CompetitionInteractor;
import za.co.immedia.alchemy.models.competitions.CompetitionItemsResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.competition.listeners.GetCompetitionItemsOnFinishedListener;

/**
 * Fetches competition pages from the static API off the main thread and reports on the main thread.
 */
public class CompetitionInteractorImpl implements CompetitionInteractor {

    /**
     * Final and set only in the constructor. The interactor keeps no paging state, so the caller
     * tracks which page comes next.
     */
    private final NetworkManager mNetworkManager;

    public CompetitionInteractorImpl(NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
    }

    /**
     * The page number goes to NetworkManager as given; no bounds are checked here.
     */
    @Override
    public void fetchCompetitionItems(CompositeSubscription compositeSubscription, int page, final GetCompetitionItemsOnFinishedListener listener) {
        compositeSubscription.add(mNetworkManager.getCompetitionItems(page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompetitionItemsResponse>() {
                    // Completion is ignored; only data or an error reaches the listener.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(CompetitionItemsResponse competitionItemsResponse) {
                        // The response is forwarded whole.
                        listener.onSuccess(competitionItemsResponse);
                    }
                }));
    }
}
