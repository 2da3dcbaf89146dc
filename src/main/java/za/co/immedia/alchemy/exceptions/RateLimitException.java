package za.co.immedia.alchemy.exceptions;

import retrofit.RetrofitError;

/**
 * Thrown for an HTTP 429 Too Many Requests response. The message is the server's error message
 * when it sent one; the original {@link RetrofitError} is kept as the cause.
 */
public class RateLimitException extends RuntimeException {

    public RateLimitException(String message, RetrofitError retrofitError) {
        super(message, retrofitError);
    }
}
