package za.co.immedia.alchemy.models.reports;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of recent reports. totalCount counts every report, not only this page.
 */
public class GlobalLabsReportsResponse {

    @SerializedName("reports")
    public ArrayList<GlobalLabsReport> reports;
    @SerializedName("totalCount")
    public int totalCount;
}
