/*
 * Forwards an alpha value to View.setAlpha; the class cannot be instantiated.
 */
package za.co.immedia.alchemy.widgets;

import android.view.View;

public final class ViewProxy {

    private ViewProxy() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
