/*
 * Declares what a home screen must do for its presenter: show or hide progress, errors, menu items
 * and the phone icon animation, navigate to registration or featured items, refresh its views, and
 * hold a CompositeSubscription through a getter and setter pair. It extends BaseView, so
 * implementers also meet that contract.
 */
package za.co.immedia.alchemy.ui.home.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.featured.FeaturedItem;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

public interface HomeView extends BaseView {

    void refreshHomeScreen();

    void hideProgress();

    void navigateToRegistration();

    void navigateToFeaturedScreen(List<FeaturedItem> featuredCampaigns);

    void hideFeaturedMenuItem();

    void hideSearchMenuItem();

    void showToast();

    void showSearchMenuItem();

    void refreshProfile();

    void showLogOutPrompt();

    void stopPhoneIconPulseAnimation();

    void showFeaturedMenuItem();

    void updateTermsAndConditions();

    void startPhoneIconPulseAnimation();

    void setLiveStreamTenant(boolean enabled, boolean tenantManagement);

    void showProgress();

    void showError(Throwable throwable);

    void setValidDevice(boolean validated);

    public void setCompositeSubscription(CompositeSubscription compositeSubscription);

    public CompositeSubscription getCompositeSubscription();
}
