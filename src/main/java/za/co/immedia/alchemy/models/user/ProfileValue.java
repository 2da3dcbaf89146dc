package za.co.immedia.alchemy.models.user;

import java.io.Serializable;

/**
 * Id and value of one profile field, as sent when registering.
 */
public class ProfileValue implements Serializable {

    public String id;

    public String value;

    public ProfileValue(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
