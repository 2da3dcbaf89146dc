package za.co.immedia.alchemy.exceptions;

import retrofit.RetrofitError;

/**
 * Thrown for an HTTP 401 Unauthorized response, usually an expired access token. The message is
 * the server's error message when it sent one; the original {@link RetrofitError} is kept as the
 * cause.
 */
public class UnauthorizedException extends RuntimeException {

    public UnauthorizedException(String message, RetrofitError retrofitError) {
        super(message, retrofitError);
    }
}
