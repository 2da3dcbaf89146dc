package za.co.immedia.alchemy.ui.chat.bottomsheet;

/**
 * A reaction code such as "U+1F44D" and whether it is the user's current reaction.
 */
public class ReactionOption {

    private final String code;
    private final boolean selected;

    public ReactionOption(String code, boolean selected) {
        this.code = code;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * "U+1F44D" becomes the emoji itself; text without "U+" is returned as it is.
     */
    public static String toEmoji(String code) {
        if (code == null || !code.startsWith("U+")) {
            return code;
        }
        return new String(Character.toChars(Integer.parseInt(code.substring(2), 16)));
    }
}
