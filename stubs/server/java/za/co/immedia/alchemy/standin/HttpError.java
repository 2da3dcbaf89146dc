// Stand-in for the app's server: an error that becomes an HTTP status with a JSON body.
package za.co.immedia.alchemy.standin;

import com.google.gson.JsonObject;

/** Thrown by handlers; the dispatcher turns it into the status and body it carries. */
public class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int status;
    public final JsonObject body;

    public HttpError(int status, JsonObject body) {
        super(body.toString());
        this.status = status;
        this.body = body;
    }

    /** The app's ErrorResponse shape: {"message": "...", "userstate": "..."}. */
    public static HttpError message(int status, String message) {
        return message(status, message, null);
    }

    public static HttpError message(int status, String message, String userstate) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        if (userstate != null) o.addProperty("userstate", userstate);
        return new HttpError(status, o);
    }

    /** The OAuth token endpoint's error shape: {"error": "...", "error_description": "..."}. */
    public static HttpError oauth(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new HttpError(status, o);
    }

    public static HttpError badRequest(String message) { return message(400, message); }
    public static HttpError notFound(String message) { return message(404, message); }
    public static HttpError unauthorized() { return message(401, "Unauthorized"); }
}
