/*
 * Declares the tenant's public Retrofit GET calls, each answered with an RxJava Observable of the
 * parsed body. Every path starts with /api/{tenantId}, filled from the tenantId argument. News,
 * podcasts, podcast search and competitions are paged through page and limit query parameters,
 * while live streams, directory categories, businesses and the dial board come back as whole
 * lists. The directory takes two steps: an id from the categories list is passed back as
 * subCategoryId to fetch that category's businesses.
 */
package za.co.immedia.alchemy.network.interfaces;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

import za.co.immedia.alchemy.models.competitions.CompetitionItemsResponse;
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.models.news.NewsItemsResponse;
import za.co.immedia.alchemy.models.podcasts.PodcastItemsResponse;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryBusinessResponse;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryCategoryResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;

/**
 * The tenant's published content, served without a user token.
 */
public interface AlchemyStaticGateway {

    @GET("/api/{tenantId}/news")
    Observable<NewsItemsResponse> getNews(@Path("tenantId") String tenantId, @Query("page") int page, @Query("limit") int limit);

    @GET("/api/{tenantId}/podcasts")
    Observable<PodcastItemsResponse> getPodcasts(@Path("tenantId") String tenantId, @Query("categoryId") String categoryId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Each element of title becomes its own title query parameter, so a list of "a" and "b" is
     * sent as title=a&title=b.
     */
    @GET("/api/{tenantId}/podcasts/search")
    Observable<PodcastItemsResponse> searchPodcasts(@Path("tenantId") String tenantId, @Query("title") List<String> title, @Query("categoryId") String categoryId, @Query("page") int page, @Query("limit") int limit);

    @GET("/api/{tenantId}/livestreams")
    Observable<List<MultiStreamResponse>> getLiveStream(@Path("tenantId") String tenantId);

    @GET("/api/{tenantId}/competitions")
    Observable<CompetitionItemsResponse> getCompetitionItems(@Path("tenantId") String tenantId, @Query("page") int page, @Query("limit") int limit);

    @GET("/api/{tenantId}/directory/categories")
    Observable<List<ServiceDirectoryCategoryResponse>> getBusinessDirCategories(@Path("tenantId") String tenantId);

    /**
     * subCategoryId fills the second path segment, and the businesses come back in one unpaged
     * list.
     */
    @GET("/api/{tenantId}/directory/categories/{subCategoryId}/businesses")
    Observable<List<ServiceDirectoryBusinessResponse>> getBusinesses(@Path("tenantId") String tenantId, @Path("subCategoryId") String subCategoryId);

    @GET("/api/{tenantId}/dialboard")
    Observable<List<DialBoardItem>> getDialBoardItems(@Path("tenantId") String tenantId);
}
