package za.co.immedia.alchemy.ui.login.listeners;

/**
 * Result of creating the user on the Global Labs server.
 */
public interface OnCreateGlobaLabsUserlistener {

    void onSuccess();

    void onError(Throwable error);
}
