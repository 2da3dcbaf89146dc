package za.co.immedia.alchemy.models.user;

/**
 * Local image file to upload as the profile picture.
 */
public class ProfileImageRequest {

    /**
     * Local file path.
     */
    public String file;

    public String contentType;

    public ProfileImageRequest(String file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }
}
