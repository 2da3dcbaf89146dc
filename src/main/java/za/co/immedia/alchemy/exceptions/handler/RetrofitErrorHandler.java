package za.co.immedia.alchemy.exceptions.handler;

import android.text.TextUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import za.co.immedia.alchemy.exceptions.BadRequestException;
import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.NotFoundException;
import za.co.immedia.alchemy.exceptions.RateLimitException;
import za.co.immedia.alchemy.exceptions.ServerException;
import za.co.immedia.alchemy.exceptions.TimeoutException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.models.ErrorResponse;
import za.co.immedia.alchemy.models.TokenErrorResponse;

/**
 * Handle custom error response from the API with detail error message
 **/

public class RetrofitErrorHandler implements ErrorHandler {

    private static RetrofitErrorHandler mInstance = null;

    private RetrofitErrorHandler() {
    }

    /**
     * Returns one shared handler, created on first call. It keeps no per-request state.
     */
    public static RetrofitErrorHandler getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitErrorHandler();
        }
        return mInstance;
    }

    @Override
    public Throwable handleError(RetrofitError retrofitError) {

        // Transport failures are checked before any status code because they carry no response to
        // read. A SocketTimeoutException is rebuilt from Retrofit's message rather than passed
        // through.
        if (retrofitError.getCause() instanceof SocketTimeoutException) {
            return new SocketTimeoutException(retrofitError.getMessage());
        }
        // This TimeoutException is the app's own type and wraps the whole RetrofitError.
        if (retrofitError.getCause() instanceof TimeoutException) {
            return new TimeoutException(retrofitError);
        }
        // A 500 returns before the body is parsed, so no server message reaches ServerException.
        if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 500) {
            return new ServerException(retrofitError.getCause());
        }
        if (retrofitError.getCause() instanceof UnknownHostException) {
            return new UnknownHostException("Please check your Internet connection and try again.");
        }

        String errorMessage = null;
        String userstate = "";

        // ErrorResponse is tried first, then TokenErrorResponse. If the first parse throws,
        // errorMessage stays null. If only the second throws, it keeps Retrofit's own message.
        try {
            ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
            errorMessage = retrofitError.getMessage();
            if (errorResponse != null && !TextUtils.isEmpty(errorResponse.message)) {
                if(!TextUtils.isEmpty(errorResponse.userstate)){
                    // The colon is added here, so a userstate of X reaches ForbiddenException as
                    // "X:". Without one it stays an empty string, not null.
                    userstate = errorResponse.userstate + ":";
                }
                errorMessage = errorResponse.message;
            } else {
                TokenErrorResponse tokenErrorResponse = (TokenErrorResponse) retrofitError.getBodyAs(TokenErrorResponse.class);
                if (tokenErrorResponse != null && !TextUtils.isEmpty(tokenErrorResponse.errorDescription)) {
                    errorMessage = tokenErrorResponse.errorDescription;
                }
            }
        } catch (RuntimeException ignored) {
        }

        if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 400) {
            return new BadRequestException(errorMessage, retrofitError);
        } else if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
            return new UnauthorizedException(errorMessage, retrofitError);
        } else if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 403) {
            return new ForbiddenException(errorMessage, userstate, retrofitError);
        } else if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 404) {
            return new NotFoundException(errorMessage, retrofitError);
        } else if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 429) {
            return new RateLimitException(errorMessage, retrofitError);
        } else if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 405) {
            return new NotFoundException(errorMessage, retrofitError);
        }

        // Any other status, or no response at all, returns the underlying cause unchanged. An
        // HTTP error such as a 503 has no cause, and the RetrofitError itself is returned.
        return retrofitError.getCause() != null ? retrofitError.getCause() : retrofitError;

    }

}
