package za.co.immedia.alchemy.utils;

/**
 * General-purpose helper handed to the other helpers through dependency injection (see
 * {@link DialogHelper}).
 */
public class GeneralHelper {

    public GeneralHelper() {
    }
}
