package za.co.immedia.alchemy.exceptions;

import retrofit.RetrofitError;

/**
 * Thrown for an HTTP 403 Forbidden response. Besides the server's message it carries the user
 * state the server reported (for example "Blocked:"), or an empty string when there was none.
 */
public class ForbiddenException extends RuntimeException {

    private final String userstate;

    public ForbiddenException(String message, String userstate, RetrofitError retrofitError) {
        super(message, retrofitError);
        this.userstate = userstate;
    }

    public String getUserstate() {
        return userstate;
    }
}
