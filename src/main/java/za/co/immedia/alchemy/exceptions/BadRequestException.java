package za.co.immedia.alchemy.exceptions;

import retrofit.RetrofitError;

/**
 * Thrown for an HTTP 400 Bad Request response. The message is the server's error message when
 * it sent one; the original {@link RetrofitError} is kept as the cause.
 */
public class BadRequestException extends RuntimeException {

    public BadRequestException(String message, RetrofitError retrofitError) {
        super(message, retrofitError);
    }
}
