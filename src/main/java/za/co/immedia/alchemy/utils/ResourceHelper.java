package za.co.immedia.alchemy.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Reads resources for classes that hold no Context of their own, such as presenters.
 */
public class ResourceHelper {

    private final Context mContext;

    public ResourceHelper(Context context) {
        mContext = context;
    }

    public String getString(@StringRes int resId) {
        return mContext.getString(resId);
    }

    /**
     * Returns the colour as an ARGB int, using the context's theme where the colour is
     * theme-dependent.
     */
    public int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(mContext, resId);
    }
}
