package za.co.immedia.alchemy.ui.support.interfaces;

import za.co.immedia.alchemy.models.SupportRequest;

public interface SupportPresenter {

    /**
     * Loads the tenant's support categories into the view.
     */
    void fetchSupportCategories();

    /**
     * Sends the filled-in form to POST /api/support.
     */
    void sendSupportRequest(SupportRequest supportRequest);

    /**
     * Cancels every request still running. Called when the screen is destroyed.
     */
    void onDestroy();
}
