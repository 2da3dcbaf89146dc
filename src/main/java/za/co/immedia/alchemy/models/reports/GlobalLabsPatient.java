package za.co.immedia.alchemy.models.reports;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A patient known to the lab, as returned by the patient search and the report history.
 */
public class GlobalLabsPatient implements Serializable {

    @SerializedName("idNumber")
    public String idNumber;
    @SerializedName("name")
    public String name;
    @SerializedName("gender")
    public String gender;
    @SerializedName("age")
    public int age;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;

    public GlobalLabsPatient() {
    }
}
