/*
 * Callback for a dial board load: onSuccess receives the entries, onError receives the failure.
 */
package za.co.immedia.alchemy.ui.dialboard.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.dialboard.DialBoardItem;

public interface GetDialBoardOnFinishedListener {

    void onSuccess(List<DialBoardItem> dialBoardItems);

    void onError(Throwable t);
}
