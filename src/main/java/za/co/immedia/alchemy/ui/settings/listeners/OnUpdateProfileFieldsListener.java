package za.co.immedia.alchemy.ui.settings.listeners;

import java.util.List;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * Result of saving profile field values; the server answers with the stored fields.
 */
public interface OnUpdateProfileFieldsListener {

    void onSuccess(List<ProfileFieldItem> profileFieldItems);

    void onError(Throwable error);
}
