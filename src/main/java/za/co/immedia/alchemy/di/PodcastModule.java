/*
 * Provides the podcast tab's view, interactor, presenter and list adapter. The view and tracker
 * are captured at construction. The presenter also takes the context, settings helper, shared
 * preferences and Gson from elsewhere in the component, while the interactor needs only the
 * network manager. Each binding is unscoped, so each request builds a fresh object.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.adapters.PodcastAdapter;
import za.co.immedia.alchemy.interactors.PodcastInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.PodcastInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.podcast.PodcastPresenterImpl;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastPresenter;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The podcast tab's bindings; PodcastFragment passes itself as the view and its tracker, which
 * the list adapter reports shares to.
 */
@Module
public class PodcastModule {

    private final PodcastView mPodcastView;
    /**
     * Used only by providePodcastAdapter; this module hands it to nothing else.
     */
    private final AnalyticsTracker mAnalyticsTracker;

    public PodcastModule(PodcastView podcastView, AnalyticsTracker analyticsTracker) {
        mPodcastView = podcastView;
        mAnalyticsTracker = analyticsTracker;
    }

    @Provides
    public PodcastView providePodcastView() {
        return mPodcastView;
    }

    @Provides
    public PodcastInteractor providePodcastInteractor(NetworkManager networkManager) {
        return new PodcastInteractorImpl(networkManager);
    }

    @Provides
    public PodcastPresenter providePodcastPresenter(Context context, SettingsHelper settingsHelper,
                                                    SharedPreferences sharedPreferences, PodcastView podcastView,
                                                    PodcastInteractor podcastInteractor, Gson gson) {
        return new PodcastPresenterImpl(context, settingsHelper, sharedPreferences, podcastView, podcastInteractor, gson);
    }

    /**
     * Takes its Context from another module's binding rather than from the view, and pairs it with
     * the tracker captured here.
     */
    @Provides
    public PodcastAdapter providePodcastAdapter(Context context) {
        return new PodcastAdapter(context, mAnalyticsTracker);
    }
}
