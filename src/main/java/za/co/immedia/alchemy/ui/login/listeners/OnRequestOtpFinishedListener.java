package za.co.immedia.alchemy.ui.login.listeners;

/**
 * Result of asking the server to send a one-time code by SMS.
 */
public interface OnRequestOtpFinishedListener {

    void onSuccess();

    void onError(Throwable error);
}
