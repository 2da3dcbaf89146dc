package za.co.immedia.alchemy.interactors.interfaces;

import za.co.immedia.alchemy.ui.login.listeners.OnCheckUserExistsFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;

/**
 * Server calls of the sign-in screen.
 */
public interface LoginInteractor {

    /**
     * Asks Firebase for this install's push token off the main thread, so that one exists by the
     * time the signed-in device registers for push.
     */
    void fetchPushToken();

    /**
     * GET users/exists?phoneNumber=.
     */
    void checkUserExists(String phoneNumber, OnCheckUserExistsFinishedListener listener);

    /**
     * POST users/sendcode: the server texts a one-time code to the number.
     */
    void requestOtp(String phoneNumber, OnRequestOtpFinishedListener listener);

    /**
     * Creates the user's account on the Global Labs server.
     */
    void createGlobalLabsUser(String username, String password, String phoneNumber, OnCreateGlobaLabsUserlistener listener);
}
