/*
 * One profile field definition plus the user's current value. value is the only field with a
 * setter, and the options list starts empty rather than null.
 */
package za.co.immedia.alchemy.models.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tenant-defined profile field with the user's value. fieldType selects the input, e.g. "Text"
 * or "Date".
 */
public class ProfileFieldItem implements Serializable {

    public String id;

    public String name;

    public String fieldType;

    public String iconUrl;

    public String value;

    /**
     * required stays false when the JSON omits it.
     */
    public boolean required;

    public List<ProfileFieldOptions> profileFieldOptions = new ArrayList<>();

    public String getFieldType() {
        return fieldType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRequired() {
        return required;
    }

    public List<ProfileFieldOptions> getProfileFieldOptions() {
        return profileFieldOptions;
    }
}
