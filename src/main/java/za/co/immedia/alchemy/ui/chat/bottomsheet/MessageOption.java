/*
 * Holds the label, icon and action type of one option row; all three are fixed at construction and
 * exposed through getters only.
 */
package za.co.immedia.alchemy.ui.chat.bottomsheet;

import android.graphics.drawable.Drawable;

/**
 * One row of a message's options sheet.
 */
public class MessageOption {

    /**
     * Six possible actions; each row carries exactly one of them.
     */
    public enum ActionType { DELETE, REPLY, FORWARD, COPY, REPORT, BLOCK }

    private final String title;
    private final Drawable icon;
    private final ActionType actionType;

    public MessageOption(String title, Drawable icon, ActionType actionType) {
        this.title = title;
        this.icon = icon;
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public ActionType getActionType() {
        return actionType;
    }
}
