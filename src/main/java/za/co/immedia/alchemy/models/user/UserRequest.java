/*
 * Profile update body of three strings. The no-argument constructor leaves all three null; the
 * other constructor sets them in the order name, email, phone.
 */
package za.co.immedia.alchemy.models.user;

import java.io.Serializable;

/**
 * Body of the profile update.
 */
public class UserRequest implements Serializable {

    public String fullName;

    public String email;

    public String phoneNumber;

    public UserRequest() {
    }

    public UserRequest(String fullName, String email, String phoneNumber) {
        this.fullName = fullName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }
}
