package za.co.immedia.alchemy.exceptions;

import retrofit.RetrofitError;

/**
 * Thrown for an HTTP 404 Not Found or 405 Method Not Allowed response. The message is the
 * server's error message when it sent one; the original {@link RetrofitError} is kept as the cause.
 */
public class NotFoundException extends RuntimeException {

    public NotFoundException(String message, RetrofitError retrofitError) {
        super(message, retrofitError);
    }
}
