/*
 * Reads the current user from UserAccountInteractor on every call and keys the stored acceptance
 * by that user's id through TandCInteractor, so a change of user changes the answer. Results go
 * back through TandCView.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.user.ApplicationUser;

/**
 * Accepting needs a signed-in user; without one the view is sent to sign in.
 */
public class TandCPresenterImpl implements TandCPresenter {

    private final TandCView mTandCView;
    private final TandCInteractor mTandCInteractor;
    private final UserAccountInteractor mUserAccountInteractor;

    public TandCPresenterImpl(TandCView tandCView, TandCInteractor tandCInteractor, UserAccountInteractor userAccountInteractor) {
        mTandCView = tandCView;
        mTandCInteractor = tandCInteractor;
        mUserAccountInteractor = userAccountInteractor;
    }

    @Override
    public boolean hasAcceptedTermsAndConditions() {
        ApplicationUser user = mUserAccountInteractor.getUser();
        // No user means not accepted, which leaves the fragment's checkbox unticked.
        return user != null && mTandCInteractor.isAccepted(user.id);
    }

    @Override
    public void acceptTermsAndConditions() {
        ApplicationUser user = mUserAccountInteractor.getUser();
        if (!mUserAccountInteractor.isUserSignedIn() || user == null || user.id == null) {
            mTandCView.navigateToRegistration();
            return;
        }
        // Stored before the view is told, so anything the host does on acceptance already reads it
        // as accepted.
        mTandCInteractor.setAccepted(user.id);
        mTandCView.onTermsAndConditionsAccepted();
    }

    @Override
    public void onTermsAndConditionsLinkClicked(String url) {
        // A null URL is dropped here so the view never parses one.
        if (url != null) {
            mTandCView.openTermsAndConditions(url);
        }
    }
}
