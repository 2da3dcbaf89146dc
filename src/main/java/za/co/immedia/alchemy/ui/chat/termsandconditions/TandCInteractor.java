package za.co.immedia.alchemy.ui.chat.termsandconditions;

/**
 * Stores, per user, that the chat terms were accepted on this device.
 */
public interface TandCInteractor {

    boolean isAccepted(String userId);

    void setAccepted(String userId);
}
