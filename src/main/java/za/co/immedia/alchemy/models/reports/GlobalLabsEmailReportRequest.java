package za.co.immedia.alchemy.models.reports;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the request that emails a report as a document to the given address.
 */
public class GlobalLabsEmailReportRequest {

    @SerializedName("email")
    public String email;

    public GlobalLabsEmailReportRequest(String email) {
        this.email = email;
    }
}
