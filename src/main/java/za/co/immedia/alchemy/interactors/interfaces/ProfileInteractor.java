package za.co.immedia.alchemy.interactors.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileImageFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

/**
 * Server calls of the profile screen, all as the signed-in user.
 */
public interface ProfileInteractor {

    /**
     * GET users/me?registrationId=.
     */
    void fetchProfile(String registrationId, OnFetchProfileListener listener);

    /**
     * GET profile.
     */
    void fetchProfileFields(OnFetchProfileFieldsListener listener);

    /**
     * PUT profile.
     */
    void updateProfileFields(List<ProfileFieldItem> profileFieldItems, OnUpdateProfileFieldsListener listener);

    /**
     * PUT profile/image with the file at filePath as the multipart part "file".
     */
    void updateProfileImage(CompositeSubscription compositeSubscription, String filePath, String contentType, OnUpdateProfileImageFinishedListener listener);

    /**
     * PUT users/me.
     */
    void submitProfileUpdate(String fullName, String phoneNumber, String countryCode, String email, String profileImageUrl, OnUpdateProfileListener listener);
}
