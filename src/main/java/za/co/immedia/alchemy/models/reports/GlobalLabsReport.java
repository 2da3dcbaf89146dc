package za.co.immedia.alchemy.models.reports;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One lab report as listed by the GlobalLabs API, with the patient it belongs to. A row built from
 * a patient search result has no id and no reportDate.
 */
public class GlobalLabsReport implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("idNumber")
    public String idNumber;
    @SerializedName("name")
    public String name;
    @SerializedName("gender")
    public String gender;
    /**
     * Kept as text: Gson also reads a JSON number into it.
     */
    @SerializedName("age")
    public String age;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    @SerializedName("reportDate")
    public String reportDate;

    public GlobalLabsReport() {
    }
}
