package za.co.immedia.alchemy.ui.podcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.interactors.interfaces.PodcastInteractor;
import za.co.immedia.alchemy.models.podcasts.PodcastCategoriesResponse;
import za.co.immedia.alchemy.models.podcasts.PodcastCategory;
import za.co.immedia.alchemy.models.podcasts.PodcastItemType;
import za.co.immedia.alchemy.models.podcasts.PodcastItemsResponse;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastPresenter;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastView;
import za.co.immedia.alchemy.ui.podcast.listeners.GetPodcastCategoriesOnFinishedListener;
import za.co.immedia.alchemy.ui.podcast.listeners.GetPodcastItemsOnFinishedListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Drives the podcast listing. The categories are cached as JSON in the shared preferences, so a
 * category name from the view can be turned into the id the API expects, also after a restart
 * when the category request fails.
 */
public class PodcastPresenterImpl implements PodcastPresenter {

    /**
     * Name of the listing that shows every podcast. It is also what the view asks for.
     */
    public static final String CATEGORY_ALL = "All";

    static final String PREFERENCES_PODCAST_CATEGORIES = "preferences.podcast.categories";

    /**
     * Set by the constructor and again by PodcastPresenterImpl_MembersInjector when the app
     * component injects this object.
     */
    @Inject
    Gson mGson;

    private final Context mContext;
    private final SettingsHelper mSettingsHelper;
    private final SharedPreferences mSharedPreferences;
    private final PodcastView mPodcastView;
    private final PodcastInteractor mPodcastInteractor;

    public PodcastPresenterImpl(Context context, SettingsHelper settingsHelper,
                                SharedPreferences sharedPreferences, PodcastView podcastView,
                                PodcastInteractor podcastInteractor, Gson gson) {
        this.mContext = context;
        this.mSettingsHelper = settingsHelper;
        this.mSharedPreferences = sharedPreferences;
        this.mPodcastView = podcastView;
        this.mPodcastInteractor = podcastInteractor;
        this.mGson = gson;
    }

    @Override
    public void fetchPodcastCategories() {
        mPodcastView.startRefreshLoader();
        mPodcastInteractor.fetchPodcastCategories(mPodcastView.getCompositeSubscription(), new GetPodcastCategoriesOnFinishedListener() {
            @Override
            public void onSuccess(PodcastCategoriesResponse podcastCategoriesResponse) {
                if (podcastCategoriesResponse != null) {
                    mSharedPreferences.edit()
                            .putString(PREFERENCES_PODCAST_CATEGORIES, mGson.toJson(podcastCategoriesResponse))
                            .apply();
                }
                // The listing is loaded whether or not categories came back; the first page
                // request stops the refresh loader.
                fetchPodcastsForCategory(CATEGORY_ALL, 0);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed category request still loads the listing, with the cached categories
                // if there are any.
                fetchPodcastsForCategory(CATEGORY_ALL, 0);
            }
        });
    }

    @Override
    public void fetchPodcastsForCategory(String categoryName, final int page) {
        final boolean isFirstPage = page == 0;
        if (isFirstPage) {
            mPodcastView.startRefreshLoader();
        } else {
            mPodcastView.startPagingLoader();
        }

        mPodcastInteractor.fetchPodcasts(mPodcastView.getCompositeSubscription(), getCategoryId(categoryName), page, new GetPodcastItemsOnFinishedListener() {
            @Override
            public void onSuccess(PodcastItemsResponse podcastItemsResponse) {
                if (isFirstPage) {
                    mPodcastView.stopRefreshLoader();
                } else {
                    mPodcastView.stopPagingLoader();
                }

                List<PodcastItemType> items = podcastItemsResponse != null ? podcastItemsResponse.getItems() : null;
                if (items == null) {
                    items = new ArrayList<>();
                }
                mPodcastView.addPodcastItems(items, getNextPage(page, items.size()), isFirstPage);
            }

            @Override
            public void onError(Throwable throwable) {
                // The view stops both loaders itself.
                mPodcastView.showError(throwable);
            }
        });
    }

    /**
     * A full page means there may be more, so the next page is asked for when the list is
     * scrolled. A short page ends paging with 0.
     */
    private int getNextPage(int page, int itemCount) {
        int pageSize = mContext.getResources().getInteger(R.integer.page_size_podcasts);
        return itemCount > 0 && itemCount >= pageSize ? page + 1 : 0;
    }

    /**
     * Looks the name up in the cached categories, ignoring case. A name with no cached category
     * (such as "All" when the API has no category by that name) is sent as it is.
     */
    private String getCategoryId(String categoryName) {
        String categoriesJson = mSharedPreferences.getString(PREFERENCES_PODCAST_CATEGORIES, null);
        if (TextUtils.isEmpty(categoriesJson) || TextUtils.isEmpty(categoryName)) {
            return categoryName;
        }

        PodcastCategoriesResponse podcastCategoriesResponse;
        try {
            podcastCategoriesResponse = mGson.fromJson(categoriesJson, PodcastCategoriesResponse.class);
        } catch (JsonParseException e) {
            mSharedPreferences.edit().remove(PREFERENCES_PODCAST_CATEGORIES).apply();
            return categoryName;
        }

        if (podcastCategoriesResponse != null && podcastCategoriesResponse.getCategories() != null) {
            for (PodcastCategory podcastCategory : podcastCategoriesResponse.getCategories()) {
                if (podcastCategory != null && categoryName.equalsIgnoreCase(podcastCategory.getName())
                        && !TextUtils.isEmpty(podcastCategory.getId())) {
                    return podcastCategory.getId();
                }
            }
        }
        return categoryName;
    }
}
