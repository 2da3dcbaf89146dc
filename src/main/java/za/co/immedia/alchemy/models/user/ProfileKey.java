/*
 * Name, value and field type of one field on another user's profile; only the value can change
 * after construction.
 */
package za.co.immedia.alchemy.models.user;

import java.io.Serializable;

/**
 * A profile field shown on another user's profile.
 */
public class ProfileKey implements Serializable {

    private String name;

    private String value;

    /**
     * By default, Gson matches the JSON key "fieldtype" with exactly this spelling.
     */
    private String fieldtype;

    public ProfileKey(String name, String value, String fieldtype) {
        this.name = name;
        this.value = value;
        this.fieldtype = fieldtype;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFieldtype() {
        return fieldtype;
    }
}
