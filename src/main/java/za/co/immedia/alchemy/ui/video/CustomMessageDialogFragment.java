/*
 * Shows an AlertDialog with a title, a message, an optional checkbox and positive and negative
 * buttons. It reports button presses and checkbox changes to a CustomMessageListener. newInstance
 * stores the five texts in the fragment arguments, onCreate copies them into fields, and
 * onCreateDialog builds the views from those fields. The listener comes from
 * setCustomMessageListener or from the host context when that implements the interface. onDetach
 * drops it, so every callback checks for null first.
 */
package za.co.immedia.alchemy.ui.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import za.co.immedia.alchemy.R;

public class CustomMessageDialogFragment extends DialogFragment {

    /**
     * Tag for looking the fragment up; nothing in this class reads it.
     */
    public static final String TAG_CUSTOM_MESSAGE_DIALOG = "CustomMessageDialogFragment.Tag";

    public static final String ARG_TITLE = "CustomMessageDialogFragment.Title";
    public static final String ARG_MESSAGE = "CustomMessageDialogFragment.Message";
    public static final String ARG_POSITIVE_TEXT = "CustomMessageDialogFragment.PositiveText";
    public static final String ARG_NEGATIVE_TEXT = "CustomMessageDialogFragment.NegativeText";
    /**
     * Has a different key prefix from the other arguments; that is harmless because the value is
     * written and read through this same constant.
     */
    public static final String ARG_CHECKBOX_TEXT = "fragments.CustomMessageDialogFragment.CheckboxText";

    private CustomMessageListener mListener;

    private String mTitle;
    private String mMessage;
    private String mCheckboxMessage;
    private String mPositiveText;
    private String mNegativeText;

    public static CustomMessageDialogFragment newInstance(
            String title,
            String message,
            String positiveText,
            String negativeText,
            String messageForCheckbox) {
        // The texts go into the arguments bundle rather than fields, so they survive the system
        // destroying and recreating the fragment.
        CustomMessageDialogFragment fragment = new CustomMessageDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE_TEXT, positiveText);
        args.putString(ARG_NEGATIVE_TEXT, negativeText);
        args.putString(ARG_CHECKBOX_TEXT, messageForCheckbox);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments all five texts stay null, and onCreateDialog then hides the checkbox.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mMessage = getArguments().getString(ARG_MESSAGE);
            mCheckboxMessage = getArguments().getString(ARG_CHECKBOX_TEXT);
            mPositiveText = getArguments().getString(ARG_POSITIVE_TEXT);
            mNegativeText = getArguments().getString(ARG_NEGATIVE_TEXT);
        }
    }

    /**
     * A listener set here is replaced in onAttach when the host implements CustomMessageListener,
     * and it is set to null in onDetach, so it must be set again after a reattach.
     */
    public void setCustomMessageListener(CustomMessageListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CustomMessageListener) {
            mListener = (CustomMessageListener) context;
        }
    }

    @Override
    public void onDetach() {
        if (mListener != null) {
            mListener = null;
        }
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.dialog_custom_message_with_checkbox, null);

        CheckBox checkbox = (CheckBox) dialogLayout.findViewById(R.id.dialog_custom_message_checkbox);
        TextView messageView = (TextView) dialogLayout.findViewById(R.id.dialog_custom_message_message);

        // Every toggle is forwarded with its new checked state; the fragment itself keeps no
        // record of it.
        checkbox.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (mListener != null) {
                mListener.onCheckChanged(checked);
            }
        });

        // A null checkbox text hides the checkbox entirely, so callers pass null to get a plain
        // message dialog.
        if (mCheckboxMessage != null) {
            checkbox.setText(mCheckboxMessage);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        messageView.setText(mMessage);

        Dialog dialog = builder
                .setView(dialogLayout)
                .setTitle(mTitle)
                .setPositiveButton(mPositiveText, (dialogInterface, i) -> {
                    if (mListener != null) {
                        mListener.onPositive();
                    }
                })
                .setNegativeButton(mNegativeText, (dialogInterface, i) -> {
                    // The negative handler notifies the listener and then dismisses the fragment
                    // itself; the positive handler only notifies.
                    if (mListener != null) {
                        mListener.onNegative();
                    }
                    dismiss();
                }).create();

        // show() has to come before getButton: an AlertDialog creates its buttons only when first
        // shown, so before that getButton returns null and setTextColor would throw.
        dialog.show();
        Button positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);

        // set button text colors
        positiveButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        negativeButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));

        return dialog;
    }

    public interface CustomMessageListener {
        void onPositive();
        void onNegative();
        void onCheckChanged(boolean checked);
    }
}
