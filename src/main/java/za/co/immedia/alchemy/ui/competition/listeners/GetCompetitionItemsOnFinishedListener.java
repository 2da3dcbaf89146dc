package za.co.immedia.alchemy.ui.competition.listeners;

import za.co.immedia.alchemy.models.competitions.CompetitionItemsResponse;

/**
 * Outcome of one competitions page request. Exactly one of the two methods is called, on the main
 * thread.
 */
public interface GetCompetitionItemsOnFinishedListener {

    void onSuccess(CompetitionItemsResponse competitionItemsResponse);

    void onError(Throwable throwable);
}
