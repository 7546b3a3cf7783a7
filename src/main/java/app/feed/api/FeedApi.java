/*
 * Declares a Retrofit call that fetches a widget's category feed as ApiNewsFeedDTO, with the
 * widget id in the path and the cities value sent as a header.
 */
package app.feed.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Header;
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO;
import kotlin.coroutines.Continuation;

public interface FeedApi {

   public static final FeedApiCompanion Companion = FeedApiCompanion.INSTANCE;

   @GET("/api/1.0/feed/widget/categories/{widgetId}")
   Object fetchWidgetCategories(@Path("widgetId") String widgetId, @Header("cities") String cities, Continuation<? super ApiNewsFeedDTO> continuation);
}
