/*
 * Presenter for the podcast search screen: it loads podcast categories for the spinner and runs
 * paged searches through the podcast interactor, then reports results, loader changes and errors
 * to the view. The categories that getPodcastCategories receives are kept, and searchPodcasts
 * later uses them to map the chosen name to an id. A search made before they arrive falls back to
 * the name. Both requests are tied to the view's composite subscription. Page 0 drives the refresh
 * loader and replaces the results, while later pages drive the paging loader and append.
 */
package za.co.immedia.alchemy.ui.search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.interactors.interfaces.PodcastInteractor;
import za.co.immedia.alchemy.models.podcasts.PodcastCategoriesResponse;
import za.co.immedia.alchemy.models.podcasts.PodcastCategory;
import za.co.immedia.alchemy.models.podcasts.PodcastItemType;
import za.co.immedia.alchemy.models.podcasts.PodcastItemsResponse;
import za.co.immedia.alchemy.ui.podcast.PodcastPresenterImpl;
import za.co.immedia.alchemy.ui.podcast.listeners.GetPodcastCategoriesOnFinishedListener;
import za.co.immedia.alchemy.ui.podcast.listeners.GetPodcastItemsOnFinishedListener;
import za.co.immedia.alchemy.ui.search.interfaces.SearchPresenter;
import za.co.immedia.alchemy.ui.search.interfaces.SearchView;

/**
 * The view speaks category names and a query; the API takes titles and a category id, so the
 * names are mapped to ids through the categories loaded for the spinner. A name without a
 * category (such as "All") is sent as it is.
 */
public class SearchPresenterImpl implements SearchPresenter {

    private final SearchView mSearchView;
    private final PodcastInteractor mPodcastInteractor;
    /**
     * Starts empty and is replaced only by a non-null category list, so a null reply or a reply
     * without categories keeps the previous list.
     */
    private List<PodcastCategory> mCategories = new ArrayList<>();

    public SearchPresenterImpl(SearchView searchView, PodcastInteractor podcastInteractor) {
        mSearchView = searchView;
        mPodcastInteractor = podcastInteractor;
    }

    @Override
    public void getPodcastCategories() {
        mPodcastInteractor.fetchPodcastCategories(mSearchView.getCompositeSubscription(), new GetPodcastCategoriesOnFinishedListener() {
            @Override
            public void onSuccess(PodcastCategoriesResponse podcastCategoriesResponse) {
                if (podcastCategoriesResponse != null && podcastCategoriesResponse.getCategories() != null) {
                    mCategories = podcastCategoriesResponse.getCategories();
                }
                List<String> names = new ArrayList<>();
                // "All" always leads, even when no categories came back.
                names.add(PodcastPresenterImpl.CATEGORY_ALL);
                // Blank names and repeated names are skipped, so [Music, Talk, Music] gives All,
                // Music, Talk.
                for (PodcastCategory category : mCategories) {
                    if (category != null && !TextUtils.isEmpty(category.getName())
                            && !names.contains(category.getName())) {
                        names.add(category.getName());
                    }
                }
                mSearchView.setPodcastCategoryItems(names);
            }

            @Override
            public void onError(Throwable throwable) {
                mSearchView.onPodcastsError(throwable);
            }
        });
    }

    @Override
    public void searchPodcasts(List<String> categoryNames, String query, final int page) {
        final boolean isFirstPage = page == 0;
        if (isFirstPage) {
            mSearchView.startRefreshLoader();
        } else {
            mSearchView.startPagingLoader();
        }

        List<String> titles = new ArrayList<>();
        // An empty or null query sends an empty title list rather than an empty string.
        if (!TextUtils.isEmpty(query)) {
            titles.add(query);
        }
        // Only the first selected name is used. A null or empty selection sends a null category
        // id.
        String categoryId = categoryNames == null || categoryNames.isEmpty() ? null : getCategoryId(categoryNames.get(0));

        mPodcastInteractor.searchPodcasts(mSearchView.getCompositeSubscription(), titles, categoryId, page, new GetPodcastItemsOnFinishedListener() {
            @Override
            public void onSuccess(PodcastItemsResponse podcastItemsResponse) {
                stopLoader(isFirstPage);
                // A null response or a null item list counts as an empty page. For example, page 2
                // with items reports 3 as the next page, and an empty page 2 reports 0, which the
                // view takes as the end.
                List<PodcastItemType> items = podcastItemsResponse != null && podcastItemsResponse.getItems() != null
                        ? podcastItemsResponse.getItems() : new ArrayList<>();
                // The page size is not known here, so paging goes on until a page comes back empty.
                mSearchView.addPodcastItems(items, items.isEmpty() ? 0 : page + 1, isFirstPage);
            }

            @Override
            public void onError(Throwable throwable) {
                // The loader started for this page is stopped on failure as well, so it never
                // stays spinning.
                stopLoader(isFirstPage);
                mSearchView.onPodcastsError(throwable);
            }
        });
    }

    /**
     * Stops whichever loader searchPodcasts started, chosen by the same first-page test.
     */
    private void stopLoader(boolean isFirstPage) {
        if (isFirstPage) {
            mSearchView.stopRefreshLoader();
        } else {
            mSearchView.stopPagingLoader();
        }
    }

    private String getCategoryId(String categoryName) {
        // Names are compared without case, and categories with no id are passed over. For example,
        // "music" finds a category named "Music" with id "7" and returns "7", while an unknown
        // "Jazz" comes back unchanged.
        for (PodcastCategory category : mCategories) {
            if (category != null && !TextUtils.isEmpty(category.getId()) && category.getName() != null
                    && category.getName().equalsIgnoreCase(categoryName)) {
                return category.getId();
            }
        }
        return categoryName;
    }
}
