package za.co.immedia.alchemy.ui.register.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * The registration form.
 */
public interface RegisterView {

    /**
     * Validates the form and, when it is valid, hands it back to the presenter's registerUser.
     */
    void registerUser();

    boolean validateFullName(String value);

    boolean validateEmailAddress(String value);

    void showProgressDialog();

    void hideProgressDialog();

    CompositeSubscription getCompositeSubscription();

    void navigateToOtpView(String cellphoneNumber);

    void showErrorMessage(Throwable throwable);

    void setProfileFields(List<ProfileFieldItem> profileFieldItems);

    void setOnboardingSeend(boolean hasSeenOnboarding);
}
