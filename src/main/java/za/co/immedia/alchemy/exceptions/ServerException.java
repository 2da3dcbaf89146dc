package za.co.immedia.alchemy.exceptions;

/**
 * Thrown for an HTTP 500 response. It wraps the cause of the failed request.
 */
public class ServerException extends RuntimeException {

    public ServerException(Throwable cause) {
        super(cause);
    }
}
