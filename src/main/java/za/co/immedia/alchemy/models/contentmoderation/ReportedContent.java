package za.co.immedia.alchemy.models.contentmoderation;

import java.io.Serializable;

/**
 * A report as stored by the server.
 */
public class ReportedContent implements Serializable {

    public String id;

    public String chatId;

    public String status;

    public String createdAt;

    /**
     * Display text of the chosen categories, set on the client only; transient keeps it out of
     * the JSON.
     */
    private transient String reportedCategoriesString;

    public String getReportedCategoriesString() {
        return reportedCategoriesString;
    }

    public void setReportedCategoriesString(String reportedCategoriesString) {
        this.reportedCategoriesString = reportedCategoriesString;
    }
}
