/*
 * Acts as the common base for the app's fragments: it receives its helpers by injection in
 * onCreate, shows dialogs, and closes its one reusable alert dialog as the fragment goes away. The
 * injected fields are null until onCreate has run, so subclasses must not use them before that.
 * showAlertDialog owns a single AlertDialog kept in mAlertDialog, while the showMessage and
 * showInputDialog overloads hand each request to DialogHelper with the fragment's current context.
 * onDetach and onDestroy can both dismiss that dialog, and onDetach also drops it so that a later
 * call builds a fresh one.
 */
package za.co.immedia.alchemy.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.ui.base.interfaces.ActivityFragmentListener;
import za.co.immedia.alchemy.ui.base.interfaces.BaseFragmentView;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public abstract class BaseFragment extends Fragment implements ActivityFragmentListener, BaseFragmentView {

    @Inject
    protected Gson mGson;
    @Inject
    protected DialogHelper dialogHelper;
    @Inject
    protected ResourceHelper mResourceHelper;
    @Inject
    protected TenantConfigurationHelper mTenantConfigurationHelper;
    @Inject
    protected ImageLoader imageLoader;
    @Inject
    protected AnalyticsTracker mAnalyticsTracker;

    private AlertDialog mAlertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new component over the current context on every onCreate and injects this
        // fragment, filling the six @Inject fields. It runs after super.onCreate, when the
        // fragment is already attached, so getContext() refers to the host.
        DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(getContext())).build().inject(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            // Dropping the reference makes the next showAlertDialog build a new dialog on whatever
            // context the fragment is attached to at that time.
            mAlertDialog = null;
        }
    }

    public void showAlertDialog(String title, CharSequence message) {

        // The dialog is built once and reused, and later calls only replace the message. A title
        // therefore survives a later null: showAlertDialog("A","x") followed by
        // showAlertDialog(null,"y") shows title A with message y.
        if(mAlertDialog==null)
            mAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.StyledDialog))
                    .setPositiveButton("Okay", (dialog, which) -> dialog.dismiss())
                    .create();

        mAlertDialog.setMessage(message);
        if (title != null) mAlertDialog.setTitle(title);
        mAlertDialog.show();
    }


    @Override
    public void showMessage(String message, String messageTitle, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText) {
        // In this two-button form both listeners and both labels are passed on, together with true
        // for the flag that the single-button overloads pass as false.
        dialogHelper.displayDialog(getContext(), message, messageTitle, positiveListener, negativeListener, true, positiveText, negativeText);
    }

    @Override
    public void showMessage(String message, String messageTitle, DialogInterface.OnClickListener listener, String buttonText) {
        dialogHelper.displayDialog(getContext(), message, messageTitle, listener, null, false, buttonText, null);
    }

    @Override
    public void showMessage(String message, String messageTitle) {
        // No listener is passed, so the one "OK" button has only whatever default behaviour
        // DialogHelper gives it.
        dialogHelper.displayDialog(getContext(), message, messageTitle, null, null, false, "OK", null);
    }

    @Override
    public void showInputDialog(String message, String messageTitle, DialogInterface.OnClickListener positiveListener, String positiveText, View customView) {
        // Works like the two-button showMessage, but with no negative listener or label, and
        // customView is passed along as well.
        dialogHelper.displayInputDialog(getContext(), message, messageTitle, positiveListener, null, true, positiveText, null, customView);
    }

    /**
     * Does nothing here; subclasses that need the padding override it.
     */
    public void addDynamicPadding() {
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // The alert dialog is dismissed here only when the host activity is finishing. Otherwise
        // it is left to onDetach, which runs after onDestroy.
        if (getActivity().isFinishing()) {
            if (mAlertDialog != null)
                mAlertDialog.dismiss();
        }
        super.onDestroy();
    }
}
