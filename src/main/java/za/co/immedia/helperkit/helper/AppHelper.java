/*
 * Lazily created singleton that holds one Gson instance and uses it to turn objects into JSON
 * strings and back.
 */
package za.co.immedia.helperkit.helper;

import android.text.TextUtils;

import com.google.gson.Gson;

public class AppHelper {
    private static AppHelper appHelper;
    private Gson gson = new Gson();

    private AppHelper() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AppHelper getInstance() {
        if (appHelper == null) {
            appHelper = new AppHelper();
            return appHelper;
        }
        return appHelper;
    }

    public String convertObjectToString(Object object) {
        return gson.toJson(object);
    }

    public <T> T convertStringToObject(String string, Class<?> type) {
        // A null or empty string returns null without calling Gson. The result is an unchecked
        // cast to the caller's T.
        return TextUtils.isEmpty(string) ? null : (T) gson.fromJson(string, type);
    }
}
