/*
 * Binds the news tab. It exposes the view given at construction, an interactor handed the whole
 * AlchemyComponent, a presenter joining view and interactor, and an adapter that depends only on
 * the image loader.
 */
package za.co.immedia.alchemy.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.adapters.NewsAdapter;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.interactors.NewsInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.NewsInteractor;
import za.co.immedia.alchemy.ui.news.NewsPresenterImpl;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.ui.news.interfaces.NewsView;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The news tab's bindings. The tracker and resource helper the fragment passes are not needed by
 * any binding.
 */
@Module
public class NewsModule {

    /**
     * Only the view is kept from the constructor, and it is final.
     */
    private final NewsView mNewsView;

    public NewsModule(NewsView newsView, AnalyticsTracker analyticsTracker, ResourceHelper resourceHelper) {
        mNewsView = newsView;
    }

    @Provides
    public NewsView provideNewsView() {
        return mNewsView;
    }

    @Provides
    public NewsInteractor provideNewsInteractor(AlchemyComponent alchemyComponent) {
        // The interactor receives the whole component rather than individual bindings, so what it
        // draws from the graph is decided inside NewsInteractorImpl, not by this method's
        // signature.
        return new NewsInteractorImpl(alchemyComponent);
    }

    @Provides
    public NewsPresenter provideNewsPresenter(NewsView newsView, NewsInteractor newsInteractor, SharedPreferences preferences, Gson gson) {
        // Each presenter gets the module's single view and a new interactor from
        // provideNewsInteractor.
        return new NewsPresenterImpl(newsView, newsInteractor);
    }

    @Provides
    public NewsAdapter provideNewsAdapter(ImageLoader imageLoader) {
        // Independent of the view and presenter, so the adapter can be injected on its own.
        return new NewsAdapter(imageLoader);
    }
}
