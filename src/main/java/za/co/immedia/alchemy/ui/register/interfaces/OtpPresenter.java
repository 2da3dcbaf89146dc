package za.co.immedia.alchemy.ui.register.interfaces;

/**
 * The one-time code screen: submit a code, ask for a new one, and fill in a code read from SMS.
 */
public interface OtpPresenter {

    void handleOtpSubmission(String phoneNumber, String otp, boolean isRegistering);

    void requestNewOtp(String phoneNumber);

    void requestCreateGlobalLabsUserRegistration(String firstName, String lastName, String email);

    void registerDeviceForPush();

    void onResume();

    void onDestroy();
}
