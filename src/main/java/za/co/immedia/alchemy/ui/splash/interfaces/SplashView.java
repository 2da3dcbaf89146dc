package za.co.immedia.alchemy.ui.splash.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

/**
 * Splash screen contract. The presenter drives navigation through it and ties its fetch to the
 * view's subscription lifetime.
 */
public interface SplashView extends BaseView {

    /**
     * Gets the walkthrough url.
     * @return  The walkthrough url
     */
    String getWalkthroughUrl();

    /**
     * Gets the {@link rx.subscriptions.CompositeSubscription} object needed for dumping rxJava subscriptions,
     * when these views need to be destroyed.
     * @return  {@link rx.subscriptions.CompositeSubscription} object
     */
    CompositeSubscription getCompositeSubscription();
}
