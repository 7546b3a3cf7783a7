package app.feed.api;

import Cj.GET;
import Cj.Path;
import Cj.i_2;
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO;
import ji.Continuation;

/**
 * Suspending HTTP interface for feed widget categories.
 */
public interface FeedApi {

   public static final FeedApiCompanion Companion = FeedApiCompanion.INSTANCE;

   /**
    * widgetId fills the path segment; cities is passed through the i_2 parameter annotation.
    */
   @GET("/api/1.0/feed/widget/categories/{widgetId}")
   Object fetchWidgetCategories(@Path("widgetId") String widgetId, @i_2("cities") String cities, Continuation<? super ApiNewsFeedDTO> continuation);
}
