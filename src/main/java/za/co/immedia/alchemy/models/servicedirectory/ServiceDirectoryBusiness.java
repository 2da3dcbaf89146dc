/*
 * Holds one business listing read from JSON. Every field has a getter, and only likeCount and
 * liked have setters, the two values a like or unlike can change on the client.
 */
package za.co.immedia.alchemy.models.servicedirectory;

/**
 * A business listing. It is passed between screens as Gson JSON.
 */
public class ServiceDirectoryBusiness {

    private String id;

    private String name;

    private String description;

    private String address;

    private String email;

    private String phoneNumber;

    private String businessUrl;

    private String iconUrl;

    private int likeCount;

    private boolean liked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBusinessUrl() {
        return businessUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * likeCount and liked are the only mutable fields. Keep them in step, since a LikeResponse
     * reports a count and a liked flag together.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Shows only the id and name, so logging a business leaves out its address, email and phone
     * number.
     */
    @Override
    public String toString() {
        return "ServiceDirectoryBusiness{id='" + id + "', name='" + name + "'}";
    }
}
