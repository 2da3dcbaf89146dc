package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.AppDriver.next;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import za.co.immedia.alchemy.ui.featured.FeaturedActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.onboarding.OnboardingActivity;
import za.co.immedia.alchemy.ui.onboarding.features.OnboardingFeaturesActivity;
import za.co.immedia.alchemy.ui.splash.SplashActivity;
import za.co.immedia.alchemy.ui.video.VideosFragment;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StandInServerTest {

    private void markOnboarded() {
        new SettingsHelper(RuntimeEnvironment.getApplication(), new com.google.gson.Gson()).setUserHasSeenOnboarding(true);
    }

    private static long onboardingShows() {
        return ShadowLog.getLogsForTag("GATracker").stream()
                .filter(log -> log.msg.contains("&ec=Onboarding") && log.msg.contains("&ea=Show")).count();
    }

    @Test
    public void firstLaunchGoesFromSplashThroughOnboardingToHome() {
        Activity splash = AppDriver.launch(SplashActivity.class);
        Activity onboarding = next(splash);
        assertEquals(OnboardingActivity.class, onboarding.getClass());
        assertTrue(splash.isFinishing());

        Activity features = next(onboarding);
        assertEquals(OnboardingFeaturesActivity.class, features.getClass());
        assertTrue(AppDriver.texts(features).contains("Listen live"));

        // A drag to the next page reports a page shown at most once, not at each step.
        ViewPager pager = features.findViewById(R.id.activity_onboarding_view_pager);
        long shown = onboardingShows();
        pager.beginFakeDrag();
        for (int step = 0; step < 5; step++) {
            pager.fakeDragBy(-40);
        }
        pager.endFakeDrag();
        AppDriver.idle();
        assertTrue(onboardingShows() - shown <= 1);

        features.findViewById(R.id.onboarding_skip_text_view).performClick();
        Activity home = next(features);
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(features.isFinishing());
    }

    @Test
    public void laterLaunchWithCampaignsShowsThemAndEnterGoesHome() {
        markOnboarded();
        Activity splash = AppDriver.launch(SplashActivity.class);
        Activity featured = next(splash);
        assertEquals(FeaturedActivity.class, featured.getClass());
        assertTrue(AppDriver.texts(featured).contains("Sponsored"));

        featured.findViewById(R.id.activity_featured_button_enter_the_app).performClick();
        assertEquals(HomeActivity.class, next(featured).getClass());
    }

    @Test
    public void laterLaunchWithoutCampaignsGoesStraightHome() {
        markOnboarded();
        server.setFeatured(new ArrayList<>());
        Activity splash = AppDriver.launch(SplashActivity.class);
        assertEquals(HomeActivity.class, next(splash).getClass());
    }

    @Test
    public void homeOffersTheCampaignsInItsMenuAndTheLiveStreamPlayer() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> home.findViewById(R.id.player_container).getVisibility() == View.VISIBLE
                && AppDriver.menuItem(home, R.id.action_featured).isVisible());
        shadowOf(home).clickMenuItem(R.id.action_featured);
        Activity featured = next(home);
        assertEquals(FeaturedActivity.class, featured.getClass());
    }

    @Test
    public void aTabChosenOverAMenuScreenIsTheOnlyScreenShown() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_settings);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_videos);
        AppDriver.idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_container) {
                shown.add(fragment);
            }
        }
        assertEquals(1, shown.size());
        assertEquals(VideosFragment.class, shown.get(0).getClass());
    }
}
