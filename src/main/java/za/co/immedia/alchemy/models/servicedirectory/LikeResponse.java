package za.co.immedia.alchemy.models.servicedirectory;

/**
 * Like state of a business after a like or unlike call.
 */
public class LikeResponse {

    private int count;

    private boolean liked;

    public int getCount() {
        return count;
    }

    public boolean isLiked() {
        return liked;
    }
}
