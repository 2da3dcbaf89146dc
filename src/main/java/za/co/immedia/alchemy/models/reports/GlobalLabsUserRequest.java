package za.co.immedia.alchemy.models.reports;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the request that creates the GlobalLabs account of a user at sign-up.
 */
public class GlobalLabsUserRequest {

    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
    @SerializedName("cellphoneNumber")
    public String cellphoneNumber;

    public GlobalLabsUserRequest(String username, String password, String cellphoneNumber) {
        this.username = username;
        this.password = password;
        this.cellphoneNumber = cellphoneNumber;
    }
}
