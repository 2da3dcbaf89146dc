package za.co.immedia.alchemy.models;

/**
 * Error body of a failed API call. RetrofitErrorHandler reads message first and prefixes it with
 * userstate when present.
 */
public class ErrorResponse {

    public String message;

    public String userstate;
}
