package za.co.immedia.alchemy.models.websocket;

/**
 * Web socket message that authenticates the connection.
 */
public class AccessTokenRequest {

    public String accessToken;

    public AccessTokenRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
