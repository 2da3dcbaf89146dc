package za.co.immedia.alchemy.ui.chat.termsandconditions;

/**
 * A screen asking the signed-in user to accept the chat terms before chatting.
 */
public interface TandCView {

    void openTermsAndConditions(String url);

    void onTermsAndConditionsAccepted();

    void navigateToRegistration();
}
