package za.co.immedia.alchemy.models.user;

import java.io.Serializable;

/**
 * One choice of a dropdown profile field; id is stored as the field value.
 */
public class ProfileFieldOptions implements Serializable {

    public String id;

    public String displayname;

    public String getDisplayname() {
        return displayname;
    }
}
