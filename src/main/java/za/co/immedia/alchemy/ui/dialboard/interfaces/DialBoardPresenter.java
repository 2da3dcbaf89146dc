package za.co.immedia.alchemy.ui.dialboard.interfaces;

public interface DialBoardPresenter {

    /**
     * Loads the tenant's dial board entries into the view.
     */
    void getDialBoardItems();
}
