package za.co.immedia.alchemy.utils.url;

import android.content.Context;

import za.co.immedia.alchemy.R;

/**
 * Base URLs of the Fabrik services, read from the tenant's resources (config.xml).
 */
public class UrlHelper {

    private static UrlHelper mInstance = null;

    private UrlHelper() {
    }

    /**
     * Returns one shared helper, created on first call. It keeps no state.
     */
    public static UrlHelper getInstance() {
        if (mInstance == null) {
            mInstance = new UrlHelper();
        }
        return mInstance;
    }

    /**
     * Base URL of the app API, used by the public and the authorised gateways.
     */
    public String getFabrikAppApiBaseUrl(Context context) {
        return context.getString(R.string.fabrik_app_api_base_url);
    }

    /**
     * Base URL of the static content API (news, podcasts, live stream, directory).
     */
    public String getStaticFabrikAppApiBaseUrl(Context context) {
        return context.getString(R.string.static_fabrik_app_api_base_url);
    }

    /**
     * Base URL of the OAuth token endpoint.
     */
    public String getFabrikAppApiTokenBaseUrl(Context context) {
        return context.getString(R.string.fabrik_app_api_token_base_url);
    }

    /**
     * Base URL of the video store.
     */
    public String getVideosBaseUrl(Context context) {
        return context.getString(R.string.videos_base_url);
    }
}
