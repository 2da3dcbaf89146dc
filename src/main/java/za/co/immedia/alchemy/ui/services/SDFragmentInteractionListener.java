package za.co.immedia.alchemy.ui.services;

import android.os.Bundle;

/**
 * Implemented by the fragment that hosts the service directory screens: categories (1), a
 * category's listings (2) and a business's detail.
 */
public interface SDFragmentInteractionListener {

    void goToCategory(String categoryId, String categoryName);

    String getCategoryId();

    /**
     * The business travels as its Gson JSON, and getBusinessDetail returns that JSON.
     */
    void goToBusiness(String businessJson);

    String getBusinessDetail();

    /**
     * Action codes: 1 e-mail, 2 call, 3 share, 4 web site; the bundle holds Constants.INTENT_CODE_BUSINESS_* values.
     */
    void goToActionIntent(int action, Bundle data);

    void onChildFragmentBackPress(int screen);
}
