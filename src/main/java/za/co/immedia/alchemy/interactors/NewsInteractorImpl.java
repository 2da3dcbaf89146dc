package za.co.immedia.alchemy.interactors;

import android.content.SharedPreferences;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.interactors.interfaces.NewsInteractor;
import za.co.immedia.alchemy.models.news.NewsItemsResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.news.listeners.GetNewsItemsOnFinishedListener;

/**
 * Fetches news pages from the static API. Its two fields are not constructor arguments: the app
 * component fills them through NewsInteractorImpl_MembersInjector when this object is built.
 */
public class NewsInteractorImpl implements NewsInteractor {

    @Inject
    NetworkManager networkManager;

    @Inject
    SharedPreferences mSharedPreferences;

    /**
     * Injects the fields from the given component straight away, so the interactor is usable as
     * soon as the constructor returns.
     */
    public NewsInteractorImpl(AlchemyComponent alchemyComponent) {
        alchemyComponent.inject(this);
    }

    @Override
    public void fetchNewsItems(CompositeSubscription compositeSubscription, int page, final GetNewsItemsOnFinishedListener listener) {
        // The request runs on its own thread and reports on the main thread. onCompleted does
        // nothing, so a stream that completes without an item never reaches the listener.
        compositeSubscription.add(networkManager.getNews(page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsItemsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(NewsItemsResponse newsItemsResponse) {
                        listener.onSuccess(newsItemsResponse);
                    }
                }));
    }
}
