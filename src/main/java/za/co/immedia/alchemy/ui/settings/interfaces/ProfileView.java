/*
 * Lists what a profile presenter may ask of its screen: fill in the profile and its extra fields,
 * show or hide progress and logout controls, validate input, report errors, and move to
 * registration or home.
 */
package za.co.immedia.alchemy.ui.settings.interfaces;

import android.widget.EditText;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * A screen that shows and edits the signed-in user's profile.
 */
public interface ProfileView {

    /**
     * Supplies the screen's subscription container, which the presenter can attach its requests
     * to.
     */
    CompositeSubscription getCompositeSubscription();

    void setProfile(String fullName, String cellPhoneNumber, String countryCode, String email,
                    String imageUrl, boolean isRegisteredForPush);

    void setProfileFields(List<ProfileFieldItem> profileFieldItems);

    void setProfileImage(String profileImageUrl);

    void showProgressBar();

    void hideProgressBar();

    boolean validateFullname(String fullName);

    boolean validateCellPhoneNumber(String countryCode, String cellPhoneNumber);

    boolean validateEmailError(EditText editText);

    void showErrorMessage(Throwable throwable);

    void showAlertDialog(String title, CharSequence message);

    void navigateToRegistration();

    void navigateToHomeView();

    void showLogoutButton();

    void hideLogoutButton();

    void showLogoutConfirmation();

    void showSnackbar();
}
