package za.co.immedia.alchemy.models.alert;

/**
 * Result for one group of a bulk join or leave.
 */
public class GroupAlertResponse {

    public String id;

    public String name;

    public boolean joined;
}
