package za.co.immedia.alchemy.models.reports;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A full report: the listing fields plus its result rows in report order. A row with isOrder set
 * names an ordered test; the rows after it, up to the next order row, are that test's results.
 */
public class GlobalLabsReportDetail extends GlobalLabsReport {

    @SerializedName("results")
    public ArrayList<Results> results;
}
