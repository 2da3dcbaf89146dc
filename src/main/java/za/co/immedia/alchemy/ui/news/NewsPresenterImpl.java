/*
 * Fetches one news page through the NewsInteractor and passes the items to a NewsView, using the
 * refresh loader for page 0 and the paging loader for later pages. The request is tied to the
 * view's CompositeSubscription. On success it stops the loader it started, turns a null response
 * or null item list into an empty list, and passes on the next page number. On error it only
 * reports the throwable.
 */
package za.co.immedia.alchemy.ui.news;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.interactors.interfaces.NewsInteractor;
import za.co.immedia.alchemy.models.news.NewsItemType;
import za.co.immedia.alchemy.models.news.NewsItemsResponse;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.ui.news.interfaces.NewsView;
import za.co.immedia.alchemy.ui.news.listeners.GetNewsItemsOnFinishedListener;

/**
 * Loads pages of news into the view. The response holds only the page's items, so a page with
 * items leads to the next page and an empty page ends paging.
 */
public class NewsPresenterImpl implements NewsPresenter {

    private final NewsView mNewsView;
    private final NewsInteractor mNewsInteractor;

    public NewsPresenterImpl(NewsView newsView, NewsInteractor newsInteractor) {
        this.mNewsView = newsView;
        this.mNewsInteractor = newsInteractor;
    }

    @Override
    public void fetchNewsItems(final int page) {
        // Captured as final so that the callback stops the same loader that was started here.
        final boolean isFirstPage = page == 0;
        if (isFirstPage) {
            mNewsView.startRefreshLoader();
        } else {
            mNewsView.startPagingLoader();
        }
        mNewsInteractor.fetchNewsItems(mNewsView.getCompositeSubscription(), page, new GetNewsItemsOnFinishedListener() {
            @Override
            public void onSuccess(NewsItemsResponse newsItemsResponse) {
                if (isFirstPage) {
                    mNewsView.stopRefreshLoader();
                } else {
                    mNewsView.stopPagingLoader();
                }
                List<NewsItemType> items = newsItemsResponse != null && newsItemsResponse.getItems() != null
                        ? newsItemsResponse.getItems() : new ArrayList<>();
                // For example, page 2 with ten items gives nextPage 3 and appends them; an empty
                // page 2 gives nextPage 0 and ends paging. An empty page 0 clears the list and
                // also gives 0.
                mNewsView.addNewsItems(items, items.isEmpty() ? 0 : page + 1, isFirstPage);
            }

            @Override
            public void onError(Throwable throwable) {
                // The view stops both loaders itself.
                mNewsView.showError(throwable);
            }
        });
    }
}
