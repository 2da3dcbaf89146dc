/*
 * Supplies the app-wide objects of the Dagger graph: the Retrofit REST gateways for the different
 * API endpoints and the OkHttp clients behind them, analytics trackers, shared preferences,
 * settings, interactors and small helpers. Most providers are unscoped, so Dagger calls them
 * whenever a dependency is needed. Gson, DeviceCreateRequest, NetworkManager, SharedPreferences
 * and SettingsHelper are instead cached in fields of this module instance on first call, and Bus
 * is marked @Singleton. Each gateway provider builds its own RestAdapter with a RequestInterceptor
 * that stamps headers onto every call, and three of the five run over the client from
 * getTLS1_2Client. SettingsHelper feeds the bearer token into the authorized and store gateways,
 * and the gateways in turn feed NetworkManager.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hwangjr.rxbus.Bus;
import com.jakewharton.retrofit.Ok3Client;

import dagger.Module;
import dagger.Provides;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Provider;
import javax.inject.Singleton;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.TrackerBuilder;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.exceptions.handler.RetrofitErrorHandler;
import za.co.immedia.alchemy.interactors.PanicButtonInteractorImpl;
import za.co.immedia.alchemy.interactors.UserAccountInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.socketfactory.TLSSocketFactory;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.FileHelper;
import za.co.immedia.alchemy.utils.GeneralHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.Utility;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.date.DateFormatHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

@Module
public class AlchemyModule {

    /**
     * Application context given at construction; also used directly by the store gateway's cache
     * and the SMS retriever client, instead of the injected Context.
     */
    private Context mContext;
    /**
     * mGson, mSharedPreferences, mSettingsHelper, deviceCreateRequest and mNetworkManager are
     * filled on the first call to their provider and returned as is afterwards, giving one
     * instance per module object.
     */
    private Gson mGson;
    private SharedPreferences mSharedPreferences;
    private SettingsHelper mSettingsHelper;
    private DateFormatHelper dateFormatHelper;
    private DeviceCreateRequest deviceCreateRequest;
    private NetworkManager mNetworkManager;
    private NetworkInfo networkInfo = null;

    public AlchemyModule(Context context) {
        mContext = context;
    }

    @Provides
    Context provideApplicationContext() {
        return mContext;
    }

    @Provides
    public Gson provideGson() {
        if (mGson == null) {
            mGson = new GsonBuilder().create();
        }
        return mGson;
    }

    @Provides
    public CompositeSubscription provideCompositeSubscription() {
        // A fresh CompositeSubscription per injection, so no two consumers share one.
        return new CompositeSubscription();
    }

    @Provides
    public DeviceCreateRequest provideDeviceCreateRequest() {
        if (deviceCreateRequest == null) {
            deviceCreateRequest = new DeviceCreateRequest();
        }
        return deviceCreateRequest;
    }

    @Provides
    public NetworkManager provideNetworkManager(
            Context context,
            FabrikStoreGateway fabrikStoreGateway,
            AlchemyGateway alchemyGateway,
            AlchemyTokenGateway alchemyTokenGateway,
            AlchemyAuthorizedGateway alchemyAuthorizedGateway,
            AlchemyStaticGateway alchemyStaticGateway) {
        // Only the first call builds the manager; the context and gateways passed on later calls
        // are discarded, so the manager keeps the gateways it was first built with.
        if (mNetworkManager == null) {
            mNetworkManager = new NetworkManager(
                    context,
                    fabrikStoreGateway,
                    alchemyGateway,
                    alchemyTokenGateway,
                    alchemyAuthorizedGateway,
                    alchemyStaticGateway
            );
        }
        return mNetworkManager;
    }

    @Provides
    public AlchemyGateway provideAlchemyGateway(Context context) {
        // The user agent is computed once here and captured by the interceptor, so every request
        // from this gateway sends the same value.
        String userAgent = Utility.getUserAgent(context, context.getString(R.string.app_name), context.getString(R.string.tenant_id));
        // Runs before each request made through the gateway and adds the JSON accept header and
        // the user agent.
        RequestInterceptor requestInterceptor = request -> {
            request.addHeader("accept", "application/json");
            request.addHeader("User-Agent", userAgent);
        };
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getFabrikAppApiBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(getTLS1_2Client()))
                .build();

        // Retrofit builds the implementation of the AlchemyGateway interface from its annotations,
        // bound to the endpoint above.
        return restAdapter.create(AlchemyGateway.class);
    }

    @Provides
    public AlchemyStaticGateway provideAlchemyStaticGateway(Context context) {
        String userAgent = Utility.getUserAgent(context, context.getString(R.string.app_name), context.getString(R.string.tenant_id));
        RequestInterceptor requestInterceptor = request -> {
            request.addHeader("accept", "application/json");
            request.addHeader("User-Agent", userAgent);
        };
        // Same headers as the AlchemyGateway but aimed at the static base URL, and no client is
        // set, so Retrofit falls back to its own default HTTP client.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getStaticFabrikAppApiBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .setRequestInterceptor(requestInterceptor)
                .build();

        return restAdapter.create(AlchemyStaticGateway.class);
    }

    @Provides
    public AlchemyTokenGateway provideAlchemyTokenGateway(Context context, TenantConfigurationHelper tenantConfigurationHelper) {
        // Everything is computed inside the interceptor, so the credentials and user agent are
        // read fresh for every token request.
        RequestInterceptor requestInterceptor = request -> {
            String auth = tenantConfigurationHelper.getAuthClientCredentials(context);
            // Forms an HTTP Basic header; for credentials "id:secret" the value is "Basic
            // aWQ6c2VjcmV0". NO_WRAP keeps the Base64 text on one line, since a line break inside
            // a header value would break the header.
            String authHeader = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            String userAgent = Utility.getUserAgent(context, context.getString(R.string.app_name), context.getString(R.string.tenant_id));
            request.addHeader("Authorization", authHeader);
            request.addHeader("Content-type", "application/x-www-form-urlencoded");
            request.addHeader("accept", "application/json");
            // Every token request carries this fixed api-version query parameter alongside the
            // form-encoded content type.
            request.addQueryParam("api-version", "1.14.0");
            request.addHeader("User-Agent", userAgent);
        };
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getFabrikAppApiTokenBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(getTLS1_2Client()))
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .build();

        return restAdapter.create(AlchemyTokenGateway.class);
    }

    @Provides
    public AlchemyAuthorizedGateway provideAlchemyAuthorizedGateway(Context context, SettingsHelper settingsHelper) {
        RequestInterceptor requestInterceptor = request -> {
            // The current user is read per request, so a token stored after login or refresh is
            // used without rebuilding the gateway.
            ApplicationUser applicationUser = settingsHelper.getApplicationUser();
            // With no user or no access token the header is sent as "Bearer " followed by nothing.
            String token = "";
            if (applicationUser != null && applicationUser.accessToken != null) {
                token = applicationUser.accessToken;
            }
            String userAgent = Utility.getUserAgent(context, context.getString(R.string.app_name), context.getString(R.string.tenant_id));

            request.addHeader("Authorization", "Bearer " + token);
            request.addHeader("accept", "application/json");
            request.addHeader("User-Agent", userAgent);
        };
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getFabrikAppApiBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(getTLS1_2Client()))
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .build();

        return restAdapter.create(AlchemyAuthorizedGateway.class);
    }

    @Provides
    public FabrikStoreGateway providesFabrikStoreGateway(Context context, SettingsHelper settingsHelper) {
        // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk response cache in the app cache
        // directory.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(mContext.getCacheDir(), cacheSize);
        // Added as a network interceptor, so it sees the requests actually sent over the wire,
        // including cache validation, but not responses served straight from the cache.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .cache(cache)
                .build();

        // Same per-request bearer token logic as the authorized gateway, so both send the same
        // token.
        RequestInterceptor requestInterceptor = request -> {
            ApplicationUser applicationUser = settingsHelper.getApplicationUser();
            String token = "";
            if (applicationUser != null && applicationUser.accessToken != null) {
                token = applicationUser.accessToken;
            }
            String userAgent = Utility.getUserAgent(context, context.getString(R.string.app_name), context.getString(R.string.tenant_id));

            request.addHeader("Authorization", "Bearer " + token);
            request.addHeader("accept", "application/json");
            request.addHeader("User-Agent", userAgent);
        };
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(UrlHelper.getInstance().getVideosBaseUrl(context))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(httpClient))
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .build();
        return restAdapter.create(FabrikStoreGateway.class);
    }

    @Provides
    public SharedPreferences provideSharedPreferences(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return mSharedPreferences;
    }

    @Provides
    public Tracker provideGoogleAnalyticsTracker(Context context, TenantConfigurationHelper tenantConfigurationHelper) {
        // A new tracker is created per injection from the tenant's tracking id, with advertising
        // id collection switched on.
        Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(tenantConfigurationHelper.getGoogleAnalyticsTrackingId(context));
        tracker.enableAdvertisingIdCollection(true);
        return tracker;
    }

    @Provides
    public org.matomo.sdk.Tracker provideMatomoTracker(Context context, TenantConfigurationHelper tenantConfigurationHelper) {
        // When the tenant's Matomo tracking id is -1 no tracker is built and null is returned;
        // otherwise the id is read a second time for the builder.
        if (tenantConfigurationHelper.getMatomoTrackingId(context) == -1) {
            return null;
        }
        // The tracker is built from the tenant's API URL, tracking id and tenant id, on the Matomo
        // instance obtained for this context.
        return new TrackerBuilder(tenantConfigurationHelper.getMatomoApiUrl(context), tenantConfigurationHelper.getMatomoTrackingId(context), tenantConfigurationHelper.getTenantId(context))
                .build(Matomo.getInstance(context));
    }

    @Provides
    public SettingsHelper provideSettingsHelper(Context context, Gson gson) {
        if (mSettingsHelper == null) {
            // When injected through Dagger the gson argument comes from provideGson, so the helper
            // shares the module's cached Gson.
            mSettingsHelper = new SettingsHelper(context, gson);
        }
        return mSettingsHelper;
    }

    @Provides
    public DateFormatHelper providesDateFormatHelper() {
        if (dateFormatHelper == null) {
            return new DateFormatHelper();
        }
        return dateFormatHelper;
    }

    @Provides
    public FirebaseInstanceId provideFirebaseInstanceId() {
        return FirebaseInstanceId.getInstance();
    }

    /**
     * Returns a {@link SmsRetrieverClient} instance.
     */
    @Provides
    public SmsRetrieverClient provideSmsRetrieverClient() {
        // Uses the stored application context rather than an injected one.
        return SmsRetriever.getClient(mContext);
    }

    @Provides
    public FirebaseNetworkManager provideFirebaseNetworkManager(Provider<FirebaseInstanceId> firebaseInstanceIdProvider, Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
        return new FirebaseNetworkManager(firebaseInstanceIdProvider, smsRetrieverClientProvider);
    }

    @Provides
    UserAccountInteractor provideUserAccountInteractor(NetworkManager networkManager, SettingsHelper settingsHelper, FirebaseNetworkManager firebaseNetworkManager) {
        // A new interactor per injection, sharing the module-cached NetworkManager and
        // SettingsHelper.
        return new UserAccountInteractorImpl(networkManager, settingsHelper, firebaseNetworkManager);
    }

    @Provides
    public AnalyticsTracker provideAnalyticsTracker(Tracker googleTracker, org.matomo.sdk.Tracker matomoTracker, Context context) {
        // Combines the Google Analytics and Matomo trackers into one AnalyticsTracker through its
        // companion init.
        return AnalyticsTracker.Companion.init(googleTracker, matomoTracker, context);
    }

    @Provides
    public UrlHelper provideUrlHelper() {
        return UrlHelper.getInstance();
    }

    @Provides
    public TenantConfigurationHelper provideTenantConfigurationHelper(UrlHelper urlHelper) {
        return TenantConfigurationHelper.getInstance(urlHelper);
    }


    @Provides
    public PanicButtonInteractor providesPanicButtonInteractor(NetworkManager networkManager) {
        return new PanicButtonInteractorImpl(networkManager);
    }

    /**
     * The only scoped provider in this module: the component keeps one Bus, so every subscriber
     * and poster shares it.
     */
    @Singleton
    @Provides
    public Bus providesBus() {
        return new Bus();
    }

    @Provides
    public ImageLoader provideImageLoader() {
        return new ImageLoader();
    }

    @Provides
    public ResourceHelper provideResourceHelper(Context context) {
        return new ResourceHelper(context);
    }

    @Provides
    public FileHelper provideFileHelper(Context context) {
        return new FileHelper(context);
    }

    @Provides
    public GeneralHelper provideGeneralHelper() {
        return new GeneralHelper();
    }

    @Provides
    public DialogHelper provideDialogHelper(GeneralHelper generalHelper) {
        return new DialogHelper(generalHelper);
    }

    @Provides
    public MediaHelper provideMediaHelper(Context context) {
        return new MediaHelper(context);
    }

    /**
     * Builds an OkHttpClient whose TLS sockets come from TLSSocketFactory, validated against the
     * platform's default trust store. Each call creates a separate client, so every gateway that
     * calls it gets its own.
     */
    private OkHttpClient getTLS1_2Client() {
        OkHttpClient client = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore makes the factory use the system's default trusted
            // certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();

            // Adds an accept header of image/webp to every request; addHeader appends, so it
            // travels alongside any accept value the Retrofit interceptor set.
            Interceptor interceptor = chain -> {
                Request request = chain.request().newBuilder()
                        .addHeader("accept", "image/webp")
                        .build();
                return chain.proceed(request);
            };

            client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .sslSocketFactory(new TLSSocketFactory(), (X509TrustManager) trustManagers[0])
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return client;
    }

}
