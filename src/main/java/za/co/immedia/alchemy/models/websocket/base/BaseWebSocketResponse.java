package za.co.immedia.alchemy.models.websocket.base;

/**
 * Web socket envelope: type names the payload, e.g. "livestream1_9" or "chatmessage".
 */
public class BaseWebSocketResponse<T> {

    public String type;

    public T data;
}
