/*
 * One Retrofit GET for the news notification list, made as a suspend call, with the idsoff string
 * sent as a query parameter.
 */
package app.newsfeed.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.valbeto.features.notificationnewsfeed.data.NotificationNewsFeedDto;

import kotlin.coroutines.Continuation;

public interface NewsFeedApi {

    @GET("/api/1.0/notification/list/news")
    Object fetchNews(@Query("idsoff") String str, Continuation<? super NotificationNewsFeedDto> continuation);

}
