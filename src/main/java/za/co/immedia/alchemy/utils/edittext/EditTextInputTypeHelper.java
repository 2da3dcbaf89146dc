/*
 * Turns a free-form field type string into an android.text.InputType bit mask for an EditText; the
 * class holds no state and can't be instantiated, so the static method is its only entry point.
 */
package za.co.immedia.alchemy.utils.edittext;

import android.text.InputType;

/**
 * Keyboard type for a profile field's type name (compared without case). Unknown and missing
 * types get a sentence-capitalised text keyboard.
 */
public final class EditTextInputTypeHelper {

    private EditTextInputTypeHelper() {
    }

    public static int getEditTextInputType(String fieldType) {
        // Null becomes an empty string, which reaches the default case; trimming and lowercasing
        // with Locale.US let " Email " and "EMAIL" both match "email" whatever the device locale.
        String type = fieldType == null ? "" : fieldType.trim().toLowerCase(java.util.Locale.US);
        switch (type) {
            case "email":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "number":
            case "numeric":
            case "integer":
                return InputType.TYPE_CLASS_NUMBER;
            case "decimal":
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "phone":
            case "phonenumber":
            case "cellphone":
                return InputType.TYPE_CLASS_PHONE;
            case "url":
            case "website":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case "name":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            default:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        }
    }
}
