/*
 * Fetches podcast categories, podcast pages by category and podcast title searches. The two item
 * requests differ only in the Observable they build, so both pass it to subscribeToItems.
 * subscribeToItems adds the subscription to the caller's CompositeSubscription and forwards the
 * PodcastItemsResponse or the error to the listener.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.PodcastInteractor;
import za.co.immedia.alchemy.models.podcasts.PodcastCategoriesResponse;
import za.co.immedia.alchemy.models.podcasts.PodcastItemsResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.podcast.listeners.GetPodcastCategoriesOnFinishedListener;
import za.co.immedia.alchemy.ui.podcast.listeners.GetPodcastItemsOnFinishedListener;

/**
 * Runs podcast requests on a new thread and reports on the main thread, through the listener given
 * with each call.
 */
public class PodcastInteractorImpl implements PodcastInteractor {

    private NetworkManager mNetworkManager;

    public PodcastInteractorImpl(NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
    }

    @Override
    public void fetchPodcastCategories(CompositeSubscription compositeSubscription, final GetPodcastCategoriesOnFinishedListener listener) {
        // Categories come from a single request with no paging, and the response goes to the
        // listener as received.
        compositeSubscription.add(mNetworkManager.getPodcastCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PodcastCategoriesResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(PodcastCategoriesResponse podcastCategoriesResponse) {
                        listener.onSuccess(podcastCategoriesResponse);
                    }
                }));
    }

    @Override
    public void fetchPodcasts(CompositeSubscription compositeSubscription, String categoryId, int page, GetPodcastItemsOnFinishedListener listener) {
        // categoryId and page are passed to the network layer unchanged; this class does no paging
        // arithmetic.
        subscribeToItems(compositeSubscription, mNetworkManager.getPodcasts(categoryId, page), listener);
    }

    @Override
    public void searchPodcasts(CompositeSubscription compositeSubscription, List<String> titles, String categoryId, int page, GetPodcastItemsOnFinishedListener listener) {
        // The titles list goes to the network layer as given, together with categoryId and page,
        // so a search result page comes back through the same listener type as a plain category
        // page.
        subscribeToItems(compositeSubscription, mNetworkManager.searchPodcasts(titles, categoryId, page), listener);
    }

    /**
     * Shared by fetchPodcasts and searchPodcasts. onCompleted is empty, so the listener hears only
     * from onNext or onError, and hears nothing at all once the caller unsubscribes the
     * CompositeSubscription.
     */
    private void subscribeToItems(CompositeSubscription compositeSubscription, Observable<PodcastItemsResponse> request, final GetPodcastItemsOnFinishedListener listener) {
        compositeSubscription.add(request
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PodcastItemsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(PodcastItemsResponse podcastItemsResponse) {
                        listener.onSuccess(podcastItemsResponse);
                    }
                }));
    }
}
