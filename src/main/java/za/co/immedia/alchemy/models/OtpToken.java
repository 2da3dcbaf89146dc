package za.co.immedia.alchemy.models;

import java.io.Serializable;

/**
 * Body of the send-code request: the phone number the one-time code goes to.
 */
public class OtpToken implements Serializable {

    public String phoneNumber;

    public OtpToken() {
    }

    public OtpToken(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
