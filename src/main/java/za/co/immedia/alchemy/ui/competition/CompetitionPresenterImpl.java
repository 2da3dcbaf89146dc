/*
 * Page 0 runs under the refresh loader and replaces the list; any other page runs under the paging
 * loader and is appended. The request is tied to the view's CompositeSubscription, and the
 * callback stops whichever loader was started before handing the items and the next page number to
 * the view.
 */
package za.co.immedia.alchemy.ui.competition;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.interactors.interfaces.CompetitionInteractor;
import za.co.immedia.alchemy.models.competitions.CompetitionItemType;
import za.co.immedia.alchemy.models.competitions.CompetitionItemsResponse;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionView;
import za.co.immedia.alchemy.ui.competition.listeners.GetCompetitionItemsOnFinishedListener;

/**
 * Loads pages of competitions into the view. The response holds only the page's items, so a page
 * with items leads to the next page and an empty page ends paging.
 */
public class CompetitionPresenterImpl implements CompetitionPresenter {

    private final CompetitionView mCompetitionView;
    private final CompetitionInteractor mCompetitionInteractor;

    public CompetitionPresenterImpl(CompetitionView competitionView, CompetitionInteractor competitionInteractor) {
        this.mCompetitionView = competitionView;
        this.mCompetitionInteractor = competitionInteractor;
    }

    @Override
    public void fetchCompetitionItems(final int page) {
        // Captured as final so the callback, which runs later, stops the same loader that was
        // started here.
        final boolean isFirstPage = page == 0;
        if (isFirstPage) {
            mCompetitionView.startRefreshLoader();
        } else {
            mCompetitionView.startPagingLoader();
        }
        mCompetitionInteractor.fetchCompetitionItems(mCompetitionView.getCompositeSubscription(), page, new GetCompetitionItemsOnFinishedListener() {
            @Override
            public void onSuccess(CompetitionItemsResponse competitionItemsResponse) {
                if (isFirstPage) {
                    mCompetitionView.stopRefreshLoader();
                } else {
                    mCompetitionView.stopPagingLoader();
                }
                // A null response or a null item list is treated as an empty page, so it ends
                // paging instead of throwing.
                List<CompetitionItemType> items = competitionItemsResponse != null && competitionItemsResponse.getItems() != null
                        ? competitionItemsResponse.getItems() : new ArrayList<>();
                // For example, page 2 with ten items passes next page 3 and appends; page 2 with
                // no items passes 0; page 0 with no items passes 0 and empties the list.
                mCompetitionView.addCompetitionItems(items, items.isEmpty() ? 0 : page + 1, isFirstPage);
            }

            @Override
            public void onError(Throwable throwable) {
                // The view stops both loaders itself.
                mCompetitionView.showError(throwable);
            }
        });
    }
}
