/*
 * Decides which screen follows the splash. The user goes to onboarding when the settings say they
 * have not been onboarded. Otherwise the user goes to featured campaigns if the interactor returns
 * any, and to the home screen when it returns none or fails. SplashActivity calls
 * fetchFeaturedCampaigns when its timer fires, and the fetch is handed the view's
 * CompositeSubscription.
 */
package za.co.immedia.alchemy.ui.splash;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.interactors.interfaces.SplashInteractor;
import za.co.immedia.alchemy.models.featured.FeaturedItem;
import za.co.immedia.alchemy.ui.featured.FeaturedActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.onboarding.OnboardingActivity;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashPresenter;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashView;
import za.co.immedia.alchemy.ui.splash.listeners.GetFeaturedItemsOnFinishedListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class SplashPresenterImpl implements SplashPresenter {

    private SplashInteractor mSplashInteractor;
    private SplashView mSplashView;
    private SettingsHelper mSettingsHelper;
    private Context appContext;

    public SplashPresenterImpl(
            SplashView splashView,
            SplashInteractor splashInteractor,
            SettingsHelper settingsHelper,
            Context appContext) {
        mSplashView = splashView;
        mSettingsHelper = settingsHelper;
        mSplashInteractor = splashInteractor;
        this.appContext = appContext;
    }
    
    @Override
    public void fetchFeaturedCampaigns() {

        // If the app requires a login and no user is stored, show onboarding again
        boolean userMustLogin = App.AppContext.getResources().getBoolean(R.bool.user_must_login_first_to_use_the_app);
        if (userMustLogin && mSettingsHelper.getApplicationUser() == null) {
            mSettingsHelper.setUserHasSeenOnboarding(false);
        }

        boolean isFirstLaunch = mSettingsHelper.getIsFirstLaunch();
        boolean hasBeenOnboarded = mSettingsHelper.getHasBeenOnboarded();
        // Onboarding path: marks onboarding as seen and clears the first-launch flag before
        // navigating, then returns so no campaign fetch is started.
        if (!hasBeenOnboarded) {
            mSettingsHelper.setUserHasSeenOnboarding(true);

            if (isFirstLaunch) {
                mSettingsHelper.setIsFirstLaunch(false);
            }

            mSplashView.transitionTo(OnboardingActivity.class, null, -1, true);
            return;
        }
        
        // The view's composite is passed along with the listener, and every one of the three
        // outcomes ends by leaving the splash screen.
        mSplashInteractor.fetchFeaturedCampaigns(mSplashView.getCompositeSubscription(), new GetFeaturedItemsOnFinishedListener() {
            @Override
            public void onSuccess(ArrayList<FeaturedItem> items) {
                Intent featuredActivity = new Intent(appContext, FeaturedActivity.class);
                // The items are sent as an extra keyed by the splash_to_billboard string resource,
                // so FeaturedActivity has to read them with that same key.
                featuredActivity.putExtra(
                        appContext.getResources().getString(R.string.splash_to_billboard),
                        items
                );
                appContext.startActivity(featuredActivity);
                // Finishes the splash screen after FeaturedActivity is started; the empty and
                // error outcomes leave through transitionTo instead.
                mSplashView.finishActivity();
            }

            @Override
            public void onEmpty() {
                // An empty result and a failed fetch are handled alike: both go to the home
                // screen.
                navigateToHomeScreen();
            }

            @Override
            public void onError(Throwable error) {
                navigateToHomeScreen();
            }
        });
    }

    /**
     * Public but not declared on SplashPresenter; only the empty and error callbacks call it here.
     */
    public void navigateToHomeScreen() {
        mSplashView.transitionTo(HomeActivity.class, null, -1, true);
    }
}
