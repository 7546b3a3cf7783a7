/*
 * Retrofit interface with one suspending GET call that sends its string as query parameter data
 * and yields an ElectionFacesDto.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface ElectionFacesApi {

  @GET("/api/1.0/election/election-faces")
  Object refreshElectionFaces(@Query("data") String data, Continuation<? super ElectionFacesDto> $completion);
}
