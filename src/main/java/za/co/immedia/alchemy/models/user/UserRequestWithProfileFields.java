/*
 * Request body for creating a user, as passed to NetworkManager.createUser. It carries phone,
 * email, name and device type. It also holds a "profileValues" array built by copying only the id
 * and value of each supplied profile field into a ProfileValue.
 */
package za.co.immedia.alchemy.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserRequestWithProfileFields implements Serializable {

    @SerializedName("phoneNumber")
    public String phoneNumberWithCountryCode;

    @SerializedName("email")
    public String email;

    @SerializedName("fullName")
    public String fullName;

    /**
     * Serialized under a capitalised key, unlike the other fields in this body.
     */
    @SerializedName(value = "DeviceType")
    public String deviceType;

    @SerializedName("profileValues")
    public List<ProfileValue> profileFieldItems = new ArrayList<>();

    public UserRequestWithProfileFields(String phoneNumberWithCountryCode, String email, String fullName,
                                        List<ProfileFieldItem> profileFields, String deviceType) {
        this.phoneNumberWithCountryCode = phoneNumberWithCountryCode;
        this.email = email;
        this.fullName = fullName;

        this.deviceType = deviceType;

        // profileFields must not be null; an empty list produces an empty "profileValues" array,
        // and input order is kept.
        for (ProfileFieldItem profileField: profileFields) {
            ProfileValue profileValue = new ProfileValue(profileField.id, profileField.value);
            this.profileFieldItems.add(profileValue);
        }
    }
}
