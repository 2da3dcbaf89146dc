package za.co.immedia.alchemy.utils;

/**
 * The app's network checks; isOnline is helperkit's.
 */
public class NetworkUtils extends za.co.immedia.helperkit.utils.NetworkUtils {
}
