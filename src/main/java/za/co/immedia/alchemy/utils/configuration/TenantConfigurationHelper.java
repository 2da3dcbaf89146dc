package za.co.immedia.alchemy.utils.configuration;

import android.content.Context;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.url.UrlHelper;

/**
 * The tenant's configuration: ids, credentials and URLs, read from the tenant's resources
 * (config.xml).
 */
public class TenantConfigurationHelper {

    private static TenantConfigurationHelper mInstance = null;

    /**
     * The service base URLs that go with this configuration.
     */
    private final UrlHelper mUrlHelper;

    private TenantConfigurationHelper(UrlHelper urlHelper) {
        mUrlHelper = urlHelper;
    }

    /**
     * Returns one shared helper, created on first call with the given UrlHelper. Later calls
     * return that same helper.
     */
    public static TenantConfigurationHelper getInstance(UrlHelper urlHelper) {
        if (mInstance == null) {
            mInstance = new TenantConfigurationHelper(urlHelper);
        }
        return mInstance;
    }

    public String getTenantId(Context context) {
        return context.getString(R.string.tenant_id);
    }

    /**
     * Returns the OAuth client credentials as "id:secret", ready for a Basic authorisation
     * header.
     */
    public String getAuthClientCredentials(Context context) {
        return context.getString(R.string.auth_client_id) + ":" + context.getString(R.string.auth_client_secret);
    }

    public String getGoogleAnalyticsTrackingId(Context context) {
        return context.getString(R.string.google_analytics_tracking_id);
    }

    public String getMatomoApiUrl(Context context) {
        return context.getString(R.string.matomo_api_url);
    }

    /**
     * Returns the Matomo site id, or -1 when the tenant does not use Matomo.
     */
    public int getMatomoTrackingId(Context context) {
        return context.getResources().getInteger(R.integer.matomo_tracking_id);
    }

    public String getWalkthroughUrl(Context context) {
        return context.getString(R.string.walkthrough_url);
    }

    public String getWebSocketUrl(Context context) {
        return context.getString(R.string.web_socket_url);
    }

    public String getTermsAndConditionsUrl(Context context) {
        return context.getString(R.string.terms_and_conditions_url);
    }

    public String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.privacy_policy_url);
    }
}
