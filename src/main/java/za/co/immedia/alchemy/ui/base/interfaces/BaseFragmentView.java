/*
 * Declares message dialogs with two, one or default buttons and an input dialog, all returning
 * nothing, so any answer reaches the caller only through the listeners it passes.
 */
package za.co.immedia.alchemy.ui.base.interfaces;

import android.content.DialogInterface;
import android.view.View;

/**
 * The dialogs every fragment screen can show.
 */
public interface BaseFragmentView {

    void showMessage(String message, String messageTitle, DialogInterface.OnClickListener positiveListener,
                     DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText);

    void showMessage(String message, String messageTitle, DialogInterface.OnClickListener listener, String buttonText);

    void showMessage(String message, String messageTitle);

    /**
     * There is no return value, so the caller keeps its own reference to customView and reads the
     * input from inside positiveListener.
     */
    void showInputDialog(String message, String messageTitle, DialogInterface.OnClickListener positiveListener,
                         String positiveText, View customView);
}
