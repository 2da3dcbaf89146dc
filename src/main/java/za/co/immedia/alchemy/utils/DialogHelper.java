package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import za.co.immedia.alchemy.R;

/**
 * Builds and shows the app's alert dialogs, styled with {@code R.style.StyledDialog}.
 */
public class DialogHelper {

    private final GeneralHelper mGeneralHelper;

    public DialogHelper(GeneralHelper generalHelper) {
        mGeneralHelper = generalHelper;
    }

    /**
     * Shows a message dialog. The positive button is always shown; the negative button only when
     * twoButtons is true. A null listener makes its button just dismiss the dialog.
     */
    public void displayDialog(Context context, String message, String title,
                              DialogInterface.OnClickListener positiveListener,
                              DialogInterface.OnClickListener negativeListener,
                              boolean twoButtons, String positiveText, String negativeText) {
        buildDialog(context, message, title, positiveListener, negativeListener, twoButtons,
                positiveText, negativeText).show();
    }

    /**
     * Same as {@link #displayDialog}, with customView (for example an input field) shown below
     * the message.
     */
    public void displayInputDialog(Context context, String message, String title,
                                   DialogInterface.OnClickListener positiveListener,
                                   DialogInterface.OnClickListener negativeListener,
                                   boolean twoButtons, String positiveText, String negativeText,
                                   View customView) {
        AlertDialog.Builder builder = buildDialog(context, message, title, positiveListener,
                negativeListener, twoButtons, positiveText, negativeText);
        // A view can have only one parent, so one shown before is detached first.
        if (customView != null && customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        builder.setView(customView);
        builder.show();
    }

    private AlertDialog.Builder buildDialog(Context context, String message, String title,
                                            DialogInterface.OnClickListener positiveListener,
                                            DialogInterface.OnClickListener negativeListener,
                                            boolean twoButtons, String positiveText, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.StyledDialog))
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(positiveText, positiveListener);
        if (twoButtons) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder;
    }
}
