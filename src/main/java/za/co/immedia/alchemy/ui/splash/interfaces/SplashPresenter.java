package za.co.immedia.alchemy.ui.splash.interfaces;

/**
 * Presenter interface for the Splash Screen.
 */
public interface SplashPresenter {

    /**
     * Shows onboarding if needed, otherwise fetches the featured campaigns.
     */
    void fetchFeaturedCampaigns();
}
