/*
 * Answers the settings screen from two collaborators and keeps no state of its own. Sign-in state
 * and the display name come from the account interactor. The mobile-data preference is read from
 * and written straight through to the settings helper.
 */
package za.co.immedia.alchemy.ui.settings;

import android.text.TextUtils;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.ui.settings.interfaces.SettingsPresenter;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Reads the signed-in user and the mobile-data preference from the settings store.
 */
public class SettingsPresenterImpl implements SettingsPresenter {

    private final SettingsHelper mSettingsHelper;
    private final UserAccountInteractor mUserAccountInteractor;

    public SettingsPresenterImpl(SettingsHelper settingsHelper, UserAccountInteractor userAccountInteractor) {
        mSettingsHelper = settingsHelper;
        mUserAccountInteractor = userAccountInteractor;
    }

    @Override
    public boolean isUserSignedIn() {
        return mUserAccountInteractor.isUserSignedIn();
    }

    @Override
    public String getUserDisplayName() {
        ApplicationUser user = mUserAccountInteractor.getUser();
        if (user == null) {
            return null;
        }
        // TextUtils.isEmpty treats null and "" alike, so a user whose fullName is "" gets their
        // phoneNumber instead. That number may itself be null, so callers must handle null even
        // for a signed-in user.
        if (!TextUtils.isEmpty(user.fullName)) {
            return user.fullName;
        }
        return user.phoneNumber;
    }

    @Override
    public boolean getShouldPlayOnMobileData() {
        return mSettingsHelper.getShouldPlayOnMobileData();
    }

    @Override
    public void setShouldPlayOnMobileData(boolean shouldPlayOnMobileData) {
        mSettingsHelper.setShouldPlayOnMobileData(shouldPlayOnMobileData);
    }
}
