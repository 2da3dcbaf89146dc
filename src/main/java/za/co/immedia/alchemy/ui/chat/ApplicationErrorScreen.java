package za.co.immedia.alchemy.ui.chat;

import android.text.TextUtils;

import za.co.immedia.alchemy.R;

/**
 * An error shown in place of a list, built from "state:message". An empty state means the user
 * must sign in; any other state is the user's membership state, which the user can ask about.
 */
public class ApplicationErrorScreen {

    private final String state;
    private String errorMessage;

    public ApplicationErrorScreen(String error) {
        String[] parts = error.split(":", 2);
        state = parts.length > 1 ? parts[0] : "";
        errorMessage = parts[parts.length - 1];
    }

    public int getErrorIcon() {
        return TextUtils.isEmpty(state) ? R.drawable.ic_error_sign_in : R.drawable.ic_error_membership;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getButtonText() {
        return TextUtils.isEmpty(state) ? "Sign in" : "Contact us";
    }

    public String getEmailBodyText() {
        return "I have a question about my membership application (" + state + "): " + errorMessage;
    }
}
