package za.co.immedia.alchemy.ui.settings.interfaces;

/**
 * The settings screen: who is signed in and whether media may stream over mobile data.
 */
public interface SettingsPresenter {

    boolean isUserSignedIn();

    /**
     * The signed-in user's name, else their number, else null.
     */
    String getUserDisplayName();

    boolean getShouldPlayOnMobileData();

    void setShouldPlayOnMobileData(boolean shouldPlayOnMobileData);
}
