package za.co.immedia.alchemy.ui.settings.interfaces;

import java.util.List;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * Loads and saves the signed-in user's profile, registers the device for push and logs out.
 */
public interface ProfilePresenter {

    void initProfileView();

    void doLogout();

    void registerDeviceForPush();

    void handleUpdateProfileImage(String filePath, String contentType);

    void handleUpdateProfile(String email, String fullName, String phoneNumber, String countryCode,
                             String profileImageUrl, List<ProfileFieldItem> profileFields);
}
