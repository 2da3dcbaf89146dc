package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's network checks; isOnline is helperkit's.
 */
public class NetworkUtils extends za.co.immedia.helperkit.utils.NetworkUtils {

    /**
     * -1 when offline, 0 on mobile data, 1 on any other network (Wi-Fi).
     */
    public static int getNetworkStatus(Context context) {
        if (!isOnline(context)) {
            return -1;
        }
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : 1;
    }
}
