package za.co.immedia.alchemy.exceptions;

import retrofit.RetrofitError;

/**
 * Thrown when a request timed out. It keeps Retrofit's message and wraps the whole
 * {@link RetrofitError}.
 */
public class TimeoutException extends RuntimeException {

    public TimeoutException(RetrofitError retrofitError) {
        super(retrofitError.getMessage(), retrofitError);
    }
}
