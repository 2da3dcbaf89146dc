package za.co.immedia.alchemy.ui.competition.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.competitions.CompetitionItemType;

/**
 * The competitions tab as its presenter sees it: pages of items and two loaders, the refresh
 * loader for page 0 and the paging loader for later pages.
 */
public interface CompetitionView {

    CompositeSubscription getCompositeSubscription();

    /**
     * nextPageNumber is the page to ask for next; 0 means there are no more pages. A true
     * shouldEmptyCollection replaces the list instead of appending to it.
     */
    void addCompetitionItems(List<CompetitionItemType> competitionItems, int nextPageNumber, boolean shouldEmptyCollection);

    void startRefreshLoader();

    void startPagingLoader();

    void stopRefreshLoader();

    void stopPagingLoader();

    void showError(Throwable throwable);
}
