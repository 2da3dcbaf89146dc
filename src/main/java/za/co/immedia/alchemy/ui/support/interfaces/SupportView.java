package za.co.immedia.alchemy.ui.support.interfaces;

import java.util.List;

import za.co.immedia.alchemy.models.SupportCategories;
import za.co.immedia.alchemy.models.SupportRequest;

/**
 * The support form. Category labels for display come from Constants.SUPPORT_CATEGORIES.
 */
public interface SupportView {

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void setSupportCategories(List<SupportCategories> supportCategories);

    /**
     * The server accepted the request; it answers with the request it stored.
     */
    void onSupportRequestSent(SupportRequest supportRequest);

    void showError(Throwable throwable);
}
