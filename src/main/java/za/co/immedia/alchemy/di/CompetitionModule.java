/*
 * Binds the competitions tab. The view supplied at construction is exposed, a network-backed
 * interactor is made per request, a presenter joins the two, and a list adapter is built from the
 * shared image loader. The adapter's binding is independent of the view and presenter.
 */
package za.co.immedia.alchemy.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.adapters.CompetitionsAdapter;
import za.co.immedia.alchemy.interactors.CompetitionInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.CompetitionInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.competition.CompetitionPresenterImpl;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionView;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The competitions tab's bindings. The tracker and resource helper the fragment passes are not
 * needed by any binding.
 */
@Module
public class CompetitionModule {

    /**
     * Of the constructor's arguments, only the view is stored. It is final and is returned
     * unchanged by providesCompetitionView.
     */
    private final CompetitionView mCompetitionView;

    public CompetitionModule(CompetitionView competitionView, AnalyticsTracker analyticsTracker, ResourceHelper resourceHelper) {
        mCompetitionView = competitionView;
    }

    @Provides
    public CompetitionView providesCompetitionView() {
        return mCompetitionView;
    }

    @Provides
    public CompetitionInteractor providesCompetitionInteractor(NetworkManager networkManager) {
        return new CompetitionInteractorImpl(networkManager);
    }

    @Provides
    public CompetitionPresenter providesCompetitionPresenter(CompetitionView competitionView, CompetitionInteractor competitionInteractor,
                                                             SharedPreferences sharedPreferences, Gson gson) {
        // Each presenter is paired with the module's single view and with a newly built interactor
        // from providesCompetitionInteractor.
        return new CompetitionPresenterImpl(competitionView, competitionInteractor);
    }

    /**
     * The adapter needs only an ImageLoader, so it can be built without the view or presenter
     * existing.
     */
    @Provides
    public CompetitionsAdapter providesCompetitionsAdapter(ImageLoader imageLoader) {
        return new CompetitionsAdapter(imageLoader);
    }
}
