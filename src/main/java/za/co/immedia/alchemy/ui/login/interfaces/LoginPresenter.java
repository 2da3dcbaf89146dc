package za.co.immedia.alchemy.ui.login.interfaces;

/**
 * Sign-in by phone number: a known number gets a one-time code, an unknown one goes on to
 * registration. Global Labs tenants create their lab account first.
 */
public interface LoginPresenter {

    void setPushToken();

    void onLoginInit();

    void requestCellphoneNumberRegistrationStatus(String countryCode, String cellphoneNumber);

    void requestCreateGlobalLabsUserRegistration(String username, String password, String cellphoneNumber);
}
