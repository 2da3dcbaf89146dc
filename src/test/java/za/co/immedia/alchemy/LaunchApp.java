package za.co.immedia.alchemy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: opens the launcher activity under Robolectric, against the stand-in server that
 * is already running, and prints what each screen it reaches shows. Run with
 * {@code mvn -B test -Dtest=LaunchApp}; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Intent intent = new Intent(main).setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        Activity screen = AppDriver.follow(intent);
        while (screen != null) {
            System.out.println("=== screen of " + screen.getClass().getName() + " ===");
            AppDriver.texts(screen).forEach(System.out::println);
            System.out.println("=== end of screen ===");
            screen = nextOrNull(screen);
        }
    }

    /**
     * The screen the app opens next, or null. A first launch waits on the onboarding pages: the
     * start skips them, as a user would, and goes on to home.
     */
    private static Activity nextOrNull(Activity from) {
        try {
            return AppDriver.next(from);
        } catch (AssertionError timedOut) {
            View skip = from.findViewById(R.id.onboarding_skip_text_view);
            if (skip == null || !skip.isShown()) {
                return null;
            }
            skip.performClick();
            try {
                return AppDriver.next(from);
            } catch (AssertionError stillThere) {
                return null;
            }
        }
    }
}
