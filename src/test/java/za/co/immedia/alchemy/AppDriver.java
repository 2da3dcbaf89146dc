package za.co.immedia.alchemy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.standin.StandInServer;

/**
 * Drives the app as a user would: starts the screens the app itself opens, lets the main looper
 * and the network run, and reads what the screens show.
 */
public final class AppDriver {

    private static final long TIMEOUT_MS = 10000;

    private AppDriver() {
    }

    public static StandInServer startServer() {
        return StandInServer.start(StandInServer.DEFAULT_PORT, Paths.get(StandInServer.DEFAULT_DATA_DIR));
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, null);
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        bindServicesAsTheSystemWould();
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(activityClass)
                : Robolectric.buildActivity(activityClass, intent);
        T activity = controller.setup().get();
        CONTROLLERS.put(activity, controller);
        idle();
        return activity;
    }

    /**
     * Robolectric hands a bound service's client no binder of its own: the app's two services are
     * created and their binders registered, as the system would.
     */
    private static void bindServicesAsTheSystemWould() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == boundFor) {
            return;
        }
        boundFor = app;
        // A new test is a new process: the player's state starts afresh.
        RewindPlaybackState.getInstance().setInstanceNull();
        // The player binds its service with the pause action; home and the chat bind the socket plainly.
        Intent player = new Intent(app, RewindMediaPlayerService.class).setAction("action_pause");
        Intent socket = new Intent(app, WebSocketService.class);
        playerService = Robolectric.setupService(RewindMediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(player, player.getComponent(), playerService.onBind(player));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(socket, socket.getComponent(),
                Robolectric.setupService(WebSocketService.class).onBind(socket));
    }

    private static Application boundFor;

    /** The media service the player screen is bound to. */
    public static RewindMediaPlayerService playerService;

    private static final java.util.Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** Leaves the screen as the system does once it is finished: paused, stopped and destroyed. */
    public static void leave(Activity activity) {
        CONTROLLERS.remove(activity).pause().stop().destroy();
        idle();
    }

    /** Turns the screen as the system does: the activity is rebuilt from its saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) CONTROLLERS.remove(activity);
        T recreated = controller.recreate().get();
        CONTROLLERS.put(recreated, controller);
        idle();
        return recreated;
    }

    /**
     * Runs the main looper until the condition holds, letting background work finish meanwhile.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for the screen to open another activity, and opens it as the system would.
     */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return follow(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The message of the dialog shown last, or null while none shows.
     */
    public static String dialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The screen's options-menu item, as its menu is built now.
     */
    public static MenuItem menuItem(Activity activity, int itemId) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(itemId);
    }

    /**
     * The texts the screen shows: every visible TextView, the action bar's title among them.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
