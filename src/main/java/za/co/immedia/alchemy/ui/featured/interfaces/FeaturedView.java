package za.co.immedia.alchemy.ui.featured.interfaces;

/**
 * One featured campaign page.
 */
public interface FeaturedView {

    void showImageBackground();

    void layoutCampaignActions();

    void onError();
}
