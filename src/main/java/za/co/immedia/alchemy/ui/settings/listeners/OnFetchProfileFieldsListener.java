package za.co.immedia.alchemy.ui.settings.listeners;

import java.util.List;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * Result of loading the tenant's profile fields with the user's values.
 */
public interface OnFetchProfileFieldsListener {

    void onSuccess(List<ProfileFieldItem> profileFieldItems);

    void onError(Throwable error);
}
