/*
 * Records acceptances as booleans in the default SharedPreferences under KEY_PREFIX followed by
 * the user id, so each user has a separate key.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the acceptances in the app's default preferences, one key per user id.
 */
public class TandCInteractorImpl implements TandCInteractor {

    private static final String KEY_PREFIX = "za.co.immedia.alchemy.preferences.chat.terms.accepted.";

    private final SharedPreferences mSharedPreferences;

    public TandCInteractorImpl(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    @Override
    public boolean isAccepted(String userId) {
        // A null user id or a key never written both read as not accepted.
        return userId != null && mSharedPreferences.getBoolean(KEY_PREFIX + userId, false);
    }

    @Override
    public void setAccepted(String userId) {
        if (userId != null) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following isAccepted already sees true.
            mSharedPreferences.edit().putBoolean(KEY_PREFIX + userId, true).apply();
        }
    }
}
