package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.competition.listeners.GetCompetitionItemsOnFinishedListener;

/**
 * Loads pages of competitions. The request joins the CompositeSubscription the caller passes in,
 * so unsubscribing it cancels the request and no callback follows.
 */
public interface CompetitionInteractor {

    void fetchCompetitionItems(CompositeSubscription compositeSubscription, int page, GetCompetitionItemsOnFinishedListener listener);
}
