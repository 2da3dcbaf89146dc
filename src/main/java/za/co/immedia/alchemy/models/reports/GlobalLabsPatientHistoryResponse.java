package za.co.immedia.alchemy.models.reports;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a patient's reports, newest first, with the patient's details.
 */
public class GlobalLabsPatientHistoryResponse {

    @SerializedName("patient")
    public GlobalLabsPatient patient;
    @SerializedName("reports")
    public ArrayList<GlobalLabsReport> reports;
    @SerializedName("totalCount")
    public int totalCount;
}
