package za.co.immedia.alchemy.models.reports;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of patients matching a search. totalCount counts every match, not only this page.
 */
public class GlobalLabsPatientsResponse {

    @SerializedName("patients")
    public ArrayList<GlobalLabsPatient> patients;
    @SerializedName("totalCount")
    public int totalCount;
}
