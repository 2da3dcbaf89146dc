package za.co.immedia.alchemy.ui.reports.interfaces;

import android.content.DialogInterface;
import android.view.View;

/**
 * The dialogs a report screen shows to email a report. Same signatures as BaseFragmentView, so a
 * BaseFragment already implements them, as does a BaseActivity.
 */
public interface EmailReportView {

    void showInputDialog(String message, String messageTitle, DialogInterface.OnClickListener positiveListener,
                         String positiveText, View customView);

    void showMessage(String message, String messageTitle);
}
