package za.co.immedia.alchemy.models.contentmoderation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of a content report. Serializable because it comes back as an Intent extra.
 */
public class ReportContentBody implements Serializable {

    public String chatId;

    public List<String> categoryIds = new ArrayList<>();

    public String comment;

    public ReportContentBody() {
    }

    public ReportContentBody(String chatId, List<String> categoryIds, String comment) {
        this.chatId = chatId;
        this.categoryIds = categoryIds;
        this.comment = comment;
    }
}
