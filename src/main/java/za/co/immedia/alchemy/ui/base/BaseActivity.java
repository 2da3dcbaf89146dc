/*
 * Shared base for the app's activities: it has the subclass inject the common helpers, prepares a
 * Custom Tabs intent, and implements the BaseView calls for navigation, toasts, launching intents
 * and dialogs.
 */
package za.co.immedia.alchemy.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.gson.Gson;

import javax.inject.Inject;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Base of every screen: each subclass builds its own component in setupComponent, which fills the
 * fields below before the subclass's onCreate goes on.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * These fields stay null until the subclass's setupComponent injects them during onCreate.
     */
    @Inject
    protected AnalyticsTracker mAnalyticsTracker;
    @Inject
    protected TenantConfigurationHelper mTenantConfigurationHelper;
    @Inject
    protected Gson mGson;
    @Inject
    protected DialogHelper dialogHelper;
    @Inject
    protected ResourceHelper resourceHelper;
    @Inject
    protected GeneralHelper generalHelper;

    /**
     * Built once in onCreate so the tab shows the page title in its toolbar; null before then.
     */
    public CustomTabsIntent customTabsIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first and injection follows, so a subclass can use the injected
        // fields on the line after its own super.onCreate call.
        setupComponent(App.get(this).getComponent());
        customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).build();
    }

    protected abstract void setupComponent(AlchemyComponent alchemyComponent);

    @Override
    public void transitionTo(Class<?> activityClass, Bundle extras, int requestCode, boolean finishCurrent) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A value of -1 means no result is wanted; any other value starts the activity for a
        // result, which comes back to onActivityResult with that code.
        if (requestCode != -1) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        // finish is called only after the new activity has been started, so this screen is not
        // left on the back stack.
        if (finishCurrent) {
            finish();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    @Override
    public void startActionIntent(Intent intent, String chooserTitle) {
        // A null chooserTitle launches the intent directly; otherwise the system chooser is shown
        // with that title.
        startActivity(chooserTitle != null ? Intent.createChooser(intent, chooserTitle) : intent);
    }

    /**
     * A dialog around customView, with Cancel beside the positive button.
     */
    public void showInputDialog(String message, String messageTitle, DialogInterface.OnClickListener positiveListener,
                                String positiveText, View customView) {
        dialogHelper.displayInputDialog(this, message, messageTitle, positiveListener, null, true,
                positiveText, getString(android.R.string.cancel), customView);
    }

    public void showMessage(String message, String messageTitle) {
        // Only an OK label is passed, with no listener and no custom view.
        dialogHelper.displayDialog(this, message, messageTitle, null, null, false, getString(android.R.string.ok), null);
    }
}
