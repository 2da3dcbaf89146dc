package za.co.immedia.alchemy.ui.chat.termsandconditions;

/**
 * Whether the signed-in user has accepted the chat terms, and their acceptance.
 */
public interface TandCPresenter {

    boolean hasAcceptedTermsAndConditions();

    void acceptTermsAndConditions();

    void onTermsAndConditionsLinkClicked(String url);
}
