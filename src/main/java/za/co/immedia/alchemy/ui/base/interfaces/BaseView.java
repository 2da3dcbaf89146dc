package za.co.immedia.alchemy.ui.base.interfaces;

import android.content.Intent;
import android.os.Bundle;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {

    /**
     * Opens the given activity with the extras; a request code of -1 expects no result.
     */
    void transitionTo(Class<?> activityClass, Bundle extras, int requestCode, boolean finishCurrent);

    void finishActivity();

    void showToast(String message, int duration);

    void startActionIntent(Intent intent, String chooserTitle);
}
