package za.co.immedia.alchemy.ui.dialboard.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.dialboard.DialBoardItem;

/**
 * The dial board screen: a list of numbers to call.
 */
public interface DialBoardView {

    void showLoadingIndicator();

    void hideLoadingIndicator();

    CompositeSubscription getCompositeSubscription();

    /**
     * The presenter does not hide the loading indicator before an error, so this must hide it.
     */
    void showError(Throwable throwable);

    void setDialBoardItems(List<DialBoardItem> dialBoardItems);
}
