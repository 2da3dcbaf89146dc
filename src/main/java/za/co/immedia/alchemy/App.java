/*
 * Sets up process-wide state when the application starts: it stores itself in the static
 * AppContext, plants a debug logging tree, builds the Dagger component from AlchemyModule, injects
 * itself and registers the notification channel. Screens reach the component either through the
 * static field or through get(context).getComponent().
 */
package za.co.immedia.alchemy;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import timber.log.Timber;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.helperkit.constant.Constants;

/**
 * The application: keeps the application context and the app-wide component that the screens
 * build their own components on.
 */
public class App extends Application {

    public static Context AppContext;
    public static AlchemyComponent mAlchemyComponent;

    public static App get(Context context) {
        // The cast holds only while this class is the process's Application; with any other
        // Application class it throws ClassCastException.
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext = this;
        // The check keeps a second DebugTree from being planted, which would print every log line
        // twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        mAlchemyComponent = DaggerAlchemyComponent.builder()
                .alchemyModule(new AlchemyModule(this))
                .build();
        mAlchemyComponent.inject(this);
        createNotificationChannel();
    }

    public AlchemyComponent getComponent() {
        return mAlchemyComponent;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Constants.ALCHEMY_NOTIFICATION_CHANNEL,
                    Constants.ALCHEMY_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
